/*
 * Builds and drives the profile security screen. On creation it loads the user profile, then the
 * push settings, and turns the profile's security section into row and switch items published
 * through state. Each toggle handler logs the tap, checks any preconditions, writes the matching
 * setting and emits an UpdateSwitch state. Some paths emit a dialog or error state instead. All
 * state changes are assigned with stateData.value, so they have to happen on the main thread.
 */
package ru.ralveno.profile.ui.profilesecurity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.data.models.config.profile.ClientProfileRedesign
import ru.ralveno.data.models.config.profile.Item
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.push.UserPushSettings
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.profile.R
import ru.ralveno.profile.data.repository.ProfileRepository
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileRowViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.ProfileSwitchViewHolder
import ru.ralveno.profile.ui.profile.adapter.viewholder.RowClickModel
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.text.DateUtils
import ru.ralveno.ui.recyclerview.AdapterType

class ProfileSecurityViewModel(
        private val profileRepository: ProfileRepository,
        private val settingsRepository: SettingsRepository,
        private val pushRepository: PushRepository,
        private val userRepository: UserRepository,
        private val appLogger: IAppLogger
) : BaseViewModel() {

    /**
     * This is the single backing stream for every screen state; only this class writes it, and
     * views read it through the read-only state.
     */
    private val stateData = MutableLiveData<ProfileSecurityViewState>()
    val state: LiveData<ProfileSecurityViewState>
        get() = stateData

    /**
     * True only when the fingerprint, cards hint and push flags are all set; if any one is false,
     * the biometry switch is built unchecked.
     */
    private val isBiometryEnabled: Boolean
        get() = settingsRepository.isFingerprintEnabled() &&
                settingsRepository.isCardsHintShown() &&
                settingsRepository.isPushEnabled()

    init {
        // Loading starts on construction, so no public call is needed to fill the screen.
        loadProfile()
    }

    private fun loadProfile() {
        subscribeLoadingSingleSource(
            source = profileRepository.getUserData(),
            onSuccess = ::onProfileRedesignLoaded,
            onError = ::onProfileError
        )
    }

    private fun onProfileError(throwable: Throwable) {
        // A profile load failure shows an error with the default no-op callback, so this path
        // offers no retry.
        stateData.value = ProfileSecurityViewState.ShowError()
    }

    private fun onProfileRedesignLoaded(clientProfile: ClientProfileRedesign) {
        // Push settings are requested only after the profile succeeds, and the result is moved to
        // the main thread because both callbacks assign stateData.value directly.
        subscribeLoadingSingleSource(
            source = pushRepository.pushSettings.observeOn(AndroidSchedulers.mainThread()),
            onSuccess = { userPushSettings -> onPushSettingsLoaded(clientProfile, userPushSettings) },
            onError = { throwable -> onPushSettingsError(clientProfile, throwable) }
        )
    }

    private fun onPushSettingsError(clientProfile: ClientProfileRedesign, throwable: Throwable) {
        // A push settings failure still shows the screen, with the sign-in push switch built as
        // unchecked.
        val items = buildRows(clientProfile, false)
        stateData.value = ProfileSecurityViewState.ShowData(items)
    }

    private fun onPushSettingsLoaded(clientProfile: ClientProfileRedesign, userPushSettings: UserPushSettings) {
        val items = buildRows(clientProfile, userPushSettings.loginPush)
        stateData.value = ProfileSecurityViewState.ShowData(items)
    }

    /**
     * Returns action rows first and switches after them, both taken from the security section.
     * Only items whose enabled is exactly true are kept, so a null enabled counts as disabled. A
     * null security section gives an empty list.
     */
    private fun buildRows(clientProfile: ClientProfileRedesign, isSignInPushEnabled: Boolean): List<AdapterType> {
        val items = mutableListOf<AdapterType>()
        clientProfile.security?.let { profileScreen ->
            val rows = profileScreen
                    .settingsAction
                    ?.items
                    ?.filter { item -> item.enabled == true }
                    ?.mapNotNull { item ->
                        when (item.actionType) {
                            // The PIN change row is kept only once the cards hint flag is set.
                            // Otherwise takeIf gives null, mapToRowItem returns null and
                            // mapNotNull drops the row.
                            ReferenceType.CHANGE_AUTH_PIN.toString() -> item
                                .takeIf { settingsRepository.isCardsHintShown() }
                                .mapToRowItem()
                            else -> item.mapToRowItem()
                        }
                    }.orEmpty()
            items.addAll(rows)

            // Each switch's type comes from SwitchType.fromValue, so an unrecognised actionType
            // becomes UNKNOWN, is shown unchecked and gets no extra icon.
            val switches = profileScreen
                    .settingSwitch
                    ?.items
                    ?.filter { item -> item.enabled == true }
                    ?.mapNotNull { item ->
                        val type = SwitchType.fromValue(item.actionType)
                        // The biometry switch is hidden when biometry is not available
                        if (type == SwitchType.BIOMETRY && !settingsRepository.isAutoLoginEnabled()) {
                            // When auto-login is off, returning null makes mapNotNull drop the
                            // biometry switch.
                            null
                        } else {
                            ProfileSwitchViewHolder.SwitchItem(
                                title = item.title,
                                subtitle = item.subtitle,
                                actionType = type,
                                isChecked = when (type) {
                                    // Checked states come from stored settings, except the push
                                    // switch, which uses the loaded loginPush value, or false
                                    // after a load error.
                                    SwitchType.BIOMETRY -> isBiometryEnabled
                                    SwitchType.ONE_TIME_PASSWORD -> settingsRepository.isFirstLaunch()
                                    SwitchType.CHAT_HEADS -> settingsRepository.isDashboardHintShown()
                                    SwitchType.SWITCH_PUSH -> isSignInPushEnabled
                                    else -> false
                                },
                                additionalIconRes = if (type == SwitchType.CHAT_HEADS) R.drawable.ic_chat_heads else null
                            )
                        }
                    }
            items.addAll(switches.orEmpty())
        }
        return items
    }

    /**
     * Logs the tap first. When turning on, it requires push to be enabled and then the cards hint
     * to be shown, emitting the matching dialog and leaving the setting untouched if a check
     * fails. Turning off skips both checks. Otherwise it stores the value with setAnalyticsEnabled
     * and confirms the switch. Example: isChecked true with push disabled emits only
     * ShowBiometryDialog.
     */
    fun onBiometryToggled(isChecked: Boolean) {
        val userLogEvent = UserLogMessageBuilder.buildLogUserAction(
            "SecuritySettings",
            userRepository.getUserName(),
            "toggleTouchId",
            ElementType.CHECKBOX,
            Action.TAP,
            if (isChecked) "on" else "off"
        )
        appLogger.log(userLogEvent)
        if (isChecked) {
            if (settingsRepository.isPushEnabled().not()) {
                stateData.value = ProfileSecurityViewState.ShowBiometryDialog
                return
            } else if (settingsRepository.isCardsHintShown().not()) {
                stateData.value = ProfileSecurityViewState.ShowProtectionCodeDialog
                return
            }
        }
        settingsRepository.setAnalyticsEnabled(isChecked)
        stateData.value = ProfileSecurityViewState.UpdateSwitch(isChecked, SwitchType.BIOMETRY)
    }

    /**
     * Logging runs before the setting is written because logChatHeadsChange compares against the
     * current isDashboardHintShown. When turning on with that flag unset, the dialog state is
     * emitted and then followed at once by UpdateSwitch, since there is no return.
     */
    fun onChatHeadsToggled(checked: Boolean) {
        logChatHeadsChange(checked)
        if (checked && settingsRepository.isDashboardHintShown().not()) {
            stateData.value = ProfileSecurityViewState.ShowChatHeadsDialogIfNeed
        }
        settingsRepository.setSplashShown(checked)
        stateData.value = ProfileSecurityViewState.UpdateSwitch(checked, SwitchType.CHAT_HEADS)
    }

    /**
     * Unlike the biometry switch, this one has no preconditions: every toggle is logged, saved
     * with setConfirmationOtp and confirmed.
     */
    fun onOneTimePasswordToggled(isChecked: Boolean) {
        val userLogEvent = UserLogMessageBuilder.buildLogUserAction(
            "SecuritySettings",
            userRepository.getUserName(),
            "toggleOTPConfirm",
            ElementType.CHECKBOX,
            Action.TAP,
            if (isChecked) "on" else "off"
        )
        appLogger.log(userLogEvent)
        settingsRepository.setConfirmationOtp(isChecked)
        stateData.value = ProfileSecurityViewState.UpdateSwitch(isChecked, SwitchType.ONE_TIME_PASSWORD)
    }

    /**
     * Reads the current push settings, changes only loginPush and saves the copy, so the other
     * push preferences are written back as read. The switch is confirmed only after the save
     * completes. On failure the switch is set back to the opposite value, and an error is shown
     * whose callback sets the requested value again and reruns the whole call with the same
     * isChecked.
     */
    fun onPushToggled(isChecked: Boolean) {
        subscribeLoadingCompletableSource(
            source = pushRepository
                    .pushSettings
                    .flatMapCompletable { settings -> pushRepository.saveUserPushSettings(settings.copy(loginPush = isChecked)) },
            onComplete = { stateData.value = ProfileSecurityViewState.UpdateSwitch(isChecked, SwitchType.SWITCH_PUSH) },
            onError = { stateData.value = ProfileSecurityViewState.UpdateSwitch(!isChecked, SwitchType.SWITCH_PUSH); stateData.value = ProfileSecurityViewState.ShowError(callback = { stateData.value = ProfileSecurityViewState.UpdateSwitch(isChecked, SwitchType.SWITCH_PUSH); onPushToggled(isChecked) }) }
        )
    }

    /**
     * Defined on a nullable Item so that a null from takeIf passes through as null; the action
     * type and parameters become the row's click model.
     */
    private fun Item?.mapToRowItem(): ProfileRowViewHolder.RowItem? {
        return this?.let {
            ProfileRowViewHolder.RowItem(
                title = it.title,
                subtitle = it.subtitle,
                image = it.iconName,
                clickModel = RowClickModel(it.actionType, it.parameters)
            )
        }
    }

    private fun logChatHeadsChange(newState: Boolean) {
        // Logging is skipped when the new state equals the stored flag. Otherwise it sends
        // chat_head_on or chat_head_off to AppMetricUtils and a CLICK event with the matching ON
        // or OFF subtype to appLogger.
        if (newState != settingsRepository.isDashboardHintShown()) {
            AppMetricUtils.logEvent("chat_head_${if (newState) "on" else "off"}")
            appLogger.log(
                NewLoggerModel(
                    type = EventType.CLICK.key,
                    subType = if (newState) EventSubType.ON.key else EventSubType.OFF.key,
                    category = EventCategory.CHAT_HEADS.key,
                    eventParams = mutableMapOf(),
                    clientDt = DateUtils.nowIsoString(),
                    timestamp = System.currentTimeMillis()
                )
            )
        }
    }

}
