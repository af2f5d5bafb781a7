/*
 * Screen that asks for a payment QR code for the agreement id stored in its arguments and shows it
 * in a dialog. createArguments and createFragment put the id in the bundle, and Koin passes it to
 * PaymentQrCodeViewModel as a parameter. A button click calls generateQrCode. The view model then
 * posts ShowQrCode or CloseWithError to viewData, which this fragment observes and renders. When
 * the view is recreated, the state already held is not redelivered, so an old dialog does not
 * reopen. An image that cannot be decoded, or an error state, shows a generic error dialog through
 * Routing.
 */
package ru.ralveno.loans.ui.creditline.qrcode

import android.os.Bundle
import android.view.View
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.ralveno.loans.R
import ru.ralveno.loans.databinding.FragmentPaymentQrCodeBinding
import ru.ralveno.loans.ui.creditline.qrcode.dialog.DisplayQrCodeDialog
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ImageUtil
import ru.ralveno.utils.extensions.setDebouncedClickListener
internal class PaymentQrCodeFragment :
    BaseMvvmFragment<FragmentPaymentQrCodeBinding>(FragmentPaymentQrCodeBinding::inflate),
    ColoredStatusBar {

    private val routing: Routing by inject()

    override val viewModel: PaymentQrCodeViewModel by viewModel {
        // Without this argument agreeId is null, and generateQrCode then does nothing.
        parametersOf(arguments?.getString(BUNDLE_AGREE_ID_KEY))
    }

    override fun statusBarColor(): Int = R.color.a

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A state that is already held when the view is created was handled by an earlier view,
        // so its first redelivery is skipped.
        val staleState = viewModel.viewData.value
        var skipStale = staleState != null
        viewModel.viewData.observe(viewLifecycleOwner) { state ->
            val isStale = skipStale && state === staleState
            // Cleared after the first callback, so a later post of the same object, such as the
            // CloseWithError singleton, is still rendered.
            skipStale = false
            if (!isStale) handleViewState(state)
        }
        setupGenerateButton()
    }

    private fun setupGenerateButton() {
        binding.button.setDebouncedClickListener { requestCode() }
    }

    private fun requestCode() {
        viewModel.generateQrCode()
    }

    private fun handleViewState(state: PaymentQrCodeViewState) {
        render(state)
    }

    private fun showErrorDialog() {
        routing.genericError(
            childFragmentManager = parentFragmentManager,
            title = getString(R.string.h),
            message = getString(R.string.g),
        )
    }

    private fun render(state: PaymentQrCodeViewState) {
        when (state) {
            is ShowQrCode -> {
                // Strips a data-URI prefix: "data:image/png;base64,AAAA" becomes "AAAA"; a string
                // with no comma is passed whole, because substringAfter returns the input when the
                // delimiter is missing.
                val bitmap = ImageUtil.decodeBase64(
                    state.imageBase64.substringAfter(',')
                )
                // Undecodable image data falls back to the same error dialog as a failed request.
                if (bitmap == null) {
                    showErrorDialog()
                    return
                }
                DisplayQrCodeDialog.show(
                    fragmentManager = parentFragmentManager,
                    bitmap = bitmap,
                    width = state.width,
                    height = state.height
                )
            }
            CloseWithError -> showErrorDialog()
        }
    }

    companion object {
        /**
         * The same key is read when building the view model's parameters, so both sides must use
         * this constant.
         */
        private const val BUNDLE_AGREE_ID_KEY = "agreeId"

        fun createArguments(agreeId: String): Bundle = Bundle().apply {
            putString(BUNDLE_AGREE_ID_KEY, agreeId)
        }

        @JvmStatic
        fun createFragment(bundle: Bundle): PaymentQrCodeFragment {
            val fragment = PaymentQrCodeFragment()
            fragment.arguments = bundle
            return fragment
        }

    }
}
