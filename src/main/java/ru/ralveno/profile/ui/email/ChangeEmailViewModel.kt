/*
 * Drives the change-email screen: on creation it turns the injected verification status model into
 * a first view state, then checks and submits the address the user enters. Every result goes into
 * one LiveData of ChangeEmailViewState, which the view reads through getState. Startup sets the
 * value directly. The submit path uses postValue, which delivers on the main thread and passes on
 * only the last value if several posts land before it runs.
 */
package ru.ralveno.profile.ui.email

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.koin.core.component.KoinComponent
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.profile.R
import ru.ralveno.profile.data.models.email.EmailVerificationStatusModel
import ru.ralveno.profile.data.models.email.EmailVerificationStatusScreenSettings
import ru.ralveno.profile.data.models.email.EmailVerificationStatusScreenType
import ru.ralveno.profile.data.models.email.SendEmailModel
import ru.ralveno.profile.data.models.email.SendEmailOperType
import ru.ralveno.profile.data.models.email.SendEmailParameters
import ru.ralveno.profile.data.repository.ProfileRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.text.EmailUtils

class ChangeEmailViewModel(
    private val verificationStatusModel: EmailVerificationStatusModel,
    private val resourceRepository: ResourceRepository,
    private val profileRepository: ProfileRepository
) : BaseViewModel(), KoinComponent {

    private val state = MutableLiveData<ChangeEmailViewState>()

    /**
     * Without screen settings there is nothing to display, so the screen starts in ShowFail.
     */
    init {
        val screenSettings = verificationStatusModel.screenSettings
        if (screenSettings != null) {
            showScreen(screenSettings)
        } else {
            state.value = ShowFail
        }

    }

    private fun showScreen(setting: EmailVerificationStatusScreenSettings) {
        // A missing email becomes an empty string, and a missing button name falls back to the
        // default change-email string resource.
        val email = setting.email ?: ""
        val mainLabel = setting.mainLabel
        val buttonName = setting.buttonName ?: resourceRepository.getString(R.string.change_email_default_button)
        val screenType = verificationStatusModel.screenSettings?.screenType
        // Only EMAIL_EXISTS shows the current address; a null or any other type opens empty input
        // as StartInput.
        when (screenType) {
            EmailVerificationStatusScreenType.EMAIL_EXISTS -> {
                state.value = ShowEmail(currentEmail = email, emailDescription = mainLabel, mainActionTitle = buttonName)
            }

            else -> {
                state.value = StartInput(mainLabel = mainLabel, buttonName = buttonName)
            }
        }
    }

    fun requestEmailVerification(email: String) {
        val screenSettings = verificationStatusModel.screenSettings
        // This is exact string equality, so a different letter case or a trailing space counts as
        // a new address and goes on to validation.
        if (screenSettings != null && screenSettings.email != null && screenSettings.email == email) {
            // Указан тот же email, закрываем экран.
            state.postValue(  CloseScreen)
            return
        }

        if (!EmailUtils.isValidEmail(email)) {
            state.postValue(ShowEmailNotValid)
            return
        }

        state.postValue(SendingEmail)

        val model = SendEmailModel(
            SendEmailOperType.EMAIL_VALIDATION,
            SendEmailParameters(email),
            false
        )

        subscribeLoadingSingleSource(
            profileRepository.sendEmail(model),
            {
                // A null settings object or null label in the reply becomes an empty success text.
                state.postValue(ShowSuccess(it.screenSettings?.mainLabel.orEmpty()))
            },
            {
                state.postValue(ShowFail)
            }
        )

    }

    fun getState(): LiveData<ChangeEmailViewState> = state
}
