/*
 * Contract for dashboard header notifications. Two read-only state flows expose the current header
 * notification and the session's notification list, and the three methods are the only way callers
 * change either of them.
 */
package ru.ralveno.domain.interactor

import kotlinx.coroutines.flow.StateFlow
import ru.ralveno.data.models.config.DashboardHeaderNotification
import ru.ralveno.data.models.config.DashboardHeaderNotificationType
import ru.ralveno.domain.model.HeaderNotification

interface HeaderNotificationInteractor {
    val headerNotification: StateFlow<DashboardHeaderNotification>
    val sessionNotificationsFlow: StateFlow<List<HeaderNotification>>

    fun dismissNotification(notificationType: DashboardHeaderNotificationType)
    fun addNotificationsToSession(notifications: List<HeaderNotification>)
    fun setHeaderNotification(notification: DashboardHeaderNotification)
}
