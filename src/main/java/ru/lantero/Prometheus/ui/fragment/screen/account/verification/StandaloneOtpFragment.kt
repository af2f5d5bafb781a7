package ru.lantero.Prometheus.ui.fragment.screen.account.verification

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import de.greenrobot.event.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response
import ru.lantero.Prometheus.R
import ru.ralveno.data.api.error.RequestResponseError
import ru.ralveno.data.events.StandaloneOtpResultEvent
import ru.ralveno.data.events.StandaloneOtpResultEvent.ResultState
import ru.ralveno.data.exceptions.entity.OtpVerificationModel
import ru.ralveno.data.models.otp.OtpModel
import ru.ralveno.data.models.postbankdbo.model.deposits.order.OtpParamsModel
import ru.ralveno.data.repositories.OtpRepository
import ru.ralveno.otp.databinding.OtpDialogFragmentBinding
import ru.ralveno.ui.base.fragment.BaseBlurDialogFragment

/**
 * OTP confirmation of one operation over the host screen. The entered code is checked against the
 * operation id, and the outcome is posted as a sticky [StandaloneOtpResultEvent] with the caller's
 * request id: SUCCESS after a passed check, FORBIDDEN when the server refuses further attempts,
 * CANCELED when the dialog is closed without either. A rejected code stays on screen with its
 * error, so the user can enter it again.
 */
class StandaloneOtpFragment :
    BaseBlurDialogFragment<OtpDialogFragmentBinding>(OtpDialogFragmentBinding::inflate), KoinComponent {

    private val otpRepository: OtpRepository by inject()
    private val disposables = CompositeDisposable()
    private var resultSent = false

    private val operationId: String?
        get() = requireArguments().getString(ARG_OPERATION_ID)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        // The confirm button is shown only to callers that ask for it; the keyboard's done action
        // submits the code either way.
        binding.btnConfirmOtp.visibility =
            if (requireArguments().getString(ARG_SHOW_CONFIRM_BUTTON) != null) View.VISIBLE else View.GONE
        binding.btnConfirmOtp.setOnClickListener { checkCode() }
        binding.inputView.editText.setOnEditorActionListener { _, _, _ ->
            checkCode()
            true
        }
        binding.timerDescription.setOnClickListener { resendCode() }
    }

    private fun checkCode() {
        val code = binding.inputView.editText.text.toString()
        if (code.isEmpty()) return
        binding.inputView.setError(null)
        binding.btnConfirmOtp.isEnabled = false
        disposables.add(
            otpRepository.verifyOtp(OtpModel(operationId, code))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onCodeChecked(it as? Response<*>) },
                    { showError((it.cause as? RequestResponseError)?.message) } // the bank's refusal comes wrapped in RequestError (ErrorWrapperInterceptor)
                )
        )
    }

    private fun onCodeChecked(response: Response<*>?) {
        when {
            response == null -> showError(null)
            response.isSuccessful -> sendResult(ResultState.SUCCESS, response.body() as? JsonObject)
            response.code() == 403 -> sendResult(ResultState.FORBIDDEN, errorBody(response))
            else -> showError(errorBody(response)?.get("message")?.takeIf { it.isJsonPrimitive }?.asString)
        }
    }

    private fun errorBody(response: Response<*>): JsonObject? =
        runCatching { JsonParser.parseString(response.errorBody()?.string().orEmpty()).asJsonObject }.getOrNull()

    private fun showError(message: String?) {
        if (view == null) return
        binding.btnConfirmOtp.isEnabled = true
        binding.inputView.editText.setText("")
        binding.inputView.setError(message ?: getString(R.string.common_bad_response))
    }

    private fun resendCode() {
        val id = operationId ?: return
        binding.inputView.setError(null)
        disposables.add(
            otpRepository.requestOtp(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { showError(null) })
        )
    }

    private fun sendResult(state: ResultState, response: JsonObject?) {
        resultSent = true
        EventBus.getDefault().postSticky(
            StandaloneOtpResultEvent(operationId, state, requireArguments().getInt(ARG_REQUEST_ID), response)
        )
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        disposables.clear()
        if (!resultSent) {
            resultSent = true
            EventBus.getDefault().postSticky(
                StandaloneOtpResultEvent(operationId, ResultState.CANCELED, requireArguments().getInt(ARG_REQUEST_ID), null)
            )
        }
        super.onDismiss(dialog)
    }

    companion object {
        private const val ARG_OPERATION_ID = "operation_id"
        private const val ARG_OTP_MODEL = "otp_model"
        private const val ARG_REQUEST_ID = "request_id"
        private const val ARG_SHOW_CONFIRM_BUTTON = "ShowConfirmOtpButton"

        fun newArguments(operationId: String?, otpModel: OtpVerificationModel?, requestId: Int): Bundle =
            Bundle().apply {
                putString(ARG_OPERATION_ID, operationId)
                putParcelable(ARG_OTP_MODEL, otpModel)
                putInt(ARG_REQUEST_ID, requestId)
            }

        fun argumentsFrom(params: OtpParamsModel, requestId: Int): Bundle =
            newArguments(
                params.operationId,
                OtpVerificationModel(
                    ttl = params.ttl,
                    attempts = params.attempts,
                    mask = params.mask,
                    resendAttempts = params.resendAttempts,
                    resendAfter = params.resendAfter
                ),
                requestId
            )

        fun newInstance(args: Bundle): BaseBlurDialogFragment<*> =
            StandaloneOtpFragment().apply { arguments = args }
    }
}
