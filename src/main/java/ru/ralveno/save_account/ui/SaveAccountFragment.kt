/*
 * Shows a screen for opening an account: the user must tick a terms checkbox before the confirm
 * button works, and can open the terms page or printed documents from the screen. Every user
 * action is forwarded to SaveAccountFragmentViewModel. The view model answers by emitting
 * SaveAccountViewState objects through a LiveData that this fragment observes with the view
 * lifecycle. renderState either fills the layout from ShowData or hands control to Routing or a
 * documents bottom sheet, so navigation happens only in reaction to emitted states.
 */
package ru.ralveno.save_account.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import dornedex.save_account.R
import dornedex.save_account.databinding.FragmentSaveAccountBinding
import ru.ralveno.card_order.ui.documents.DocumentsBottomSheetDialog
import ru.ralveno.save_account.ui.adapter.BenefitAdapter
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.setDebouncedClickListener
class SaveAccountFragment :
    BaseMvvmFragment<FragmentSaveAccountBinding>(FragmentSaveAccountBinding::inflate) {

    /**
     * The view model comes from the Koin viewModel() delegate and Routing from inject(), so both
     * are resolved lazily on first access.
     */
    override val viewModel: SaveAccountFragmentViewModel by viewModel()
    private val routing: Routing by inject()

    /**
     * The adapter is created once per fragment instance and is reattached to the RecyclerView on
     * every ShowData state.
     */
    private val benefitAdapter = BenefitAdapter()

    companion object {
        @JvmStatic
        fun createFragment(bundle: Bundle): SaveAccountFragment = SaveAccountFragment.newInstance(bundle)
        // Stores the deeplink application id under the key "SAVE_ACCOUNT". Nothing in this class
        // reads that key back.
        fun createArguments(applicationIdFromDeeplink: String) = Bundle().apply {
            putString("SAVE_ACCOUNT", applicationIdFromDeeplink)
        }

        fun newInstance(arguments: Bundle) = SaveAccountFragment().apply {
            this.arguments = arguments
        }
    }

    /**
     * Subscribes to state first, then wires listeners and builds the clickable terms text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        binding.run {
            titleText.setOnClickListener(::onContinueClick)
            actionButton.setOnClickListener(::onConfirmClick)
            // The button starts disabled. updateConfirmButton re-derives its state from the
            // checkbox on every tap, so unticking disables it again.
            actionButton.isClickable = false
            actionButton.isEnabled = false
            termsCheckbox.checkBox.setOnClickListener { updateConfirmButton() }
            val string = getString(R.string.save_account_terms)
            val spannableString = SpannableString(string)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The result comes back asynchronously as a ShowDocuments state, not from this
                    // call.
                    viewModel.loadPrintedDocs()
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // ClickableSpan underlines by default, and this override removes the
                    // underline.
                    ds.isUnderlineText = false
                }
            }
            // The span covers characters 22 through 54, because the end index is exclusive.
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
            val startIndex = 22
            val endIndex = 55
            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            termsCheckbox.textView.text = spannableString
            // The span only receives taps once LinkMovementMethod is set. highlightColor tints the
            // text while it is pressed.
            termsCheckbox.textView.movementMethod = LinkMovementMethod.getInstance()
            termsCheckbox.textView.highlightColor = Color.RED
        }
    }

    private fun observeData() {
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // handleState never touches a dead binding.
        viewModel.getViewState().observe(viewLifecycleOwner, ::handleState)
    }

    private fun handleState(state: SaveAccountViewState) {
        renderState(state)
    }

    private fun onContinueClick(view: View) {
        viewModel.showLink()
    }

    private fun onConfirmClick(view: View) {
        viewModel.makeOrder("Подтвердите открытие счета")
    }

    /**
     * Declared as a binding extension so it can be called from inside the binding.run block in the
     * checkbox listener.
     */
    private fun FragmentSaveAccountBinding.updateConfirmButton() {
        val isChecked = termsCheckbox.checkBox.isChecked
        actionButton.run {
            isClickable = isChecked
            isEnabled = isChecked
        }
    }

    private fun renderState(viewState: SaveAccountViewState?) {
        // A null state or any type not matched below falls to else and opens the main screen.
        when (viewState) {
            is OpenOrder -> {
                routing.openOrder(viewState.order)
            }
            is ShowDocuments -> {
                // The dialog is shown in childFragmentManager, with the class simple name as its
                // tag.
                DocumentsBottomSheetDialog.newInstance(viewState.documents)
                    .show(childFragmentManager, DocumentsBottomSheetDialog::class.java.simpleName)
            }
            is ShowData -> {
                with(binding) {
                    labelText.text = viewState.data.core.leftBlock.above
                    val progressBar = viewState.data.core.leftBlock.progressBar

                    // The comparison with == true makes a null progressBar behave like false, so
                    // the empty drawable is shown.
                    if(progressBar == true) firstImage.setBackgroundResource(R.drawable.progress_filled) else firstImage.setBackgroundResource(R.drawable.progress_empty)
                    firstImage.adjustViewBounds
                    captionText.text = viewState.data.core.leftBlock.under
                    if(viewState.data.core.rightBlock.progressBar == true) secondImage.setBackgroundResource(R.drawable.progress_filled) else secondImage.setBackgroundResource(R.drawable.progress_empty)
                    valueText.text = viewState.data.core.rightBlock.above
                    hintText.text = viewState.data.core.rightBlock.under
                    recyclerView.run {
                        adapter = benefitAdapter
                        // Hands the benefits list from the core data to the adapter on each
                        // ShowData.
                        benefitAdapter.setBenefits(viewState.data.core.benefitsFromCore)
                    }
                }
            }
            is ShowOrderCardScenarioResponse -> {
                routing.orderCardScenarioResponse(viewState.makeOrderResponse, viewState.responseType, viewState.productType)
            }
            is ShowLink -> {
                // The URL is built by appending a fixed path to the base URL carried by the state.
                routing.webView("${viewState.baseUrl}/webview/card-order/safe/terms", "Условия Сейф-счета", false, "")
            }
            is OtpError -> {
                // OtpError takes the same route, with the same arguments, as
                // ShowOrderCardScenarioResponse.
                routing.orderCardScenarioResponse(viewState.makeOrderResponse, viewState.responseType, viewState.productType)
            }
            is OtpFailure -> {
                // OtpFailure and OtpSuccess differ only in type. Both pass response, responseType
                // and nothing to the same routing call.
                routing.orderCardScenarioResponse(viewState.response, viewState.responseType, viewState.nothing)
            }
            is OtpSuccess -> {
                routing.orderCardScenarioResponse(viewState.response, viewState.responseType, viewState.nothing)
            }
            else -> {
                routing.openMain()
            }
        }
    }
}
