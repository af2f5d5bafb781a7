/*
 * Turns single-notification actions into repository requests. Read and archive each wrap the one
 * id in an ArchiveNotificationRequestBody. Each returns the repository's Single without
 * subscribing, or null when there is nothing to send, so callers must null-check and subscribe
 * themselves.
 */
package ru.ralveno.selfemployed.entry.account.notifications

import io.reactivex.Single
import ru.ralveno.model.response.ArchiveNotificationRequestBody
import ru.ralveno.model.response.FtsNotificationsList
import ru.ralveno.repository.SelfEmployedRepository

class FtsNotificationInfoInteractor(private val repository: SelfEmployedRepository) {
    /**
     * A null id gives null; otherwise the id goes out as a one-element list through the
     * repository's unarchiveNotification call.
     */
    fun markAsReadById(notificationId: String?): Single<*>? {
        return if (notificationId != null) {
            val body = ArchiveNotificationRequestBody(listOf(notificationId))
            repository.unarchiveNotification(body)
        } else null
    }

    fun archiveById(notificationId: String?): Single<*>? {
        return if (notificationId != null) {
            val body = ArchiveNotificationRequestBody(listOf(notificationId))
            repository.archiveNotification(body)
        } else null
    }

    fun clearCache() {
        repository.clearSession()
    }

    fun fetchNotifications(): Single<List<FtsNotificationsList.FtsNotification>?> {
        @Suppress("UNCHECKED_CAST")
        return repository.getSelfEmployedProfile().map { it as List<FtsNotificationsList.FtsNotification>? }
    }

    /**
     * Only notifications flagged isNew produce a request; one that is already read returns null,
     * so no call is made.
     */
    fun markAsRead(notification: FtsNotificationsList.FtsNotification): Single<*>? {
        return if (notification.isNew) markAsReadById(notification.id) else null
    }

    /**
     * Unlike markAsRead, this sends a request for any notification that has an id, new or not.
     */
    fun archive(notification: FtsNotificationsList.FtsNotification): Single<*>? {
        return archiveById(notification.id)
    }
}
