/*
 * Declares chat data access. Room lists, history, attachments, messages and settings arrive as Rx
 * Singles, several of them keyed by a cookie string, while read marks, ratings, uploads and SNILS
 * confirmation return Completables. Alongside these network calls it keeps synchronous state that
 * the UI reads and sets directly, such as the current room, page size, scroll position, message
 * counts and banner visibility.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Single

import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.chat.ChatImportantMessageResponse
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.ChatSetting
import ru.ralveno.data.models.chat.ChatTagsModel
import ru.ralveno.data.models.chat.ChatVocabularyItem
import ru.ralveno.data.models.chat.RateMessageModel
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

interface ChatRepository {

    fun getChatRooms(): Single<ChatImportantMessageResponse>

    /**
     * The result is nullable, so callers must handle the case where no current room is available.
     */
    fun getChatRoom(): ChatRoomModel?

    fun setChatRoom(chatRoomModel: ChatRoomModel)

    fun getChatId(): String

    fun getChatToken(): String

    fun getInputCache(): String = getChatToken()

    fun getChatUserId(): String

    fun getCacheDirPath(): String = getChatUserId()

    fun setShowChatBanner(isNeedToShow: Boolean)

    fun getChatStatus(): Single<List<ChatSetting>>

    fun getChatSession(cookie: String): Single<List<ChatRoomModel>>

    /**
     * The list arrives wrapped in the project's Optional type, so callers unwrap it before reading
     * the settings.
     */
    fun getChatHistory(cookie: String): Single<Optional<List<ChatSetting>>>

    fun getChatAttachments(cookie: String): Single<Int>

    /**
     * Each download emits one pair: a String first and the raw file bytes second.
     */
    fun downloadChatFile(url: String): Single<Pair<String, ByteArray>>

    fun getChatMessages(): Single<ChatTagsModel>

    fun getNewMessagesCount(): Int

    fun setPageSize(size: Int)

    fun setScrollPosition(pos: Int)

    fun setMessageCount(count: Int)

    fun getUnreadCount(): Int

    fun loadChatSettings(cookie: String): Single<ChatImportantMessageResponse>

    fun getChatSettings(): Single<List<ChatVocabularyItem>>

    fun isChatEnabled(): Boolean

    /**
     * The list is star-projected, so each element must be type-checked before use.
     */
    fun getChatItems(): List<*>

    fun getDashboard(): Dbo2DashboardModel?

    fun setMessages(items: List<Any>)

    fun markMessageRead(externalId: String, messageId: String): Completable

    fun getString(resId: Int): String

    fun getClientType(): ClientType

    fun rateMessage(rateMessageModel: RateMessageModel): Completable

    fun loadUnreadRooms(): Single<Int>

    fun loadChatInfo(): Single<List<ChatRoomModel>>

    fun sendRating(rateMessageModel: RateMessageModel): Completable

    /**
     * Every argument is non-null, and the whole file travels as one in-memory ByteArray.
     */
    fun uploadChatFile(fileContent: ByteArray, fileName: String, externalId: String, chatType: String, messageId: String, contentFileType: String): Completable

    fun clearChat()

    fun showError(message: String)

    fun saveInputCache(message: String) = showError(message)

    fun confirmSnils(snils: String): Completable
}
