package ru.ralveno.data.interactors

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.TreeMap
import ru.elletra.push.sdk.model.WingsPushSDK
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.push.observables.FirebaseMessagingTokenObservable
import ru.ralveno.push.observables.WingsUpdateSubscriberInfo

/**
 * Push glue over [PushRepository]: the FCM token, registering it with the push service, the
 * notification permission and the read status of messages.
 */
class AppPushInteractor(
    private val context: Context,
    private val pushRepository: PushRepository,
    private val sdk: WingsPushSDK
) : PushInteractor {

    private val tokens = PublishSubject.create<String>()
    private val permission = BehaviorSubject.create<Boolean>()
    private val messageStatus = PublishSubject.create<Boolean>()
    private var lastToken: String? = null

    override fun observePushMessages(): Observable<*> = pushRepository.observePushes()

    override fun getPushToken(): Single<String> =
        Single.create(FirebaseMessagingTokenObservable())
            .doOnSuccess { token ->
                if (token != lastToken) {
                    lastToken = token
                    tokens.onNext(token)
                }
            }

    override fun observeTokenUpdates(): Observable<*> = tokens

    override fun requestPushPermission(): Single<Boolean> =
        Single.fromCallable { notificationsEnabled() }.doOnSuccess { permission.onNext(it) }

    override fun observePushSettings(): Observable<Boolean> = permission.distinctUntilChanged()

    override fun observeDeliveries(): Observable<*> = pushRepository.observeAllPushes()

    override fun clearPushState() {
        pushRepository.resetPushState()
        pushRepository.clearPushNotifications()
    }

    override fun observeMessagesSince(since: Date): Observable<*> = pushRepository.observePushesFrom(since)

    override fun checkPostNotification(skipChecks: Boolean) {
        val enabled = notificationsEnabled()
        if (skipChecks || permission.value != enabled) permission.onNext(enabled)
    }

    /** Fetches the FCM token and stores it with the subscriber on the push service. */
    override fun registerPush(fromPush: Boolean): Single<*> =
        getPushToken().flatMap { token ->
            val attributes = TreeMap<String, String>().apply {
                put("token", token)
                put("push-allowed", if (notificationsEnabled()) "1" else "0")
                put("lastModified", System.currentTimeMillis().toString())
            }
            Single.create(WingsUpdateSubscriberInfo(sdk, sdk.address ?: "", attributes))
        }.subscribeOn(Schedulers.io())

    override fun observeMessageStatus(): Observable<Boolean> = messageStatus

    override fun handleMessageById(fromPushState: Boolean, messageId: String): Single<*> =
        pushRepository.getPushById(messageId).doOnSuccess {
            pushRepository.markMessageRead(messageId)
            messageStatus.onNext(fromPushState)
        }

    private fun notificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
