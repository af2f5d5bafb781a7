/*
 * Loads loan notifications ("stories"), caches them by id in cacheLegacy.stories, and then fetches
 * each template they reference once, returning the filled cache as a StoriesWrapper.
 * observeStories clears that cache and then runs buildCacheResponse, which hands the parsed list
 * to buildStories. The id of a dismissed story is kept separately, in the expiring cache, under
 * one fixed key. Responses to a notification are posted through LoanApiService, and each network
 * call is subscribed on Schedulers.io().
 */
package ru.ralveno.data.repositories

import android.content.Context
import com.lorlatec.falcon.models.Duration
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.ralveno.api.CardServiceApi
import ru.ralveno.data.models.StoriesWrapper
import ru.ralveno.data.models.loan.NotificationResponseActionModel
import ru.ralveno.data.models.postbankdbo.model.notifications.FormatCode
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationsTemplateModel
import ru.ralveno.data.models.postbankdbo.model.notifications.ResponseType
import ru.ralveno.loans.api.LoanApiService

open class AppStoriesRepository(
        context: Context,
        private val cardServiceApi: CardServiceApi,
        private val loanRepository: LoanRepository,
        private val loanApi: LoanApiService
) : AppBaseRepository(context), StoriesRepository {

    /**
     * Passed as the expiry when dismissNotification stores an id, so the dismissal is remembered
     * for ten minutes.
     */
    private val cacheDuration = Duration(10, TimeUnit.MINUTES)


    override fun getStoryNotificationId(): String? {
        // Returns null when nothing is stored or when the stored value is not a String.
        return cache.get(CACHE_KEY_STORY) as? String
    }

    override fun removeStory(id: String?) {
        // If no notification is cached under this id, nothing changes.
        cacheLegacy.stories.notifications[id]?.apply {
            isClosable = true
        }
    }

    override fun getStory(id: String?): Single<*> {
        return loanApi
                .getNotification(id).map {
                    // Takes the first element of the "notification" array; an empty or missing
                    // array throws inside map and ends the Single with an error.
                    return@map NotificationModel.getNotificationsFromJson(it.get("notification").asJsonArray)[0]
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun refreshStories() {
        cacheLegacy.stories.clear()
    }

    override fun getNotificationTemplate(templateId: String?): NotificationsTemplateModel? {
        return cacheLegacy.stories.getTemplate(templateId)
    }

    override fun observeStories(): Observable<StoriesWrapper> {
        // The cache is cleared immediately when observeStories is called, before anyone
        // subscribes, and the Observable then emits one StoriesWrapper and completes.
        refreshStories()
        return buildCacheResponse()
                .toObservable()
    }

    override fun dismissNotification(notificationId: String) {
        // Every dismissal uses the same key, so only the most recently dismissed id is remembered.
        cache.put(CACHE_KEY_STORY, notificationId, cacheDuration)
    }

    override fun sendNotificationResponse(
        notificationModel: NotificationModel,
        selectedNotificationFormatCode: FormatCode,
        type: ResponseType,
        templateCode: String?
    ): Completable {
        // The response type, template code and chosen format group and id travel with the model in
        // one request body; the result is not moved to the main thread.
        return loanApi.sendNotificationResponse(
            NotificationResponseActionModel(
                notificationModel,
                type,
                templateCode,
                selectedNotificationFormatCode.formatGroupId,
                selectedNotificationFormatCode.formatId,
            )
                .toRequestJson()
        )
            .subscribeOn(Schedulers.io())
    }

    // Caches the loaded notifications by id, then loads the templates they reference
    private fun buildCacheResponse() : Single<StoriesWrapper> {
        return loanRepository.getLoanNotifications("MB")
                .subscribeOn(Schedulers.io())
                .map {
                    return@map NotificationModel.getNotificationsFromJson(it) ?: listOf()
                }
                .flatMap {
                    // An empty response keeps the notifications already in the cache
                    // (observeStories has just cleared it) and only refreshes the timestamp.
                    if (it.isEmpty()) {
                        cacheLegacy.stories.timestamp = System.currentTimeMillis()
                        return@flatMap Single.just(cacheLegacy.stories)
                    }
                    // The old entries are cleared before refilling, so notifications missing from
                    // the new response do not remain.
                    cacheLegacy.stories.notifications.clear()
                    it.forEach { item ->
                        item.notificationId?.let {
                            id -> cacheLegacy.stories.notifications[id] = item
                        }
                    }
                    buildStories(
                            it
                    )
                }
    }

    // Each template is requested once; a null entry marks a template that is already being loaded
    private fun buildStories(response: List<NotificationModel>): Single<StoriesWrapper> {
        return Observable
                .fromIterable(
                        response
                )
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // Gathers the non-null template codes from every format of each notification;
                    // a missing form or format list adds nothing.
                    Observable.fromIterable(
                            it?.form?.format?.formats?.map { item ->
                                item.templateCode
                            }?.filterNotNull() ?: listOf()
                    )
                }
                .distinct()
                .flatMap {
                    // The null placeholder marks a code as taken before its request finishes, so a
                    // code already in the map is never requested again. For example, codes A, B
                    // and B become A and B after distinct, which gives two requests. If a request
                    // fails, onErrorReturnItem swallows the error and the placeholder stays null.
                    if (!cacheLegacy.stories.templates.containsKey(it)) {
                        cacheLegacy.stories.templates[it] = null
                        cardServiceApi
                                .getNotificationsTemplate(it, "template").toObservable().map {  item ->
                                    item.id = it
                                    // The template is given its code as its id before it is stored
                                    // under that code.
                                    cacheLegacy.stories.templates[it] = item
                                }
                                .onErrorReturnItem(Unit)
                    } else {
                        Observable.just<Unit>(Unit)
                    }
                }
                .toList().map {
                    // toList waits until every template request has finished or been swallowed, so
                    // the timestamp marks a complete load.
                    cacheLegacy.stories.timestamp = System.currentTimeMillis()
                    return@map cacheLegacy.stories
                }
    }

    companion object {
        private const val CACHE_KEY_STORY = "storyNotificationId"
    }
}
