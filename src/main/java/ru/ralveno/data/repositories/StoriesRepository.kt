package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.ralveno.data.models.StoriesWrapper

import ru.ralveno.data.models.postbankdbo.model.notifications.FormatCode
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationsTemplateModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ResponseType

interface StoriesRepository {
    fun observeStories(): Observable<StoriesWrapper>
    fun refreshStories()
    fun getStory(id: String?): Single<*>
    /**
     * This returns synchronously and nullably, unlike getStory, so the caller must handle a
     * missing template. Only the template code of sendNotificationResponse may be null.
     */
    fun getNotificationTemplate(templateId: String?): NotificationsTemplateModel?
    fun sendNotificationResponse(
        notificationModel: NotificationModel,
        selectedNotificationFormatCode: FormatCode,
        type: ResponseType,
        templateCode: String?
    ): Completable
    /**
     * The id of the story dismissed last, or null when none was dismissed in the last 10 minutes.
     */
    fun getStoryNotificationId(): String?
    fun removeStory(id: String?)
    fun dismissNotification(notificationId: String)
    fun clearCache()
}
