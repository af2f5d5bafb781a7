/*
 * Shows a culture card status screen. onViewCreated fills the static parts (image, texts, colours,
 * optional action button) from the serialized status argument. It then asks StatusViewModel to
 * load the card status by cardId and observes viewData. Each state is dispatched on the UI thread:
 * SetTokenizeButton reveals the tokenize button and StatusRetry leaves the screen as a back press
 * does. Arguments should come from buildArguments so the keys match the delegates.
 */
package ru.ralveno.cultureCard.ui.status

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.postbankdbo.model.cultureCard.CultureCardStatus
import ru.ralveno.pushkin.R
import ru.ralveno.pushkin.databinding.FragmentStatusBinding
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class StatusFragment : BaseMvvmFragment<FragmentStatusBinding>(FragmentStatusBinding::inflate) {

    override val viewModel: StatusViewModel by viewModel()

    /**
     * Nullable because buildArguments leaves the "cardId" key out when no card id is given.
     */
    private val cardId: String? by argument("cardId")
    /**
     * Must be present in the arguments. buildArguments always stores it as Serializable.
     */
    private val status: CultureCardStatus by argument("status")

    /**
     * The !! throws a NullPointerException if viewData ever emits null.
     */
    private fun handleState(state: StatusViewState?) {
        renderState(state!!)
    }

    private fun onActionClick() {
        viewModel.handleStatusAction(status)
    }

    private fun onButtonClick() {
        viewModel.openDashboard()
    }

    private fun bindTokenizeButton(icon: Int, provider: String, card: CardDbo2Model) {
        show(binding.tokenizeCardButton)
        binding.footerIcon.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), icon)
        )
        binding.footerText.text = getString(R.string.tokenize_card_button_text, provider)
        // A new listener is set on every SetTokenizeButton state, so a click uses the provider and
        // card from the latest state.
        binding.tokenizeCardButton.setDebouncedClickListener { onTokenizeClick(provider, card) }
    }

    private fun onTokenizeClick(provider: String, card: CardDbo2Model) {
        viewModel.openDetails(provider, card)
    }

    private fun renderState(state: StatusViewState) {
        // If the fragment has no activity at this moment, the state is dropped and nothing is
        // rendered.
        activity?.runOnUiThread {
            dispatchState(state)
        }
    }

    private fun dispatchState(state: StatusViewState) {
        // Used as a statement, so any other StatusViewState type is ignored.
        when (state) {
            is SetTokenizeButton -> bindTokenizeButton(state.payIcon, state.payName, state.card)
            is StatusRetry -> activity?.onBackPressed()
        }
    }

    private fun observeData() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed and never touch a
        // released binding.
        viewModel.viewData.observe(viewLifecycleOwner, this::handleState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.image.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                status.icon,
                context?.theme
            )
        )
        binding.message.setText(getString(status.title))
        binding.subtitle.setText(getString(status.subtitle))
        binding.subtitle.setTextColor(
            ResourcesCompat.getColor(
                resources,
                status.subtitleColor,
                context?.theme
            )
        )

        // The action button is configured and shown only when the status has button text. Its icon
        // is optional and set only when buttonIcon is not null.
        status.buttonText?.let {
            if (status.buttonIcon != null) {
                binding.statusIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        status.buttonIcon!!,
                        context?.theme
                    )
                )
            }
            binding.title.setText(getString(it))

            binding.actionButton.setDebouncedClickListener {
                onActionClick()
            }

            show(binding.actionButton)
        }

        binding.button.setDebouncedClickListener {
            onButtonClick()
        }

        // The load is started before the observer is attached.
        viewModel.loadCardStatus(cardId)
        observeData()
    }

    companion object {

        /**
         * Uses the same keys ("cardId", "status") that the argument delegates read. A null cardId
         * is not written at all.
         */
        fun buildArguments(cardId: String?, status: CultureCardStatus): Bundle {
            val bundle = Bundle()
            if (cardId != null) {
                bundle.putString("cardId", cardId)
            }
            bundle.putSerializable("status", status)
            return bundle
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): StatusFragment {
            return StatusFragment().apply {
                arguments = bundle
            }
        }
    }
}
