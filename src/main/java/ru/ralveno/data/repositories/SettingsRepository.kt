/*
 * Keeps app flags and timestamps that are read and written synchronously, with no Rx types.
 * Tutorials are keyed by TutorialId, popups by a String type and header notification times by
 * DashboardHeaderNotificationType. Most other members are single Boolean flags, such as splash,
 * first launch, onboarding, analytics, push, auto-login, fingerprint and hint states. Some flags
 * expose only a reader here and some only a writer.
 */
package ru.ralveno.data.repositories

import ru.ralveno.data.models.config.DashboardHeaderNotificationType
import ru.ralveno.data.models.tutorial.TutorialId

interface SettingsRepository {

    fun isLocationGranted(): Boolean
    fun setSplashShown(value: Boolean)

    fun isTutorialShown(tutorialId: TutorialId): Boolean

    fun setTutorialNeeded(tutorialId: TutorialId, isNeed: Boolean)
    fun isAutoLoginEnabled(): Boolean
    fun isFirstLaunch(): Boolean
    fun setFirstLaunch(isFirst: Boolean)
    fun setAnalyticsEnabled(isEnabled: Boolean)
    fun setOnboardingDone(value: Boolean)
    fun isOnboardingDone(): Boolean
    fun isFingerprintEnabled(): Boolean
    fun isDashboardHintShown(): Boolean
    fun isCardsHintShown(): Boolean
    fun isAnalyticsEnabled(): Boolean
    fun isPushEnabled(): Boolean
    fun setUpdateDialogHidden(untilUpdate: Boolean)
    fun isBiometryHintShown(): Boolean
    fun setBiometryHintShown(shown: Boolean)
    /**
     * The time comes back as a nullable Long while the setter takes a non-null Long in
     * milliseconds, so a caller must handle null.
     */
    fun getHeaderNotificationTime(notificationType: DashboardHeaderNotificationType): Long?
    fun setHeaderNotificationTime(notificationType: DashboardHeaderNotificationType, timeInMills: Long)

    fun isPopupClosed(type: String): Boolean
    fun setPopupClosed(type: String, isClose: Boolean)

    fun setConfirmationOtp(isConfirmationOtp: Boolean)
}
