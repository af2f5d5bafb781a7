/*
 * Shows a full-screen dialog for entering a one-time code and turns view-model states into widget
 * changes. setVerificationModel must be called before the view is created, because onViewCreated
 * reads that lateinit field to install the input mask, then starts observing both LiveData
 * streams, registers for SMS retrieval and pushes the model into the view model. Typed codes go to
 * the view model, which answers with states that handleState applies; codes for submission reach
 * the caller through codeListener. Dismissal cancels view-model work and then notifies
 * dismissListener.
 */
package ru.ralveno.otp.ui.otp

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.data.exceptions.entity.OtpVerificationModel
import ru.ralveno.otp.R
import ru.ralveno.otp.databinding.OtpDialogFragmentBinding
import ru.ralveno.otp.ui.help.OtpHelpDialogFragment
import ru.ralveno.ui.widgets.common.MaskedEditText
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.text.SmsUtils

internal class OtpDialogFragment : DialogFragment() {

    private val viewModel: OtpViewModel by viewModel()

    private var _binding: OtpDialogFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    val binding: OtpDialogFragmentBinding get() = _binding!!
    /**
     * Receives a code to submit, or null when the user asks for a resend (see onResendClicked).
     */
    private var codeListener: ((String?) -> Unit)? = null
    private lateinit var verificationModel: OtpVerificationModel
    private var dismissListener: (() -> Unit)? = null
    /**
     * Stays null until setTitle is called; onViewCreated then falls back to defaultTitle.
     */
    private var title: String? = null

    private fun hideConfirmButton() = with(binding.btnConfirmOtp) {
        visibility = View.GONE
        isEnabled = false
    }

    private fun onViewDataChanged(data: OtpViewState) = handleState(data)

    private fun onResendStateChanged(data: OtpViewState) = updateResendTimer(data)

    private fun onCloseClicked(view: View) = dismiss()

    private fun showHelpDialog() {
        activity?.let {
            OtpHelpDialogFragment()
                .show(
                    it.supportFragmentManager, OTP_INFO_DIALOG_TAG
                )
        }
    }

    /**
     * Does nothing while detached; the SMS result comes back through onActivityResult under
     * PHONE_HINT_REQUEST.
     */
    private fun requestSmsHint() {
        (activity ?: return).apply {
            viewModel.registerFragment(this@OtpDialogFragment, PHONE_HINT_REQUEST)
        }
    }

    private fun showResendAttemptsOver(state: ResendAttemptsAreOver) =
        with(binding) {
            btnConfirmOtp.isEnabled = false
            inputView.editText.setText("")
            inputView.isEnabled = false
            inputView.setError("")
        }

    private fun sendCode(code: String) = codeListener?.invoke(code)

    private fun setOtpCode(code: String?) = binding.inputView.setText(code)

    /**
     * The mask is applied only when non-null, but the watcher is always added, so edits reach the
     * view model even with a null mask.
     */
    private fun setupInputMask(mask: String?) {
        mask?.let {
            (binding.inputView.editText as MaskedEditText)
                .setMask(
                    it,
                    true
                )
        }
        binding.inputView.editText.addTextChangedListener(
            OtpInputTextWatcher { code ->
                onCodeEntered(mask, code)
            }
        )
    }

    /**
     * Clears any earlier error first, so a stale message does not stay visible while the user
     * edits.
     */
    private fun onCodeEntered(mask: String?, code: String) {
        with(binding) {
            inputView.setError(null)
        }
        viewModel.onCodeChanged(
            code = code,
            mask = mask
        )
    }

    /**
     * The text is cleared first: the watcher reacts synchronously and calls setError(null), so the
     * message must be set afterwards to stay visible.
     */
    private fun showError(message: String?) = with(binding) {
        inputView.editText.setText("")
        inputView.setError(message)
        btnConfirmOtp.isEnabled = false
    }

    private fun setupView(state: SetupView) = with(binding) {
        titleText.text = state.phoneNumber
    }

    private fun showAttemptsIsOver(state: AttemptsIsOver) = with(binding) {
        inputView.isEnabled = false
        btnConfirmOtp.isEnabled = false
        inputView.editText.setText("")
        inputView.setError("")
    }

    /**
     * The click submits the code carried by this state, not whatever the field holds when the
     * button is pressed.
     */
    private fun showConfirmButton(code: String) = with(binding.btnConfirmOtp) {
        visibility = View.VISIBLE
        isEnabled = true
        setDebouncedClickListener {
            onConfirmClicked(code)
        }
    }

    private fun onConfirmClicked(code: String) = codeListener?.invoke(code)

    /**
     * Makes the timer text a resend button; updateResendTimer turns clickability off again on each
     * tick.
     */
    private fun showResendState(state: ShowResendState) = with(binding) {
        inputView.setError("")
        timerDescription.isClickable = true
        timerDescription.text = state.text
        timerDescription.setTextColor(state.textColor)
        timerDescription.setDebouncedClickListener {
            onResendClicked()
        }
        timerDescription.requestLayout()
    }

    /**
     * Re-enables input that the attempts-over states disable, and sends null to codeListener to
     * signal the resend.
     */
    private fun onResendClicked() {
        binding.inputView.isEnabled = true
        viewModel.requestResend()
        codeListener?.invoke(null)
    }

    /**
     * States other than ResendTimerTick arriving on tickData are ignored.
     */
    private fun updateResendTimer(data: OtpViewState) {
        if (data is ResendTimerTick) {
            with(binding.timerDescription) {
                isClickable = false
                text = data.text
            }
        }
    }

    /**
     * A state that arrives while the fragment has no activity is dropped; unlisted state types
     * fall through to Unit.
     */
    private fun handleState(state: OtpViewState) {
        activity?.apply {
            runOnUiThread {
                when (state) {
                    is SetOtpCode -> setOtpCode(state.code)
                    is SetError -> showError(state.text)
                    is ResendAttemptsAreOver -> showResendAttemptsOver(state)
                    is ShowConfirmButton -> showConfirmButton(state.code)
                    is HideConfirmButton -> hideConfirmButton()
                    is SendCode -> sendCode(state.code)
                    is SetupView -> setupView(state)
                    is AttemptsIsOver -> showAttemptsIsOver(state)
                    is ShowResendState -> showResendState(state)
                    CloseDialogState -> dismissAllowingStateLoss()
                    else -> Unit
                }
            }
        }
    }

    private fun observeData() = with(viewModel) {
        // Both streams are treated as never carrying null; a null value would throw here.
        viewData.observe(viewLifecycleOwner) { onViewDataChanged(it!!) }
        tickData.observe(viewLifecycleOwner) { onResendStateChanged(it!!) }
    }

    /**
     * Runs only for a successful result with our request code; the code is pulled from the SMS
     * text using the model's mask.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == PHONE_HINT_REQUEST) {
            data?.let {
                val message = it.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                setOtpCode(
                    code = message?.let { sms ->
                        SmsUtils.extractCode(
                            messageString = sms,
                            mask = verificationModel.mask.toString()
                        )
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Wallpaper_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = OtpDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not hold them after its view is destroyed.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.cancelAll()
        dismissListener?.invoke()
    }

    /**
     * The view model receives the model only after the mask, observers and SMS registration are in
     * place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.resendText.text = title ?: defaultTitle
        binding.toolbar.setNavigationOnClickListener { onCloseClicked(it) }
        binding.theCodeDoesNotCome.setDebouncedClickListener { showHelpDialog() }
        setupInputMask(verificationModel.mask)
        observeData()
        requestSmsHint()

        viewModel.updateState(verificationModel)
    }

    /**
     * A null listener is ignored, so a listener that is already set cannot be cleared here.
     */
    fun setDismissListener(listener: (() -> Unit)?) {
        listener ?: return
        dismissListener = listener
    }

    fun setCodeListener(listener: ((String?) -> Unit)?) {
        listener ?: return
        codeListener = listener
    }

    /**
     * The first call only stores the model, because onViewCreated makes the first push; later
     * calls also update the view model with isFirstLaunch = false.
     */
    fun setVerificationModel(verificationModel: OtpVerificationModel) {
        if (this::verificationModel.isInitialized) {
            this.verificationModel = verificationModel
            viewModel.updateState(
                verificationModel = verificationModel,
                isFirstLaunch = false
            )
        } else {
            this.verificationModel = verificationModel
        }
    }

    /**
     * Null becomes a fixed literal, so defaultTitle is used only when setTitle was never called.
     */
    fun setTitle(title: String?) {
        this.title = title ?: "Подтвердите действие"
    }

    /**
     * Null while the fragment is not attached to a context.
     */
    private val defaultTitle get() = context?.getString(R.string.c)

    companion object {

        private const val OTP_INFO_DIALOG_TAG = "OTP_INFO_DIALOG_TAG"

        private const val PHONE_HINT_REQUEST = 23214
    }
}
