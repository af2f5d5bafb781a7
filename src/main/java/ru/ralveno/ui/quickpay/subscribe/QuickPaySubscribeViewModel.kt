/*
 * Holds the state of the subscription flow. loadOtpSettings fetches the quick-pay status, keeps it
 * and posts SubscribeShowOtp with its timeout; confirmOtp writes the entered code into that kept
 * object and sends it back. confirmOtp depends on an earlier successful load and posts
 * SubscribeError without one. States are posted with postValue, so callbacks may run off the main
 * thread, and only the latest of several quick posts reaches observers.
 */
package ru.ralveno.ui.quickpay.subscribe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.api.error.RequestResponseError
import ru.ralveno.data.models.postbankdbo.model.quickPay.SetupDefaultBankOtpSetting
import ru.ralveno.data.repositories.QuickPayRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class QuickPaySubscribeViewModel(private val quickPayRepository: QuickPayRepository) : BaseViewModel() {
    private val _viewState = MutableLiveData<QuickPaySubscribeViewState>()
    val viewState: LiveData<QuickPaySubscribeViewState>
        get() = _viewState

    /**
     * Set by a successful load and reused by every later confirmOtp call, each of which overwrites
     * its otp field.
     */
    private var otpSettings: SetupDefaultBankOtpSetting? = null

    fun loadOtpSettings() {
        subscribeLoadingSingleSource(
                source = quickPayRepository.quickPayStatus,
                onSuccess = { status ->
                    otpSettings = status
                    _viewState.postValue(SubscribeShowOtp(status!!.otpTimeout))
                },
                onError = { _viewState.postValue(SubscribeError) }
        )
    }

    fun confirmOtp(otp: String) {
        val otpSettings = otpSettings
        if (otpSettings != null) {
            otpSettings.otp = otp
            subscribeLoadingCompletableSource(
                    source = quickPayRepository.setupDefaultBankOtp(otpSettings),
                    onComplete = {
                        _viewState.postValue(
                                SubscribeSuccess
                        )
                    },
                    onError = { e ->
                        val throwable = e.cause as? RequestResponseError ?: e // the bank's answer comes wrapped in RequestError
                        when (throwable) {
                            is RequestResponseError -> {
                                // Warning responses become SubscribeWrongOtp so the user can
                                // retry, and unrecoverable ones become SubscribeOtpLimitError,
                                // which ends the flow. Any other type or error becomes
                                // SubscribeError.
                                when (throwable.type) {
                                    RequestResponseError.RequestResponseErrorType.WARNING_MESSAGE -> {
                                        _viewState.postValue(SubscribeWrongOtp(throwable.message))
                                    }
                                    RequestResponseError.RequestResponseErrorType.UNRECOVERABLE_ERROR -> {
                                        _viewState.postValue(SubscribeOtpLimitError(throwable.message))
                                    }
                                    else -> _viewState.postValue(SubscribeError)
                                }
                            }
                            else -> _viewState.postValue(SubscribeError)
                        }
                    }
            )
        } else _viewState.postValue(SubscribeError)
    }
}
