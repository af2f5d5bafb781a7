/*
 * Shows a QR code with an optional limit amount and a countdown in the footer, and leaves the
 * screen when the countdown ends. The model travels in the arguments bundle under one key, and
 * Koin hands it to QRViewModel through parametersOf. onViewCreated attaches observers to the timer
 * and view LiveData, then starts the timer and posts the QR state. A flag set in onPause makes
 * onResume ask the view model to resync the countdown, but only after a real pause.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal.qr_dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.QrDialogFragmentBinding
import ru.ralveno.data.models.localCards.QrCodeForLocalCardUIModel
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

class QRDialogFragment :
    BaseMvvmFragment<QrDialogFragmentBinding>(QrDialogFragmentBinding::inflate) {

    private val routing: Routing by inject()

    /**
     * Koin builds QRViewModel with the model that createArguments parcelled into this fragment's
     * arguments.
     */
    override val viewModel: QRViewModel by viewModel { buildParameters(this) }

    /**
     * Starts false, so the first onResume after creation does not resync the timer that
     * onViewCreated has just started.
     */
    private var wasPaused = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeps the screen content out of screenshots and recent apps
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        if (wasPaused) {
            wasPaused = false
            viewModel.resumeTimer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewData()
        binding.actionButton.setDebouncedClickListener { routing.back() }
        // Both calls publish through the LiveData observed above, so ticks and the QR state reach
        // updateTimerState and updateViewState.
        viewModel.apply {
            startTimer()
            postQRCode()
        }
    }

    private fun observeViewData() {
        with(viewModel) {
            getTimerData().observe(viewLifecycleOwner) { updateTimerState(it) }
            getViewData().observe(viewLifecycleOwner) { updateViewState(it) }
        }
    }

    /**
     * A tick shows the formatted remaining time. The end state shows a timeout toast and goes
     * back. Any other state is ignored here.
     */
    private fun updateTimerState(state: QRViewState) = when (state) {
        is ShowTimerTick -> {
            binding.footerText.visible()
            binding.footerText.text = state.time
        }
        is ShowTimerEnd -> {
            routing.showStringToast(R.string.cash_withdrawal_timeout)
            routing.back()
        }
        else -> {}
    }

    private fun updateViewState(state: QRViewState) {
        if (state is ShowQRCode) {
            // A width or height of -1 keeps the image view's existing size. Otherwise both dp
            // values are converted to px and applied with horizontal centering and a 24dp top
            // margin.
            if (state.width != -1 && state.height != -1) {
                LinearLayout.LayoutParams(binding.qrImage.layoutParams).apply {
                    width = state.width.dpToPx()
                    height = state.height.dpToPx()
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = 24.dpToPx()
                }.also {
                    binding.qrImage.layoutParams = it
                    binding.qrImage.requestLayout()
                }
            }
            binding.qrImage.setImageBitmap(state.bitmap)
            // The content layout is made visible only when the model carries an amount, which is
            // shown with a bold integer part and a regular fraction.
            state.availableLimitAmount?.let { limit ->
                binding.contentLayout.visible()
                binding.titleText.text = MoneyUtils.MoneyStringBuilder()
                    .setMoney(limit)
                    .setBoldFraction(false)
                    .setBoldInteger(true)
                    .setAlternateStyle()
                    .build()
            }
        }
    }

    companion object {

        /**
         * The bundle key that createArguments writes the model under and buildParameters reads it
         * from.
         */
        private const val MODEL = "model_key"

        @JvmStatic
        fun createFragment(args: Bundle): QRDialogFragment = newFragment(args)

        fun createArguments(qrCodeForLocalCardModel: QrCodeForLocalCardUIModel) =
            Bundle().apply {
                putParcelable(MODEL, qrCodeForLocalCardModel)
            }

        fun newFragment(bundle: Bundle) =
            QRDialogFragment().apply { arguments = bundle }

        private fun buildParameters(fragment: QRDialogFragment) =
            parametersOf(fragment.arguments?.getParcelable<QrCodeForLocalCardUIModel>(MODEL))
    }
}
