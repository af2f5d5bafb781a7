package ru.ralveno.data.repositories

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralveno.data.models.Optional
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.TreeMap
import ru.elletra.push.sdk.model.WingsPushSDK
import ru.ralveno.api.PushServiceApi
import ru.ralveno.data.models.chat.ChatDataParam
import ru.ralveno.data.models.chat.ChatDataParamType
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.models.chat.Message
import ru.ralveno.data.models.chat.MessageDataType
import ru.ralveno.data.models.chat.ParticipantType
import ru.ralveno.data.models.chat.ReplyInfo
import ru.ralveno.data.models.postbankdbo.model.notifications.Content
import ru.ralveno.data.models.push.OtpPushNotificationModel
import ru.ralveno.data.models.push.PushNotificationModel
import ru.ralveno.data.models.push.UserPushSettings
import ru.ralveno.data.models.wings.PushDeviceModel
import ru.ralveno.push.observables.WingsDownloadContentObservable
import ru.ralveno.push.observables.WingsGetSubscriberInfo
import ru.ralveno.push.observables.WingsUpdateSubscriberInfo
import ru.ralveno.utils.text.DateUtils

/**
 * Pushes shown in this run are kept in memory with the time they arrived; the last one opened stays
 * for a screen that starts after it (the lock screen) until push notifications are cleared; counters and the token
 * live in the app's shared preferences, login-push settings on the bank (clientservice/api/userSettings),
 * devices on the push service (Wings SDK).
 */
class AppPushRepository(
    private val context: Context,
    private val api: PushServiceApi,
    private val sdk: WingsPushSDK
) : PushRepository {

    private class Received(val date: Date, val push: PushNotificationModel)

    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val history = mutableListOf<Received>()
    private val pushes = PublishSubject.create<Received>()
    private val opened = BehaviorSubject.createDefault(Optional<PushNotificationModel>(null))
    private val otpPushes = BehaviorSubject.createDefault(Optional<OtpPushNotificationModel>(null))
    private val settings = BehaviorSubject.create<Boolean>()
    private val readIds = mutableSetOf<String>()
    private var devices: List<PushDeviceModel>? = null
    private var listener: WeakReference<*>? = null
    private var listenerRequestCode = 0

    override fun observePushes(): Observable<*> = opened.filter { it.isPresent() }.map { it.get() }

    /** The push's content, downloaded from the push service (the SDK), as PushHandler reads it. */
    override fun observeMessage(messageId: String?): Observable<*> =
        Observable.create(WingsDownloadContentObservable(sdk, messageId.orEmpty()))

    override val pushSubscription: Single<*>
        get() = Single.create(WingsGetSubscriberInfo(sdk, null)).subscribeOn(Schedulers.io())

    override fun loadPushDevices(dropCache: Boolean): Single<List<PushDeviceModel>> {
        val cached = devices
        if (!dropCache && cached != null) return Single.just(cached)
        return Single.create(WingsGetSubscriberInfo(sdk, null))
            .map { it.devices.deviceList }
            .doOnSuccess { devices = it }
            .subscribeOn(Schedulers.io())
    }

    override fun loadUserPushDevices(addRequestAddress: Boolean): Single<*> =
        Single.create(WingsGetSubscriberInfo(sdk, if (addRequestAddress) sdk.address else null))
            .subscribeOn(Schedulers.io())

    override fun getPushById(id: String?): Single<*> = Single.defer {
        val found = synchronized(history) { history.lastOrNull { it.push.id == id } }
        if (found != null) Single.just(found.push) else Single.error(NoSuchElementException("push $id"))
    }

    override val pushHistory: Single<Boolean>
        get() = Single.fromCallable { synchronized(history) { history.isNotEmpty() } }

    override fun getPushDetails(id: String?): Single<*> = getPushById(id)

    override fun clearPushHistory() {
        synchronized(history) { history.clear() }
    }

    override val pushSettings: Single<UserPushSettings>
        get() = api.getUserSettings()
            .map { requireNotNull(it) }
            .doOnSuccess { settings.onNext(it.loginPush) }
            .subscribeOn(Schedulers.io())

    override fun saveUserPushSettings(value: UserPushSettings): Completable =
        api.updateUserSettings(value)
            .doOnSuccess { settings.onNext(it?.loginPush ?: value.loginPush) }
            .ignoreElement()
            .subscribeOn(Schedulers.io())

    override fun markMessageRead(messageId: String) {
        if (readIds.add(messageId) && getUnreadCount() > 0) setUnreadCount(getUnreadCount() - 1)
    }

    override val pushTopic: String?
        get() = EXTRA_PUSH_BODY

    override fun resetPushSettings() {
        settings.onNext(false)
    }

    override val badgeCount: Int
        get() = prefs.getInt(KEY_BADGE, 0)

    override val pendingCount: Int
        get() = prefs.getInt(KEY_PENDING, 0)

    override fun setBadgeCount(count: Int) {
        prefs.edit().putInt(KEY_BADGE, count).apply()
    }

    override fun setPendingCount(count: Int) {
        prefs.edit().putInt(KEY_PENDING, count).apply()
    }

    override fun registerPushDevice(pushDeviceModel: PushDeviceModel): Single<*> {
        val a = pushDeviceModel.attributes
        val attributes = TreeMap<String, String>().apply {
            put("deviceName", a.deviceName)
            put("token", a.token)
            put("push-allowed", a.isPushAllowed.toString())
            put("lastModified", a.lastModified.toString())
            put("integrationId", a.integrationId)
        }
        return Single.create(WingsUpdateSubscriberInfo(sdk, pushDeviceModel.address, attributes))
            .doOnSuccess { if (it) devices = null }
            .subscribeOn(Schedulers.io())
    }

    override fun resetPushState() {
        clearPushHistory()
        readIds.clear()
        devices = null
        prefs.edit().remove(KEY_BADGE).remove(KEY_PENDING).remove(KEY_UNREAD).remove(KEY_LAST_DATE).apply()
    }

    override fun clearPushNotifications() {
        opened.onNext(Optional(null))
        NotificationManagerCompat.from(context).cancelAll()
    }

    override fun onLoginSuccess() {
        setUnreadCount(0)
        setBadgeCount(0)
        setPendingCount(0)
    }

    override fun registerPushListener(fragment: WeakReference<*>, requestCode: Int) {
        listener = fragment
        listenerRequestCode = requestCode
    }

    override fun showPush(pushModel: PushNotificationModel) {
        val received = Received(Date(), pushModel)
        synchronized(history) { history.add(received) }
        setUnreadCount(getUnreadCount() + 1)
        setLastPushDate(received.date)
        pushes.onNext(received)
        opened.onNext(Optional(pushModel))
    }

    /** Hands the code-bearing text to the screen waiting for it, the way an activity result would. */
    @Suppress("DEPRECATION")
    override fun showOtpPush(pushModel: OtpPushNotificationModel) {
        val body = pushModel.model?.body ?: return
        (listener?.get() as? Fragment)?.onActivityResult(
            listenerRequestCode, Activity.RESULT_OK, Intent().putExtra(EXTRA_PUSH_BODY, body)
        )
        otpPushes.onNext(Optional(pushModel))
    }

    override fun observeOtpPush(): Observable<Optional<OtpPushNotificationModel>> = otpPushes

    override fun clearOtpPush() {
        otpPushes.onNext(Optional(null))
    }

    override val pushToken: String?
        get() = prefs.getString(KEY_TOKEN, null)

    override fun observePushSettings(): Observable<Boolean> = settings

    override fun observeAllPushes(): Observable<*> = all { true }

    override fun observePushesAfter(date: Date): Observable<*> = all { it.after(date) }

    override fun observePushesUntil(date: Date): Observable<*> = all { !it.after(date) }

    override fun observePushesOn(date: Date): Observable<*> = all { sameDay(it, date) }

    /**
     * What the chat heads show: the pushes from [date] on as the bank's messages of the unsorted chat, each beside its
     * chat, and no push content (none comes with a shown push); again after each push.
     */
    override fun observePushesFrom(date: Date): Observable<*> {
        val past = synchronized(history) { history.toList() }
        return Observable.fromIterable(past).concatWith(pushes).filter { !it.date.before(date) }
            .scan(emptyList<Received>()) { list, push -> list + push }.skip(1)
            .map { list -> Triple(list.map { asMessage(it) }, list.map { asChat(it.push) }, null as Content?) }
    }

    private fun asMessage(r: Received) = Message(
        MessageDataType.TEXT, DateUtils.formatIsoMoscow(r.date), r.push.id, null,
        listOf(ChatDataParam(ChatDataParamType.TEXT, r.push.body)), ParticipantType.AGENT, null, null, null
    )

    private fun asChat(push: PushNotificationModel) = ChatRoomModel(
        push.title.orEmpty(), 1, push.id, push.body, null, null, ChatRoomType.UNSORTED.name, ChatRoomType.UNSORTED, "", null,
        ReplyInfo(false, false, null, false, false), null
    )

    override fun observePushesBefore(date: Date): Observable<*> = all { it.before(date) }

    override fun getUnreadCount(): Int = prefs.getInt(KEY_UNREAD, 0)

    override fun setUnreadCount(count: Int) {
        prefs.edit().putInt(KEY_UNREAD, count).apply()
    }

    override fun getLastPushDate(): Date = Date(prefs.getLong(KEY_LAST_DATE, 0L))

    override fun setLastPushDate(date: Date) {
        prefs.edit().putLong(KEY_LAST_DATE, date.time).apply()
    }

    /** Pushes already received, then the ones still to come, whose arrival time passes [test]. */
    private fun all(test: (Date) -> Boolean): Observable<PushNotificationModel> {
        val past = synchronized(history) { history.toList() }
        return Observable.fromIterable(past).concatWith(pushes)
            .filter { test(it.date) }
            .map { it.push }
    }

    private fun sameDay(a: Date, b: Date): Boolean {
        val ca = Calendar.getInstance().apply { time = a }
        val cb = Calendar.getInstance().apply { time = b }
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) &&
            ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR)
    }

    companion object {
        const val EXTRA_PUSH_BODY = "push_body"
        const val KEY_TOKEN = "push_token"
        private const val PREFS = "push_state"
        private const val KEY_BADGE = "badge_count"
        private const val KEY_PENDING = "pending_count"
        private const val KEY_UNREAD = "unread_count"
        private const val KEY_LAST_DATE = "last_push_date"
    }
}
