/*
 * Exposes user and device settings by reading and writing flags in the prefs object inherited from
 * AppBaseRepository, in the secure preferences from Preferences.getSecurePrefs(), and in
 * RatePreferences. Some answers are computed live rather than stored: BiometricManager gives the
 * biometric state and Settings gives the overlay permission. RatePreferences entries are keyed by
 * the endpoint config tag together with the user name, so the same flag is stored separately for
 * each environment and user.
 */
package ru.ralveno.data.repositories

import android.content.Context
import android.provider.Settings
import androidx.biometric.BiometricManager
import ru.lantero.Prometheus.app.Preferences
import ru.lantero.Prometheus.ui.fragment.screen.account.rate.RatePreferences
import ru.ralveno.data.models.config.DashboardHeaderNotificationType
import ru.ralveno.data.models.tutorial.TutorialId

open class AppSettingsRepository(
    private val appContext: Context,
    private val configRepository: ConfigRepository,
    private val userRepository: UserRepository
) : AppBaseRepository(appContext), SettingsRepository {

    override fun isTutorialShown(tutorialId: TutorialId): Boolean {
        // Tutorial state is keyed by the enum constant's name, so renaming a TutorialId constant
        // makes its stored state unreachable.
        return prefs.isTutorialState(tutorialId.name)
    }

    override fun setTutorialNeeded(tutorialId: TutorialId, isNeed: Boolean) {
        prefs.setTutorialState(tutorialId.name, isNeed)
    }

    override fun isOnboardingDone(): Boolean {
        return prefs.isShowTutorialDetailed
    }

    override fun setOnboardingDone(value: Boolean) {
        prefs.setIsShowTutorialDetailed(value)
    }

    override fun isFirstLaunch(): Boolean {
        return prefs.isShowTutorialTimeline
    }

    override fun setFirstLaunch(value: Boolean) {
        prefs.setIsShowTutorialTimeline(value)
    }

    override fun setSplashShown(value: Boolean) {
        prefs.setUseChatHeads(value)
    }

    override fun isCardsHintShown(): Boolean {
        // When secure preferences are unavailable (null), this reports false instead of throwing.
        return Preferences.getSecurePrefs()?.hasProtectionCode() ?: false
    }

    override fun isDashboardHintShown(): Boolean {
        // True only when the stored flag is set and the app can currently draw overlays; revoking
        // the overlay permission turns this false without changing the stored flag.
        return prefs.isUseChatHeads && hasOverlayPermission()
    }

    override fun setBiometryHintShown(value: Boolean) {
        prefs.setIsShowTutorialDashboard(value)
    }

    private fun hasOverlayPermission(): Boolean {
        return Settings.canDrawOverlays(appContext)
    }

    override fun isFingerprintEnabled(): Boolean {
        // Falls back to false when secure preferences are null.
        return Preferences.getSecurePrefs()?.isFingerprintEnterEnabled ?: false
    }

    override fun isBiometryHintShown(): Boolean {
        return prefs.isShowTutorialDashboard
    }

    override fun getHeaderNotificationTime(notificationType: DashboardHeaderNotificationType): Long? {
        // Returns whatever time was stored for this notification type, and may be null.
        return prefs.getHeaderNotificationRemoveTime(notificationType)
    }

    override fun setHeaderNotificationTime(
        notificationType: DashboardHeaderNotificationType,
        timeInMills: Long
    ) {
        prefs.setHeaderNotificationRemoveTime(notificationType, timeInMills)
    }

    override fun isPopupClosed(type: String): Boolean {
        return prefs.isPfmBannerClosed(type)
    }

    override fun setPopupClosed(type: String, isClose: Boolean) {
        prefs.savePfmBannerClosed(type, isClose)
    }

    override fun isAutoLoginEnabled(): Boolean {
        // True for every canAuthenticate() result except BIOMETRIC_ERROR_NO_HARDWARE, so a device
        // with biometric hardware but no enrolled biometrics still returns true.
        return BiometricManager.from(appContext)
            .canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
    }

    override fun isPushEnabled(): Boolean {
        // Stricter than isAutoLoginEnabled: true only for BIOMETRIC_SUCCESS, so for example a
        // device with no enrolled biometrics returns false here.
        return BiometricManager.from(appContext)
            .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
    }

    override fun setConfirmationOtp(isConfirmationOtp: Boolean) {
        prefs.isConfirmationOtp = isConfirmationOtp
    }

    override fun isLocationGranted(): Boolean {
        return RatePreferences.shouldShowRatingBar(
            configRepository.getEndpointConfig().tag,
            userRepository.getUserName()
        )
    }

    override fun setUpdateDialogHidden(untilUpdate: Boolean) {
        // Both branches write for the same tag and user pair; untilUpdate selects the until-update
        // variant over the plain one.
        if (untilUpdate) {
            RatePreferences.setDontShowRatingBarUntilUpdate(
                configRepository.getEndpointConfig().tag,
                userRepository.getUserName()
            )
        } else {
            RatePreferences.setDontShowRatingBar(
                configRepository.getEndpointConfig().tag,
                userRepository.getUserName()
            )
        }
    }

    override fun setAnalyticsEnabled(isEnabled: Boolean) {
        Preferences.getSecurePrefs()?.isFingerprintEnterEnabled = isEnabled
    }

    override fun isAnalyticsEnabled(): Boolean {
        return Preferences.getSecurePrefs()?.isFingerprintEnterEnabled ?: false
    }

}
