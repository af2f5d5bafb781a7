/*
 * Keeps one chat room's WebSocket connection. The constructor fixes the socket URL and builds an
 * OkHttp client. The first call to getChatEvents creates the RxWebSocket and turns its raw events
 * into ChatEvent values. requestHistory, sendMessage and sendTypingStarted write JSON text frames
 * to that same socket. The webSocket field is assigned only inside getChatEvents, so the three
 * send methods do nothing until getChatEvents has been called once. Every outgoing frame holds an
 * info object with a type and the room's externalId, plus the room type's enum name as chatType.
 */
package ru.ralveno.data.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import io.reactivex.Observable
import java.net.CookieHandler
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.component.KoinComponent
import ru.ralveno.data.interceptors.InaccessibilityInterceptor
import ru.ralveno.data.models.chat.ChatRoomMessage
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.models.chat.MessageType
import ru.ralveno.data.models.chat.ReplyMessage
import ru.ralveno.data.network.socket.RxWebSocket
import ru.ralveno.data.network.socket.WebSocketEvent
import ru.ralveno.data.repositories.ChatRepository
import ru.ralveno.api.Config
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserAgentRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.utils.text.DateUtils

class ChatSocket(
        private val chatRoomModel: ChatRoomModel,
        private val chatRepository: ChatRepository,
        private val userRepository: UserRepository,
        private val appUserAgentRepository: UserAgentRepository,
        configRepository: ConfigRepository,
        inaccessibilityInterceptor: InaccessibilityInterceptor
) : KoinComponent {

    private var url: String
    /**
     * Null until getChatEvents first runs; each send method uses a safe call, so a frame sent
     * before then is dropped without an error.
     */
    private var webSocket: RxWebSocket? = null
    /**
     * Cached so that repeated getChatEvents calls return the same Observable instead of building a
     * second RxWebSocket.
     */
    private var chatEvents: Observable<ChatEvent>? = null
    private val httpClient: OkHttpClient
    /**
     * Used only to parse incoming frames; sendMessage builds its own Gson with HTML escaping
     * turned off.
     */
    private val gson = Gson()

    enum class ChatEventType {
        ON_UNKNOWN,
        ON_CHAT_CREATED,
        ON_HISTORY,
        ON_INCOMING,
        ON_TYPING_STARTED,
        ON_TYPING_STOPPED,
        ON_SEND_RESULT,
        ON_UPLOAD_COMPLETED,
        ON_CHAT_CLOSED,
        ON_CHAT_FAILED,
        ON_INCOME_FAILED,
        ON_STUB,
        ON_ROOM_PROPERTIES,
        ON_RELOAD_HISTORY,
        ON_CALL_RATE_BOT,
        ON_CALL_RATE_AGENT
    }

    /**
     * message is null for connection-level events (open, closing, closed, failure, binary frame)
     * and holds the parsed frame for every text frame.
     */
    class ChatEvent(
            val message: ChatRoomMessage?, val type: ChatEventType
    )

    init {
        /**
         * Every "https" becomes "wss" and every "dbo" becomes "api". The result is joined straight
         * to "chat", so the base URL must end with "/". With chat disabled, the socket connects as
         * a widget via token=widget. The address follows the REST client's one setting.
         */
        val wsUrl = Config.baseUrl.replace("https", "wss").replace("dbo", "api")
        /**
         * isChatEnabled is read once here, so the URL keeps the mode the repository reported at
         * construction; openSocket reads the flag again for the cookie.
         */
        url = if (chatRepository.isChatEnabled()) {
            "${wsUrl}chat?v=3&externalId=${chatRoomModel.externalId}"
        } else {
            "${wsUrl}chat?v=3&token=widget&externalId=${chatRoomModel.externalId}"
        }

        val logger = HttpLoggingInterceptor()
        logger.level = HttpLoggingInterceptor.Level.BODY

        /**
         * Both timeouts are 60 seconds. Cookies come from the process-wide default CookieHandler,
         * so cookies stored by other users of that handler are sent here too.
         */
        httpClient = OkHttpClient.Builder()
                .connectTimeout(60_000, TimeUnit.MILLISECONDS)
                .readTimeout(60_000, TimeUnit.MILLISECONDS)
                .cookieJar(JavaNetCookieJar(CookieHandler.getDefault()))
                .addInterceptor(inaccessibilityInterceptor)
                .build()
    }

    /**
     * Because Observable.just takes a value that is already built, the RxWebSocket is created and
     * stored in webSocket when this is called, not when the result is subscribed.
     */
    private fun openSocket(): Observable<RxWebSocket> {
        val request = Request.Builder().url(url).apply {
            // In widget mode with a refresh token, the token is sent as the widget_session cookie;
            // the value comes from a second read of the repository.
            if (!chatRepository.isChatEnabled() && userRepository.getUserRefreshToken() != null) {
                addHeader("Cookie", "widget_session=${userRepository.getUserRefreshToken()}")
            }
            addHeader("User-Agent", appUserAgentRepository.getUserAgent())
        }.build()
        return Observable.just(RxWebSocket(httpClient, request).also { webSocket = it })
    }

    /**
     * Mapping: ON_OPEN becomes ON_CHAT_CREATED; a text frame is parsed into ChatRoomMessage and
     * classified; ON_CLOSING and ON_CLOSED become ON_CHAT_CLOSED; ON_FAILURE and binary frames
     * become ON_CHAT_FAILED.
     */
    fun getChatEvents(): Observable<ChatEvent> {
        if (chatEvents == null) {
            chatEvents = openSocket().flatMap {
                it.getObservable()
            }.map { event ->
                when (event.type) {
                    WebSocketEvent.WebSocketEventType.ON_OPEN -> ChatEvent(null, ChatEventType.ON_CHAT_CREATED)
                    WebSocketEvent.WebSocketEventType.ON_MESSAGE_TEXT -> {
                        val message = gson.fromJson(event.messageText, ChatRoomMessage::class.java)
                        // Only result 0 counts as success; for example a frame with "result":5
                        // gives ON_INCOME_FAILED with the parsed message still attached.
                        if (message.result == 0) {
                            if (message.info.type != null) {
                                // CALL_HISTORY maps to ON_RELOAD_HISTORY, not ON_HISTORY, and any
                                // MessageType not listed falls to ON_UNKNOWN, the same as a null
                                // type.
                                ChatEvent(message, when (message.info.type) {
                                    MessageType.HISTORY -> ChatEventType.ON_HISTORY
                                    MessageType.MESSAGE -> ChatEventType.ON_INCOMING
                                    MessageType.TYPING_STARTED -> ChatEventType.ON_TYPING_STARTED
                                    MessageType.TYPING_STOPPED -> ChatEventType.ON_TYPING_STOPPED
                                    MessageType.SEND_RESULT -> ChatEventType.ON_SEND_RESULT
                                    MessageType.UPLOAD_COMPLETED -> ChatEventType.ON_UPLOAD_COMPLETED
                                    MessageType.STUB -> ChatEventType.ON_STUB
                                    MessageType.ROOM_PROPERTIES -> ChatEventType.ON_ROOM_PROPERTIES
                                    MessageType.CALL_HISTORY -> ChatEventType.ON_RELOAD_HISTORY
                                    MessageType.CALL_RATE_BOT -> ChatEventType.ON_CALL_RATE_BOT
                                    MessageType.CALL_RATE_AGENT -> ChatEventType.ON_CALL_RATE_AGENT
                                    else -> ChatEventType.ON_UNKNOWN
                                })
                            } else {
                                ChatEvent(message, ChatEventType.ON_UNKNOWN)
                            }
                        } else {
                            ChatEvent(message, ChatEventType.ON_INCOME_FAILED)
                        }
                    }
                    // A shutdown that passes through both closing and closed yields two
                    // ON_CHAT_CLOSED events.
                    WebSocketEvent.WebSocketEventType.ON_CLOSING, WebSocketEvent.WebSocketEventType.ON_CLOSED -> ChatEvent(null, ChatEventType.ON_CHAT_CLOSED)
                    // Binary frames are never parsed and are reported as a failure.
                    WebSocketEvent.WebSocketEventType.ON_FAILURE, WebSocketEvent.WebSocketEventType.ON_MESSAGE_BYTES -> ChatEvent(null, ChatEventType.ON_CHAT_FAILED)
                }
            }
        }
        // chatEvents is assigned above on the first call, so this returns the cached stream.
        return requireNotNull(chatEvents)
    }

    /**
     * messageId falls back to the room's lastMessageId when lastMessageId is null. Gson writes a
     * null messageId or dateTo as JSON null, but isUnread is left out entirely when null. Example
     * frame:
     * {"info":{"type":"HISTORY","externalId":"..."},"page":2,"chatType":"CHAT","messageId":"...","dateTo":null}.
     */
    fun requestHistory(page: Int, lastMessageId: String?, lastMessageDate: Date?, isUnreadMessages: Boolean?) {
        val info = JsonObject()
        info.addProperty("type", "HISTORY")
        info.addProperty("externalId", chatRoomModel.externalId)

        val data = JsonObject()
        data.add("info", info)
        data.addProperty("page", page)
        data.addProperty("chatType", chatRoomModel.type.name)
        data.addProperty("messageId", lastMessageId ?: chatRoomModel.lastMessageId)
        data.addProperty("dateTo", lastMessageDate?.let { DateUtils.formatIsoMoscow(it) })
        isUnreadMessages?.let { data.addProperty("isUnread", it) }
        val text = data.toString()

        webSocket?.sendText(text)
    }

    /**
     * The reply is attached only when isPopularButton is exactly false, so passing null drops it.
     * popularButton is written only for CHAT rooms when the flag is true. dateTime is stamped at
     * send time, and a null locMsgId or msg is written as JSON null.
     */
    fun sendMessage(locMsgId: String?, msg: String?, replyMessage: ReplyMessage?, isPopularButton: Boolean? = false) {
        val info = JsonObject()
        info.addProperty("type", "SEND")
        info.addProperty("externalId", chatRoomModel.externalId)

        val data = JsonObject()
        data.add("info", info)
        data.addProperty("text", msg)
        if (replyMessage != null && isPopularButton == false) {
            val gson = GsonBuilder().disableHtmlEscaping().create()
            data.add("replyMessage", gson.toJsonTree(replyMessage))
        }
        data.addProperty("locMsgId", locMsgId)
        data.addProperty("dateTime", DateUtils.formatIsoMoscow(Date()))
        data.addProperty("chatType", chatRoomModel.type.name)
        if (chatRoomModel.type == ChatRoomType.CHAT && isPopularButton == true) {
            data.addProperty("popularButton", isPopularButton)
        }
        val text = data.toString()

        webSocket?.sendText(text)
    }

    /**
     * The frame carries only info and chatType, with no message fields.
     */
    fun sendTypingStarted() {
        val info = JsonObject()
        info.addProperty("type", "TYPING_STARTED")
        info.addProperty("externalId", chatRoomModel.externalId)

        val data = JsonObject()
        data.add("info", info)
        data.addProperty("chatType", chatRoomModel.type.name)
        val text = data.toString()

        webSocket?.sendText(text)
    }

    companion object
}
