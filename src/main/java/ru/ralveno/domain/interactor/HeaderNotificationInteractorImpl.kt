/*
 * Holds header notification state in memory as MutableStateFlows that are exposed read-only, and
 * saves the dismissal time of invoice notifications in the settings repository.
 * addNotificationsToSession fills the session list only until the first dismissNotification call.
 * That call sets a flag that blocks every later addition for the life of this instance. An invoice
 * notification is left out of the list when it was dismissed recently, which is judged from the
 * stored time.
 */
package ru.ralveno.domain.interactor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.ralveno.data.models.config.DashboardHeaderNotification
import ru.ralveno.data.models.config.DashboardHeaderNotificationType
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.domain.model.HeaderNotification
import ru.ralveno.utils.text.DateUtils
import java.util.Date

class HeaderNotificationInteractorImpl(private val settingsRepository: SettingsRepository) : HeaderNotificationInteractor {

    private val _sessionNotifications: MutableStateFlow<List<HeaderNotification>> = MutableStateFlow(emptyList())
    override val sessionNotificationsFlow: StateFlow<List<HeaderNotification>>
        get() = _sessionNotifications

    private val _headerNotification: MutableStateFlow<DashboardHeaderNotification> = MutableStateFlow(DashboardHeaderNotification())
    override val headerNotification: StateFlow<DashboardHeaderNotification>
        get() = _headerNotification

    /**
     * Set to true by the first dismissal and never reset in this class, so each
     * addNotificationsToSession call after that returns without doing anything.
     */
    private val notificationsAdded: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun dismissNotification(notificationType: DashboardHeaderNotificationType) {

        when (notificationType) {

            // Only INVOICES dismissals are saved, as current epoch millis;
            // addNotificationsToSession reads this value back to hide invoices for a while.
            DashboardHeaderNotificationType.INVOICES -> settingsRepository.setHeaderNotificationTime(
                DashboardHeaderNotificationType.INVOICES,
                System.currentTimeMillis()
            )

            else -> {
                // No-op
            }
        }
        // Replaces the whole list with a single NotificationNone whatever type was dismissed, so
        // every other session notification disappears as well.
        _sessionNotifications.value = listOf(HeaderNotification.NotificationNone())
        notificationsAdded.value = true
    }

    override fun setHeaderNotification(notification: DashboardHeaderNotification) {
        _headerNotification.value = notification
        // The value is reset to a default right after it is set, so once this call returns the
        // flow's current value is always a fresh DashboardHeaderNotification.
        _headerNotification.value = DashboardHeaderNotification()
    }

    override fun addNotificationsToSession(notifications: List<HeaderNotification>) {

        if (!notificationsAdded.value) {

            val list: MutableList<HeaderNotification> = mutableListOf()
            list.addAll(notifications)

            // invoices
            val invoices = notifications.firstOrNull { it.configNotification.id == DashboardHeaderNotificationType.INVOICES }
            // Only the first INVOICES entry is considered; with none, or with no stored dismissal
            // time, the list passes through unchanged apart from sorting.
            if (invoices != null) {
                val notifDate: Long? = settingsRepository.getHeaderNotificationTime(DashboardHeaderNotificationType.INVOICES)
                if (notifDate != null) {
                    val notifDateMillis = notifDate.toLong()
                    // True when DateUtils.Compare.countDaysBetween reports fewer than 2 between
                    // the stored dismissal and now; a count of 1 removes the invoices entry and a
                    // count of 3 keeps it.
                    val datePassed = DateUtils.Compare.countDaysBetween(Date(notifDateMillis), Date()) < 2

                    if (datePassed) {
                        list.remove(invoices)
                    }
                }
            }

            // Sorted ascending by configNotification.order; sortedBy is stable, so entries with
            // equal order keep their input order.
            _sessionNotifications.value = list.sortedBy { it.configNotification.order }
        }
    }
}
