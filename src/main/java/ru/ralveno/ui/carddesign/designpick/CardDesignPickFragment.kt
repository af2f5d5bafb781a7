package ru.ralveno.ui.carddesign.designpick

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.lantero.Prometheus.databinding.FragmentCardDesignPickBinding
import ru.ralveno.data.models.IndividualCardDesign
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.carddesign.custom.CustomCardDesignFragment
import ru.ralveno.ui.listeners.AfterTextChangeWatcher
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extensions.argument

/**
 * Name step of the card design order over CardDesignPickViewModel: searchField holds the first name,
 * secondSearchField the last name, imageFirst and imageSecond reset them, hintText shows the changes
 * left, checkBox is the consent and footerText goes on to the custom design.
 */
internal class CardDesignPickFragment : BaseMvvmFragment<FragmentCardDesignPickBinding>(
    FragmentCardDesignPickBinding::inflate
) {

    private val cardDesign: IndividualCardDesign by argument(KEY_CARD_DESIGN, IndividualCardDesign())

    override val viewModel: CardDesignPickViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = CardDesignPickViewModel(cardDesign) as T
        })[CardDesignPickViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe { handleState(it) }
        with(binding) {
            footerText.isEnabled = false
            searchField.addTextWatcher(object : AfterTextChangeWatcher() {
                override fun afterTextChanged(s: Editable) {
                    viewModel.changeFirstName(s.toString())
                }
            })
            secondSearchField.addTextWatcher(object : AfterTextChangeWatcher() {
                override fun afterTextChanged(s: Editable) {
                    viewModel.changeLastName(s.toString())
                }
            })
            imageFirst.setOnClickListener { viewModel.resetFirstName() }
            imageSecond.setOnClickListener { viewModel.resetLastName() }
            checkBox.setOnCheckedChangeListener { _, checked -> viewModel.setConsentChecked(checked) }
            footerText.setOnClickListener { viewModel.confirmNames() }
        }
        viewModel.loadFromModel(cardDesign)
    }

    private fun handleState(state: CardDesignPickViewState) {
        when (state) {
            is OnFullNameAcquired -> {
                binding.searchField.setText(state.firstName)
                binding.secondSearchField.setText(state.lastName)
            }
            is OnFirstNameChanged -> {
                state.name?.let { binding.searchField.setText(it) }
                binding.imageFirst.visibility = if (state.hasChanges) View.VISIBLE else View.GONE
            }
            is OnLastNameChanged -> {
                state.name?.let { binding.secondSearchField.setText(it) }
                binding.imageSecond.visibility = if (state.hasChanges) View.VISIBLE else View.GONE
            }
            is OnMaxSymbolsValidation -> {
                binding.hintText.text = state.changedCount.coerceAtLeast(0).toString()
                binding.searchField.setFieldBg(!state.overChanges)
                binding.secondSearchField.setFieldBg(!state.overChanges)
            }
            is EnableNextButton -> binding.footerText.isEnabled = state.enable
            is GoToCustomDesign -> CustomCardDesignFragment.open(requireContext(), state.cardDesign, true)
        }
    }

    companion object {

        private const val KEY_CARD_DESIGN = "card_design_model"

        @JvmStatic
        fun createFragment(args: Bundle?): Fragment = CardDesignPickFragment().apply {
            arguments = args ?: Bundle()
        }

        fun createArguments(cardDesign: IndividualCardDesign) = Bundle().apply {
            putParcelable(KEY_CARD_DESIGN, cardDesign)
        }

        fun start(context: Context, cardDesign: IndividualCardDesign) {
            val intent = LeafHolderActivity.IntentBuilder(context)
                .hideActionBar(true)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .build(CardDesignPickFragment::class.java, createArguments(cardDesign))
            ActivityUtils.startActivitySafely(context, intent)
        }
    }
}
