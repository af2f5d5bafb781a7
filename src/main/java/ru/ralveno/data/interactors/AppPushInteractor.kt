package ru.ralveno.data.interactors

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.TreeMap
import ru.elletra.push.sdk.model.WingsPushSDK
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.chat.ChatImportantMessageResponse
import ru.ralveno.data.models.chat.ChatImportantMessageWithButton
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.repositories.ChatRepository
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.push.observables.FirebaseMessagingTokenObservable
import ru.ralveno.push.observables.WingsSubscribeObservable
import ru.ralveno.push.observables.WingsUpdateSubscriberInfo

/**
 * Push glue over [PushRepository]: the FCM token, registering it with the push service, the
 * notification permission and the read status of messages; the chat's important message and unread
 * counts through [ChatRepository] (signed out: the widget endpoints under the saved refresh token).
 */
class AppPushInteractor(
    private val context: Context,
    private val pushRepository: PushRepository,
    private val sdk: WingsPushSDK,
    private val chatRepository: ChatRepository,
    private val userRepository: UserRepository
) : PushInteractor {

    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private val tokens = PublishSubject.create<String>()
    private val permission = BehaviorSubject.create<Boolean>()
    private val messageStatus = PublishSubject.create<ChatRoomModel>()
    private var lastToken: String? = null

    /** The unsorted chat's messages: every push shown, as the chat heads read them. */
    override fun observePushMessages(): Observable<*> = pushRepository.observePushesFrom(Date(0)).map { (it as Triple<*, *, *>).first }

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

    /** After each push shown: the unread count and whether any are pending, as the password screen's badge reads them (the lock screen's pair). */
    override fun observeDeliveries(): Observable<*> =
        pushRepository.observeAllPushes().map { Pair(pushRepository.getUnreadCount(), pushRepository.pendingCount > 0) }

    override fun clearPushState() {
        pushRepository.resetPushState()
        pushRepository.clearPushNotifications()
    }

    override fun observeMessagesSince(since: Date): Observable<*> = pushRepository.observePushesFrom(since)

    override fun checkPostNotification(skipChecks: Boolean) {
        val enabled = notificationsEnabled()
        if (skipChecks || permission.value != enabled) permission.onNext(enabled)
    }

    /**
     * Subscribes the device on the push service when the SDK has no subscriber yet (key: the client, prefix: the
     * device), then fetches the FCM token and stores it with the subscriber.
     */
    override fun registerPush(fromPush: Boolean): Single<*> =
        subscribe().flatMap { getPushToken() }.flatMap { token ->
            val attributes = TreeMap<String, String>().apply {
                put("token", token)
                put("push-allowed", if (notificationsEnabled()) "1" else "0")
                put("lastModified", System.currentTimeMillis().toString())
            }
            Single.create(WingsUpdateSubscriberInfo(sdk, sdk.address ?: "", attributes))
        }.subscribeOn(Schedulers.io())

    private fun subscribe(): Single<Boolean> =
        if (sdk.address != null) Single.just(true)
        else Single.create(WingsSubscribeObservable(sdk, userRepository.getUserId(), userRepository.getDeviceId(), null))

    override fun observeMessageStatus(): Observable<ChatRoomModel> = messageStatus

    override fun handleMessageById(signedIn: Boolean, messageId: String): Maybe<ChatImportantMessageWithButton> =
        loadImportantMessage(signedIn)
            .doOnSuccess { pushRepository.markMessageRead(messageId) }
            .filter { it.message.messageId == messageId }
            .map { ChatImportantMessageWithButton(it, null) }

    override fun getImportantMessage(signedIn: Boolean): Single<Optional<ChatImportantMessageWithButton>> =
        loadImportantMessage(signedIn)
            .map { Optional(ChatImportantMessageWithButton(it, null)) }
            .toSingle(Optional(null))

    override fun onPushPopupShown() {
        prefs.edit().putLong(KEY_POPUP_SHOWN, System.currentTimeMillis()).apply()
        checkPostNotification()
    }

    override fun setPushEnabled(enabled: Boolean) {
        val attributes = TreeMap<String, String>().apply {
            put("push-allowed", if (enabled) "1" else "0")
            put("lastModified", System.currentTimeMillis().toString())
        }
        Single.create(WingsUpdateSubscriberInfo(sdk, sdk.address ?: "", attributes))
            .subscribeOn(Schedulers.io())
            .subscribe({ if (it) permission.onNext(enabled && notificationsEnabled()) }, {})
    }

    override fun observeUnreadChatMessages(): Observable<Boolean> =
        onEveryPush { chatRepository.loadUnreadRooms() }.map { it > 0 }

    override fun unreadCount(): Observable<Pair<Int, Boolean>> =
        onEveryPush {
            val token = userRepository.getRefreshToken()
            if (token == null) Single.just(0) else chatRepository.getChatAttachments(token)
        }.map { it to (pushRepository.getUnreadCount() > 0) }

    /** Signed in through the chat api, otherwise through the widget endpoint; none without a refresh token. */
    private fun loadImportantMessage(signedIn: Boolean): Maybe<ChatImportantMessageResponse> {
        if (signedIn) return chatRepository.getChatRooms().toMaybe()
        val token = userRepository.getRefreshToken() ?: return Maybe.empty()
        return chatRepository.loadChatSettings(token).toMaybe()
    }

    /** [count] now and after every push that arrives; a failed count reads as 0. */
    private fun onEveryPush(count: () -> Single<Int>): Observable<Int> =
        Observable.just(Unit).concatWith(pushRepository.observePushes().map { Unit })
            .switchMapSingle { count().onErrorReturnItem(0) }

    private fun notificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    companion object {
        private const val PREFS = "push_interactor"
        private const val KEY_POPUP_SHOWN = "push_popup_shown_at"
    }
}
