/*
 * Loads the user's invoice notification settings (push, email, story) and whether an email address
 * is on file, publishes them through LiveData, saves edits and reports whether the edited form
 * differs from the last loaded or saved values. loadSettings runs from init and also serves as a
 * retry. Only after it succeeds does it start loadEmailStatus and copy the result into
 * settingsState. saveSettings updates that same object only when the save completes.
 * onSettingsEdited compares the form against settingsState.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.invoicesnotifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.lantero.Prometheus.data.model.InvoicesNotificationSettingsModel
import ru.ralveno.data.repositories.UserPrimaryInfoRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class InvoicesNotificationsViewModel(
    private val invoicesRepository: InvoicesNotificationsRepository,
    private val userInfoRepository: UserPrimaryInfoRepository
) : BaseViewModel() {

    /**
     * Typed as Any so it can carry SettingsState and SettingsErrorState; observers must check the
     * type of each value. The email states and SettingsChanged go to their own LiveData, so a
     * recreated view gets back the latest value of each kind.
     */
    private val stateLiveData = MutableLiveData<Any>()
    val uiState: LiveData<Any> = stateLiveData
    private val emailLiveData = MutableLiveData<Any>()
    val emailState: LiveData<Any> = emailLiveData
    private val changedLiveData = MutableLiveData<Any>()
    val changedState: LiveData<Any> = changedLiveData

    /**
     * Mutable baseline of the last values loaded or saved. It is a val, so callbacks copy fields
     * into it rather than replace it.
     */
    private val settingsState = SettingsState(true, true, true)

    init {
        loadSettings()
    }

    /**
     * A null or empty emailAddress maps to HasEmailState(false), any other text to true. Any error
     * from getEmail yields EmailErrorState.
     */
    private fun loadEmailStatus() {
        val single = invoicesRepository.getEmail()
            .map { it.emailAddress.isNullOrEmpty() == false }

        subscribeLoadingSingleSource(
            source = single,
            onSuccess = { emailLiveData.value = HasEmailState(it) },
            onError = { emailLiveData.value = EmailErrorState }
        )
    }

    /**
     * The user name from userInfoRepository is sent as the client id. On error the baseline keeps
     * its defaults (true, true, true).
     */
    fun loadSettings() {
        val single = invoicesRepository.getSettings(userInfoRepository.getUserName())
            .map { invoicesNotificationSettingsModel: InvoicesNotificationSettingsModel ->
                SettingsState(
                    invoicesNotificationSettingsModel.push,
                    invoicesNotificationSettingsModel.email,
                    invoicesNotificationSettingsModel.story
                )
            }

        subscribeLoadingSingleSource(
            source = single,
            onSuccess = { state ->
                loadEmailStatus()

                settingsState.push = state.push
                settingsState.email = state.email
                settingsState.story = state.story

                stateLiveData.value = state
            },
            onError = { stateLiveData.value = SettingsErrorState }
        )
    }

    /**
     * On error the baseline is left unchanged and SettingsErrorState goes to uiState. On
     * completion the form values become the baseline and SettingsChanged(false) is posted, since
     * the form now equals it.
     */
    fun saveSettings(settings: SettingsState) {
        val completable = invoicesRepository.saveSettings(
            userInfoRepository.getUserName(),
            settings.push,
            settings.email,
            settings.story
        )

        subscribeLoadingCompletableSource(
            source = completable,
            onComplete = {
                settingsState.push = settings.push
                settingsState.email = settings.email
                settingsState.story = settings.story

                stateLiveData.value = settingsState
                changedLiveData.value = SettingsChanged(false)
            },
            onError = { stateLiveData.value = SettingsErrorState }
        )
    }

    /**
     * Data class equality compares all three flags. For example, with a baseline of (true, false,
     * true), a form of (true, true, true) gives SettingsChanged(true). setValue must be called on
     * the main thread.
     */
    fun onSettingsEdited(settings: SettingsState) {
        val isChanged = settings != settingsState
        changedLiveData.setValue(SettingsChanged(isChanged))
    }
}
