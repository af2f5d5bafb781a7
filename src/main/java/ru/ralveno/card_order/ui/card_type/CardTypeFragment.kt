/*
 * Shows the card type choice step. Arguments built by createArguments supply keyId, the order
 * details and an optional order number, and the details and the checked radio button are passed to
 * the view model. Radio changes and the main button are forwarded to the view model, which answers
 * through a LiveData of CardTypeViewState. handleState turns each state into a button caption,
 * helper text or a routing call. The view model is refreshed on every resume, and observation is
 * tied to the view lifecycle.
 */
package ru.ralveno.card_order.ui.card_type

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.card_order.R
import ru.ralveno.card_order.databinding.FragmentCardTypeBinding
import ru.ralveno.data.models.OrderCardDetails
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

class CardTypeFragment : BaseMvvmFragment<FragmentCardTypeBinding>(FragmentCardTypeBinding::inflate) {

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle): CardTypeFragment = CardTypeFragment().apply {
            arguments = bundle
        }

        fun createArguments(
            keyId: String,
            details: OrderCardDetails,
            order: Int?
        ): Bundle {
            return Bundle().apply {
                putString("keyId", keyId)
                putParcelable("details", details)
                // order is stored only when non-null, so an absent key means no order number was
                // given.
                order?.let { putInt("order", it) }
            }
        }
    }

    // Values are read from the fragment arguments; a missing or mistyped argument fails on access
    private var keyId: String by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("keyId")
        if (value != null && value !is String) {
            throw ClassCastException("Property keyId has different class type")
        }
        value as String
    }
    private var details: OrderCardDetails by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("details")
        if (value != null && value !is OrderCardDetails) {
            throw ClassCastException("Property details has different class type")
        }
        value as OrderCardDetails
    }
    /**
     * Unlike keyId and details this is a val; when createArguments got a null order the key is
     * absent and reading this property throws on the non-null cast.
     */
    private val order: Int by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get("order")
        if (value != null && value !is Int) {
            throw ClassCastException("Property order has different class type")
        }
        value as Int
    }

    override val viewModel: CardTypeViewModel by viewModel()

    private val routing: Routing by inject()

    override fun onResume() {
        super.onResume()

        // This runs on every return to the screen, not only after the view is first created.
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setBackNavigation(requireActivity())
            toolbar.setStartIconColor(R.color.toolbar_icon)
            toolbar.updateProgress(30, 0, 100)

            // The second option starts checked, so the first caption refresh below receives its
            // id.
            secondControl.isChecked = true

            moreAboutTypesButton.setDebouncedClickListener {
                AboutTypesBottomSheetDialog
                    .newInstance()
                    .show(childFragmentManager, AboutTypesBottomSheetDialog::class.java.simpleName)
            }
        }

        // Details are set before the first caption refresh and before any click can reach the view
        // model.
        viewModel.setDetails(details)
        viewModel.refreshButtonCaption(binding.radioGroup.checkedRadioButtonId)

        binding.radioGroup.setOnCheckedChangeListener { _, checkedId: Int ->
            viewModel.updateButtonCaption(checkedId)
            viewModel.updateHelperText(checkedId)
        }

        binding.button.setDebouncedClickListener {
            // The checked id is read at click time, so the view model gets the current selection
            // together with keyId and order.
            viewModel.openNextScreen(binding.radioGroup.checkedRadioButtonId, keyId, order)
        }

        observeData()
    }

    private fun observeData() {
        viewModel.getViewData().observe(viewLifecycleOwner) { handleState(it) }
    }

    private fun handleState(state: CardTypeViewState) {
        with(binding) {
            // Every state has a branch; the services and pay system states do nothing here, and
            // the final screen is always opened with additionalCard false.
            when (state) {
                is OpenFinalScreen -> routing.orderCardScenarioFinal(
                    keyId,
                    state.cardType,
                    state.details,
                    additionalCard = false
                )
                is OpenServicesScreen -> Unit
                is OpenPaySystemScreen -> Unit
                is SetHelperText -> showHelperText(state.helperText)
                is SetButtonCaption -> button.text = state.text
                is OpenPage -> routing.openPage(state.page)
                is OpenUrl -> routing.openUrl(state.url)
                is IndDesign -> routing.openIndDesign(state.design, true)
                // OpenMap and Error are matched without is, so they are singleton objects.
                OpenMap -> routing.openMap()
                Error -> routing.genericError()
            }
        }
    }

    private fun showHelperText(helperText: String?) {
        // Null and empty text both hide the view with gone, so it takes no layout space; any other
        // text makes it visible.
        if (!helperText.isNullOrEmpty()) {
            with(binding.helperTextTextView) {
                visible()
                text = helperText
            }
        } else {
            binding.helperTextTextView.gone()
        }
    }
}
