/*
 * Checks an email address and, if it is valid, asks ProfileRepository to send a verification
 * email, publishing progress and outcome as AddEmailViewState through LiveData. Invalid input
 * yields only ShowEmailNotValid. Otherwise, SendingEmail is set first, followed by ShowSuccess or
 * ShowFail from the request callbacks.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.addemail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.profile.data.models.email.EmailVerificationStatusModel
import ru.ralveno.profile.data.models.email.SendEmailModel
import ru.ralveno.profile.data.models.email.SendEmailOperType
import ru.ralveno.profile.data.models.email.SendEmailParameters
import ru.ralveno.profile.data.repository.ProfileRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.text.EmailUtils

class AddEmailViewModel(private val profileRepository: ProfileRepository) : BaseViewModel() {

    /**
     * Only this class writes states. Observers get the read-only viewState through getViewState.
     */
    private val mutableState = MutableLiveData<AddEmailViewState>()
    private val viewState: LiveData<AddEmailViewState> = mutableState

    private fun onSendSuccess(model: EmailVerificationStatusModel) {
        mutableState.value = AddEmailViewState.ShowSuccess(model)
    }

    /**
     * The throwable is ignored, so every kind of failure becomes the same ShowFail state.
     */
    private fun onSendError(throwable: Throwable) {
        mutableState.value = AddEmailViewState.ShowFail
    }

    fun sendEmailVerification(email: String) {
        // An address rejected by EmailUtils returns here, before any state that implies sending
        // and before any request is made.
        if (!EmailUtils.isValidEmail(email)) {
            mutableState.value = AddEmailViewState.ShowEmailNotValid
            return
        }

        mutableState.value = AddEmailViewState.SendingEmail
        val emailModel = SendEmailModel(
            SendEmailOperType.EMAIL_VALIDATION,
            SendEmailParameters(email),
            false
        )
        val success: ((EmailVerificationStatusModel) -> Unit) = { onSendSuccess(it) }
        val error: ((Throwable) -> Unit) = { onSendError(it) }
        subscribeLoadingSingleSource(profileRepository.sendEmail(emailModel), success, error)
    }

    fun getViewState() = viewState

}
