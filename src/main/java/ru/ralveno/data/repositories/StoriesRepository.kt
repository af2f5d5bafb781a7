package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.ralveno.data.models.postbankdbo.model.notifications.FormatCode
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationsTemplateModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ResponseType

interface StoriesRepository {
    fun observeStories(): Observable<*>
    fun refreshStories()
    fun getStory(id: String?): Single<*>
    /**
     * This returns synchronously and nullably, unlike getStory, so the caller must handle a
     * missing template. Every argument of sendNotificationResponse may also be null.
     */
    fun getNotificationTemplate(templateId: String?): NotificationsTemplateModel?
    fun sendNotificationResponse(
        notificationModel: NotificationModel?,
        selectedNotificationFormatCode: FormatCode?,
        type: ResponseType?,
        templateCode: String?
    ): Completable
    /**
     * storyId is non-null, unlike the nullable ids that getStory and removeStory accept.
     */
    val storyId: String
    fun removeStory(id: String?)
    fun dismissNotification(notificationId: String)
    fun clearCache()
}
