/*
 * Connects chat screens to the chat API, a shared cache, preferences and the chat heads overlay
 * service. Network methods return RxJava Singles or Completables that subscribe on the IO
 * scheduler, and most of them deliver on the main thread. Chat settings and the unread count are
 * cached under string keys, so a cache hit skips the request. Widget calls first register a
 * widget_session cookie with the app cookie manager. Several getters and setters are pairs over
 * one preference or cache key, and clearChat starts the overlay service only when drawing over
 * other apps is allowed.
 */
package ru.ralveno.data.repositories

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import com.lorlatec.falcon.models.Duration
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.HttpCookie
import java.net.URI
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import me.leolin.shortcutbadger.ShortcutBadger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.lantero.Prometheus.app.App
import ru.lantero.Prometheus.app.Preferences
import ru.lantero.Prometheus.app.context.ContextManager
import ru.ralveno.data.ChatApiService
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.optionalOfNull
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.chat.ChatImportantMessageResponse
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.ChatSetting
import ru.ralveno.data.models.chat.ChatTagsModel
import ru.ralveno.data.models.chat.ChatVocabularyItem
import ru.ralveno.data.models.chat.RateMessageModel
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.ui.chat.chatheads.ChatHeadsService
import ru.ralveno.utils.AppMetricUtils

/**
 * Reads from the other repositories fall back when they are absent: getClientType gives UNDEFINED
 * and getChatId gives an empty string.
 */
class AppChatRepository(
    private val context: Context,
    configRepository: ConfigRepository,
    contractsRepository: ContractsRepository,
    userRepository: UserRepository,
    private val apiService: ChatApiService
): AppBaseRepository(context), ChatRepository {

    /**
     * These are nullable copies of the constructor arguments, and every use of them goes through
     * ?. calls.
     */
    private var configRepository: ConfigRepository? = configRepository
    private var contractsRepository: ContractsRepository? = contractsRepository
    private var userRepository: UserRepository? = userRepository

    /**
     * Reads the chat open count preference that setPageSize writes.
     */
    override fun getUnreadCount(): Int = prefs.getChatOpenCount()

    /**
     * Only ChatRoomModel elements are saved and other items are dropped; getChatItems reads the
     * saved list back.
     */
    override fun setMessages(value: List<Any>) = prefs.setWidgetRooms(value.filterIsInstance<ChatRoomModel>())

    override fun setChatRoom(chatRoomModel: ChatRoomModel) {
        // Stored with no lifetime argument under the key that getChatRoom reads.
        cache.put("CHAT_MAIN_ROOM", chatRoomModel)
    }

    /**
     * Cached settings are returned without a request. Otherwise the cookie is registered for the
     * settings endpoint and the widget settings are fetched. Any error becomes an empty Optional,
     * so this Single never fails from the request.
     */
    override fun getChatHistory(cookie: String): Single<Optional<List<ChatSetting>>> {
        val cached = getCachedChatSettings()
        return when {
            cached != null -> Single.just(Optional(cached))
            cookie == null -> Single.just<Optional<List<ChatSetting>>>(optionalOfNull())
            else -> {
                val uri = URI(configRepository?.getConfigBaseUrl().plus(ENDPOINT))
                val cookieManager = App.appCookieManager
                cookieManager.addCookieForUri(
                    uri,
                    HttpCookie(COOKIE_WIDGET_SESSION, cookie)
                )
                apiService.getWidgetChatSettings(cookie = cookie)
                    .map<Optional<List<ChatSetting>>> {
                        // Caching happens inside map, so only a successful response is stored,
                        // under the same key getChatStatus uses.
                        cache.put("CHAT_SETTINGS", it)
                        Optional(it)
                    }
                    .onErrorReturn { optionalOfNull() }
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getChatToken(): String {
        // Returns the text stored by showError, or an empty string once it is absent or past its
        // one-day lifetime.
        return cache.get("MESSAGE")?.toString().orEmpty()
    }

    override fun getChatRooms(): Single<ChatImportantMessageResponse> {
        return apiService.getImportantMessages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getChatSettings(): Single<List<ChatVocabularyItem>> {
        return apiService.getVocabulary()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getClientType(): ClientType = userRepository?.getClientType() ?: ClientType.UNDEFINED

    override fun getDashboard(): Dbo2DashboardModel? = contractsRepository?.getDashboardModel()

    override fun downloadChatFile(url: String): Single<Pair<String, ByteArray>> {
        // Relative links are resolved against the configured base URL
        val fullUrl = when {
            // Absolute links, both http and https, are used unchanged.
            url.startsWith("http") -> url
            // The leading slash is dropped before joining, so base "B/" and "/files/a" become
            // "B/files/a".
            url.startsWith("/") -> configRepository?.getConfigBaseUrl() + url.drop(1)
            else -> configRepository?.getConfigBaseUrl() + url
        }
        // The pair is the content type text and the body bytes; a missing content type becomes the
        // text "null" through the string template.
        return apiService.downloadFile(fullUrl)
            .map<Pair<String, ByteArray>> {
                "${it.contentType()}" to it.bytes()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getChatMessages(): Single<ChatTagsModel> {
        // There is no observeOn here, so the tags arrive on an IO thread.
        return apiService.getTags()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Reads the preference that setScrollPosition writes.
     */
    override fun getNewMessagesCount(): Int = prefs.getChatHeadsTurnOnDialogShowCount()

    override fun rateMessage(rateMessageModel: RateMessageModel): Completable {
        return apiService.rateMessageV3(rateMessageModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Registers the cookie for the base URL itself and sets its domain to the full URI text.
     */
    private fun setWidgetSessionCookie(cookieValue: String) {
        val uri = URI(configRepository?.getConfigBaseUrl())
        val cookie = HttpCookie(COOKIE_WIDGET_SESSION, cookieValue)
        cookie.domain = uri.toString()
        App.appCookieManager.addCookieForUri(uri, cookie)
    }

    /**
     * Also sends the cookie explicitly as "widget_session=<value>;". The count shares
     * MESSAGE_COUNT_CACHE with loadUnreadRooms, so a count fetched by either method serves both
     * until it expires.
     */
    override fun getChatAttachments(cookie: String): Single<Int> {
        setWidgetSessionCookie(cookie)
        return if (cache.contains("MESSAGE_COUNT_CACHE")) {
            Single.just(cache.get("MESSAGE_COUNT_CACHE") as Int)
        } else {
            apiService.getWidgetCount(cookie = "widget_session=$cookie;")
                .map { count ->
                    configRepository?.getChatConfiguration()?.let {
                        // The lifetime comes from the chat configuration, so a countCacheTtl of 30
                        // keeps the count for 30 seconds. Without a configuration nothing is
                        // cached and every call goes to the network.
                        cache.put("MESSAGE_COUNT_CACHE", count, Duration(it.countCacheTtl.toLong(), TimeUnit.SECONDS))
                    }
                    count
                }
        }
            .subscribeOn((Schedulers.io()))
            .observeOn((AndroidSchedulers.mainThread()))
    }

    override fun loadChatInfo(): Single<List<ChatRoomModel>> {
        return apiService.getRoomPreview()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setShowChatBanner(isNeedToShow: Boolean) {
        // Writes through the static Preferences object, not through the instance prefs.
        Preferences.setNewMessage(isNeedToShow)
    }

    override fun setPageSize(value: Int) = prefs.setChatOpenCount(value)


    override fun setScrollPosition(value: Int) = prefs.setChatHeadsTurnOnDialogShowCount(value)

    override fun setMessageCount(count: Int) {
        // The launcher badge is set only below API 26; on newer versions this call does nothing.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            ShortcutBadger.applyCount(context, count)
        }
    }

    override fun getChatItems(): List<ChatRoomModel> = prefs.getWidgetRoomsList().orEmpty()

    /**
     * Uses the same cache as getChatHistory, but request errors reach the subscriber here. A cache
     * hit skips the scheduler calls, which apply only to the network branch, so it emits on the
     * subscribing thread.
     */
    override fun getChatStatus(): Single<List<ChatSetting>> {
        val cached = getCachedChatSettings()
        return cached?.let { Single.just(it) }
            ?: apiService.getChatSettings()
                .map {
                    cache.put("CHAT_SETTINGS", it)
                    it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getString(@StringRes resId: Int): String = context.getString(resId)

    override fun loadUnreadRooms(): Single<Int> {
        // Same cache key and lifetime rule as getChatAttachments, but the request carries no
        // widget cookie.
        return if (cache.contains("MESSAGE_COUNT_CACHE")) {
            Single.just(cache.get("MESSAGE_COUNT_CACHE") as Int)
        } else {
            apiService.getCount()
                .map { count ->
                    configRepository?.getChatConfiguration()?.let {
                        cache.put("MESSAGE_COUNT_CACHE", count, Duration(it.countCacheTtl.toLong(), TimeUnit.SECONDS))
                    }
                    count
                }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getChatSession(cookie: String): Single<List<ChatRoomModel>> {
        // The cookie is registered for the preview endpoint and also passed to the request.
        val uri = URI(configRepository?.getConfigBaseUrl().plus(ENDPOINT_PREVIEW))
        App.appCookieManager.addCookieForUri(
            uri,
            HttpCookie(COOKIE_WIDGET_SESSION, cookie)
        )
        return apiService.getWidgetRoomPreview(cookie)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun isChatEnabled(): Boolean {
        // Chat counts as enabled whenever ContextManager reports an active session.
        return ContextManager.hasSession()
    }

    /**
     * Returns null when the key is absent or holds something other than a List; because of type
     * erasure, the element type is not checked.
     */
    fun getCachedChatSettings(): List<ChatSetting>? =
        cache.get("CHAT_SETTINGS") as? List<ChatSetting>

    override fun confirmSnils(snils: String): Completable {
        val body = JsonObject()
        // The request body is a JSON object with a single "snils" field holding the given value.
        body.addProperty(CONFIRM_SNILS_FIELD, snils)

        return apiService.checkoutPfr(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun showError(message: String) {
        // Kept for one day, and read back by getChatToken.
        cache.put("MESSAGE", message, Duration(1, TimeUnit.DAYS))
    }

    override fun sendRating(rateMessageModel: RateMessageModel): Completable {
        // Calls rateMessage, while the rateMessage method above calls rateMessageV3.
        return apiService.rateMessage(rateMessageModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun markMessageRead(externalId: String, messageId: String): Completable {
        // The externalId and messageId pair is sent to the deleteMessage endpoint.
        val body = JsonObject().apply {
            addProperty("externalId", externalId)
            addProperty("messageId", messageId)
        }
        return apiService.deleteMessage(body = body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun loadChatSettings(cookie: String): Single<ChatImportantMessageResponse> {
        // The cookie is registered for the base URL and also passed to the request.
        setWidgetSessionCookie(cookie)

        return apiService.getWidgetImportantMessages(cookie)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun uploadChatFile(
        fileContent: ByteArray,
        fileName: String,
        externalId: String,
        chatType: String,
        messageId: String,
        contentFileType: String
    ): Completable {
        // A content type that cannot be parsed gives a null media type.
        val requestFile = fileContent.toRequestBody(contentFileType.toMediaTypeOrNull())

        // The name is URL-encoded as UTF-8 and sent in form field "file", so "my file.pdf" is sent
        // as "my+file.pdf".
        val part = MultipartBody.Part.createFormData("file", URLEncoder.encode(fileName, "utf-8"), requestFile)

        return apiService.sendFile(externalId, chatType, messageId, part)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Gives an empty string when the user repository or its id is null.
     */
    override fun getChatId(): String = userRepository?.getUserId() ?: ""

    override fun clearChat() {
        // Overlay permission is required; without it only an analytics event is logged and no
        // service starts.
        if (Settings.canDrawOverlays(context)) {
            bindChatHeadsService()
        } else {
            AppMetricUtils.logEvent("chat_head_permission_not_granted")
        }
    }

    /**
     * Returns the room saved by setChatRoom, or null when none is cached.
     */
    override fun getChatRoom(): ChatRoomModel? = cache.get("CHAT_MAIN_ROOM") as ChatRoomModel?

    override fun getChatUserId(): String {
        // Returns the absolute path of the app cache directory.
        return context.cacheDir.absolutePath
    }


    /**
     * Once the bind connects, the service is started and the binding is released right away, so
     * each bind is used only once.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            startChatHeadsService()
            context.unbindService(this)
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            // No-op
        }
    }

    private fun startChatHeadsService() {
        // From API 26 the service is started as a foreground service, which under Android rules
        // must call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, Intent(context, ChatHeadsService::class.java))
        } else {
            context.startService(Intent(context, ChatHeadsService::class.java))
        }
    }

    private fun bindChatHeadsService() {
        // Only API 29 binds first; if bindService throws, the service is started directly, which
        // is also the path on every other version.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            try {
                context.bindService(Intent(context, ChatHeadsService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
            } catch (e: Exception) {
                startChatHeadsService()
            }
        } else {
            startChatHeadsService()
        }
    }

    companion object {
        private const val ENDPOINT = "communicationservice/widget/chatsSetting"
        private const val ENDPOINT_PREVIEW = "communicationservice/widget/preview"
        private const val COOKIE_WIDGET_SESSION = "widget_session"
        /**
         * This one is public, and it is the JSON field name that confirmSnils uses.
         */
        const val CONFIRM_SNILS_FIELD = "snils"
    }
}
