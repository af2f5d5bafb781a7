/*
 * Drives the OTP entry dialog by turning verification results, typed input and incoming pushes
 * into OtpViewState values on viewData, and resend countdown text on tickData. updateState is the
 * main entry point. On a first-launch call it starts the TTL timer, subscribes to pushes and
 * starts the resend timer. Later calls restart the resend timer only if requestResend set the flag
 * first. The TTL timer ends by posting CloseDialogState and the resend timer by posting
 * ShowResendState, while cancelAll stops the subscription and both timers.
 */
package ru.ralveno.otp.ui.otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import ru.ralveno.data.exceptions.entity.OtpVerificationModel
import ru.ralveno.data.models.push.PushNotificationModel
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.otp.R

class OtpViewModel(
    private val userRepository: UserRepository,
    private val pushRepository: PushRepository,
    private val settingsRepository: SettingsRepository,
    private val resourceRepository: ResourceRepository
) : ViewModel() {

    private var ttlTimer: TtlTimer? = null
    private var resendTimer: ResendTimer? = null
    /**
     * Set by requestResend and cleared only in the last branch of updateState; while set, the next
     * updateState restarts the resend timer and skips the wrong-code error.
     */
    private var resendRequested = false
    private val _viewData = MutableLiveData<OtpViewState>()
    val viewData: LiveData<OtpViewState> get() = _viewData
    private val _tickData = MutableLiveData<ResendTimerTick>()
    val tickData: LiveData<ResendTimerTick> get() = _tickData
    private val disposables = CompositeDisposable()
    /**
     * Previous input text, compared in onCodeChanged so that only real changes post a state.
     */
    private var lastCode = ""

    /**
     * Initialize and run [TtlTimer]
     */
    private fun setupTtlTimer(verificationModel: OtpVerificationModel) {
        ttlTimer = TtlTimer(verificationModel, ::onTtlFinish).apply {
            start()
        }
    }

    /**
     * Initialize and run [ResendTimer]
     */
    private fun startResendTimer(verificationModel: OtpVerificationModel) {
        // The old countdown is cancelled first so it cannot keep posting ticks or a finish after
        // being replaced.
        resendTimer?.cancel()
        // Message and colours are read once here; updateState may swap them on the running timer
        // when attempts run out.
        resendTimer = ResendTimer(verificationModel, { _tickData.postValue(ResendTimerTick(it)) }, ::onResendTimerFinish, resourceRepository.getColor(R.color.otp_timer_message_text), resourceRepository.getString(R.string.otp_resend_timer_message), resourceRepository.getColor(R.color.otp_timer_time_text)).apply {
            start()
        }
    }

    fun observePushCode(verificationModel: OtpVerificationModel) {
        disposables.add(
            pushRepository.observeAllPushes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // Pushes of another type, or without a code matching the mask, end the lambda
                    // without posting anything.
                    val code = (it as? PushNotificationModel)?.findCode(verificationModel.mask) ?: return@Consumer
                    _viewData.postValue(SetOtpCode(code))
                }, Consumer {})
        )
    }

    private fun onResendTimerFinish() {
        _viewData.postValue(
            ShowResendState(
                text = resourceRepository.getString(R.string.otp_resend_code),
                textColor = resourceRepository.getColor(R.color.otp_resend_available_text)
            )
        )
    }

    /**
     * Handle finish ttl
     */
    private fun onTtlFinish() {
        _viewData.postValue(CloseDialogState)
    }

    private fun maskedPhone() : String {
        val id = userRepository.getUserId()

        if (id.length < 8) return ""

        val start = id.substring(0, 3)
        // Ids shorter than 8 characters return early, so substring cannot fail; otherwise the
        // first three characters and everything from index 8 are kept, for example id 9161234567
        // gives +7 (916) *** ** 67.
        val end = id.substring(8)

        return "+7 ($start) *** ** $end"
    }

    fun onCodeChanged(code: CharSequence?, mask: String?) {
        val currentCode = code?.toString() ?: ""
        // Expected code length is the mask length without brackets and commas
        val finalMask = mask?.replace("[\\[,\\]]".toRegex(), "")?.length ?: 0
        // For a mask such as [0000] the expected length is 4. Text equal to the previous input
        // posts nothing, so the same code is not sent twice in a row.
        if (lastCode != currentCode) {
            if (currentCode.length == finalMask) {
                // A full-length code waits for a confirm tap on first launch and is otherwise sent
                // at once; any other length hides the button.
                if (settingsRepository.isFirstLaunch()) {
                    _viewData.postValue(ShowConfirmButton(currentCode))
                } else {
                    _viewData.postValue(SendCode(currentCode))
                }
            } else {
                _viewData.postValue(HideConfirmButton)
            }
        }
        lastCode = currentCode
    }

    fun cancelAll() {
        // After dispose a CompositeDisposable disposes anything added later, so observePushCode
        // has no effect once this has run.
        disposables.dispose()
        ttlTimer?.cancel()
        resendTimer?.cancel()
    }

    internal fun registerFragment(fragment: OtpDialogFragment, requestCode: Int) {
        // The fragment is wrapped in a WeakReference, so this reference alone does not keep it
        // from being collected.
        pushRepository.registerPushListener(WeakReference(fragment), requestCode)
    }

    fun requestResend() {
        resendRequested = true
    }

    fun updateState(verificationModel: OtpVerificationModel, isFirstLaunch: Boolean = true) {
        if (isFirstLaunch) {
            setupTtlTimer(verificationModel)
            observePushCode(verificationModel)
        }
        if (isFirstLaunch || resendRequested) {
            startResendTimer(verificationModel)
        }
        when {
            // Branch order matters: no resend attempts left wins over everything. A later
            // non-resend call with attempts remaining is treated as a wrong code, e.g. attempts 2,
            // isFirstLaunch false and no resend request posts SetError.
            verificationModel.resendAttempts == 0 -> {
                _viewData.postValue(
                    ResendAttemptsAreOver(
                        text = resourceRepository.getString(R.string.otp_resend_attempts_over),
                        textColor = resourceRepository.getColor(R.color.otp_resend_attempts_over_text),
                        resendAfter = verificationModel.resendAfter
                    )
                )
            }
            verificationModel.attempts > 0 && !isFirstLaunch && !resendRequested -> {
                _viewData.postValue(
                    SetError(text = resourceRepository.getString(R.string.otp_code_error))
                )
            }
            else -> {
                // Cleared only here, so if the first branch is taken the flag stays set for the
                // following call.
                resendRequested = false
                // With no attempts left the running resend timer is restyled to attempts-over
                // wording for its next ticks; the safe calls do nothing when no timer has been
                // started.
                if (verificationModel.attempts == 0) {
                    val textColor = resourceRepository.getColor(R.color.otp_timer_message_text)
                    val message = resourceRepository.getString(R.string.otp_attempts_over_timer_message)
                    val color = resourceRepository.getColor(R.color.otp_timer_time_text)
                    resendTimer?.setGeneralTextColor(textColor)
                    resendTimer?.setMessage(message)
                    resendTimer?.setColor(color)
                    _viewData.postValue(
                        AttemptsIsOver(
                            resendAfter = verificationModel.resendAfter
                        )
                    )
                } else {
                    _viewData.postValue(
                        SetupView(
                            maskedPhone(),
                            resendAfter = verificationModel.resendAfter
                        )
                    )
                }
            }
        }
    }
}
