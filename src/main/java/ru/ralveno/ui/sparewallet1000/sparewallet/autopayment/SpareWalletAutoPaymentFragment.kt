/*
 * Shows whether auto-payment is available for an account and lets the user toggle it, view a
 * repayment PDF or close the screen. Arguments are read lazily from the fragment's bundle and
 * passed to the Koin-built view model as parameters. onViewCreated first observes the view model's
 * viewData and then asks it for the initial state. renderState turns each emitted state into
 * on-screen text, an error dialog, a PDF screen or closing the activity. Error dialogs offer a
 * retry, which repeats the view model call that failed.
 */
package ru.ralveno.ui.sparewallet1000.sparewallet.autopayment

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.sparewallet1000.R
import ru.ralveno.sparewallet1000.databinding.FragmentAutopaymentBinding
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.setDebouncedClickListener
class SpareWalletAutoPaymentFragment :
    BaseMvvmFragment<FragmentAutopaymentBinding>(FragmentAutopaymentBinding::inflate), ColoredStatusBar {

    // Each argument falls back to its default when missing and fails loudly on a wrong type
    private val available: Boolean by BundleExtractorDelegate { thisRef ->
        val value = thisRef.arguments?.get(EXTRA_AVAILABLE) ?: false
        when (value) {
            !is Boolean -> throw ClassCastException("Property $EXTRA_AVAILABLE has different class type")
            else -> value
        }
    }
    /**
     * Unlike the other arguments, this one has no default. A missing key, including the empty
     * bundle newInstance makes from null extras, throws NullPointerException on first read.
     */
    private val accountKey: AccountKey by BundleExtractorDelegate { thisRef ->
        val value = thisRef.arguments?.get(EXTRA_ACCOUNT_KEY)
        when (value) {
            null -> throw NullPointerException(
                "null cannot be cast to non-null type ru.ralveno.data.models.containers.AccountKey"
            )
            !is AccountKey -> throw ClassCastException("Property $EXTRA_ACCOUNT_KEY has different class type")
            else -> value
        }
    }
    private val dueDate: String by BundleExtractorDelegate { thisRef ->
        val value = thisRef.arguments?.get(EXTRA_DUE_DATE) ?: ""
        when (value) {
            !is String -> throw ClassCastException("Property $EXTRA_DUE_DATE has different class type")
            else -> value
        }
    }
    private val routing: Routing by inject()

    override val viewModel: SpareWalletAutoPaymentViewModel by viewModel { createParametersHolder() }

    /**
     * The delegates above are first read here, when viewModel is first accessed, so missing or
     * wrongly typed arguments fail at that point.
     */
    private fun createParametersHolder(): ParametersHolder = parametersOf(dueDate, available, accountKey)

    private fun onApplyClicked() {
        viewModel.toggleAutoPayment()
    }

    private fun onCloseClicked() {
        internalFinish()
    }

    private fun onPdfContainerClicked() {
        viewModel.showRepaymentPdf()
    }

    private fun updateView(isAvailable: Boolean, userName: String, dueDate: String) {
        with(binding) {
            imageStatus.setImageDrawable(
                    ContextCompat.getDrawable(
                            requireContext(),
                            if (isAvailable) R.drawable.autopayment_available else R.drawable.autopayment_unavailable
                    )
            )
            textTitle.text = getString(
                    if (isAvailable) R.string.autopayment_available_title else R.string.autopayment_unavailable_title
            )
            // Only the unavailable description puts the due date into its text, as a format
            // argument.
            textDescription.text = if (isAvailable) {
                getString(R.string.autopayment_available_description)
            } else {
                getString(R.string.autopayment_unavailable_description, dueDate)
            }
            buttonApply.text = getString(
                    if (isAvailable) R.string.autopayment_available_button else R.string.autopayment_unavailable_button
            )
            // Scroll back to the top once the new content has been laid out
            scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    scrollView.smoothScrollTo(0, 0)
                    // The listener removes itself after the first layout so that later layouts
                    // don't reset the scroll again. Each updateView call registers a new listener.
                    val viewTreeObserver = scrollView.viewTreeObserver
                    viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    private fun renderState(state: SpareWalletAutoPaymentState) {
        when (state) {
            is UpdateView -> updateView(state.isAvailable, state.userName, state.dueDate)
            is ShowError -> showAlert(
                getString(R.string.autopayment_error_title),
                state.message,
                getString(R.string.autopayment_error_button)
            )
            is ShowPdf -> showPdf(state.url)
            // Retry repeats the toggle request; for the PDF error below, retry repeats the PDF
            // request.
            ShowGenericError -> showGenericAlert {
                onGenericErrorRetry()
            }
            ShowPdfError -> showGenericAlert {
                onPdfErrorRetry()
            }
            Finish -> internalFinish()
        }
    }

    private fun onPdfErrorRetry() {
        viewModel.showRepaymentPdf()
    }

    private fun onGenericErrorRetry() {
        viewModel.toggleAutoPayment()
    }

    private fun showPdf(url: String) {
        routing.showPdfFragment(url)
    }

    private fun showGenericAlert(onPositiveClick: () -> Unit) {
        routing.genericError(
                childFragmentManager,
                onRetryAction = onPositiveClick
        )
    }

    /**
     * Unlike showGenericAlert, this dialog shows the state's message and a fixed error image.
     */
    private fun showAlert(title: String, message: String, positiveText: String?) {
        val resImage = R.drawable.autopayment_error
        routing.genericError(
                childFragmentManager,
                title,
                message,
                positiveText,
                imageRes = resImage
        )
    }

    private fun internalFinish() {
        // Closes the whole host activity, not just this fragment, and does nothing while the
        // fragment is detached.
        activity?.finish()
    }

    private fun observeData() {
        // Tying the observer to viewLifecycleOwner stops delivery once the view is destroyed, and
        // it avoids stacking observers when the view is recreated.
        viewModel.viewData.observe(viewLifecycleOwner, Observer { renderState(it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        // Runs after the observer is registered so that the resulting state gets rendered.
        viewModel.updateView()

        binding.buttonApply.setDebouncedClickListener { onApplyClicked() }
        binding.imageClose.setDebouncedClickListener { onCloseClicked() }
        binding.pdfContainer.setDebouncedClickListener { onPdfContainerClicked() }
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun statusBarColor(): Int = R.color.autopayment_status_bar

    companion object {
        private const val EXTRA_AVAILABLE = "EXTRA_AVAILABLE"
        private const val EXTRA_ACCOUNT_KEY = "EXTRA_ACCOUNT_KEY"
        private const val EXTRA_DUE_DATE = "EXTRA_DUE_DATE"

        /**
         * JvmStatic exposes this to Java callers as a static method; it only forwards to
         * newInstance.
         */
        @JvmStatic
        fun createFragment(extras: Bundle?) = newInstance(extras)

        fun newInstance(extras: Bundle?) = SpareWalletAutoPaymentFragment().apply {
            // A null extras bundle becomes an empty one, so available reads false and dueDate
            // reads as empty, while accountKey still throws.
            arguments = extras ?: Bundle()
        }

        /**
         * Builds the bundle that the delegates above read, so the keys written here must match the
         * keys they look up.
         */
        fun buildArguments(available: Boolean, accountKey: AccountKey, dueDate: String?): Bundle {
            val bundle = Bundle()
            bundle.putBoolean(EXTRA_AVAILABLE, available)
            bundle.putParcelable(EXTRA_ACCOUNT_KEY, accountKey)
            bundle.putString(EXTRA_DUE_DATE, dueDate)

            return bundle
        }
    }
}
