package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Single

import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.RateMessageModel
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel

interface ChatRepository {

    fun getChatRooms(): Single<*>

    /**
     * This accessor is synchronous: unlike getChatRooms it returns no Single and needs no
     * subscription.
     */
    fun getChatRoom(): ChatRoomModel?

    fun setChatRoom(chatRoomModel: ChatRoomModel)

    fun getChatId(): String

    fun getChatToken(): String

    fun getChatUserId(): String

    fun setShowChatBanner(isNeedToShow: Boolean)

    fun getChatStatus(): Single<*>

    fun getChatSession(cookie: String): Single<*>

    fun getChatHistory(cookie: String): Single<*>

    fun getChatAttachments(cookie: String): Single<*>

    fun downloadChatFile(url: String): Single<*>

    fun getChatMessages(): Single<*>

    fun getNewMessagesCount(): Int

    fun setPageSize(size: Int)

    fun setScrollPosition(pos: Int)

    fun setMessageCount(count: Int)

    fun getUnreadCount(): Int

    fun loadChatSettings(cookie: String): Single<*>

    fun getChatSettings(): Single<*>

    fun isChatEnabled(): Boolean

    fun getChatItems(): List<*>

    /**
     * Nullable, so callers must handle a missing dashboard model.
     */
    fun getDashboard(): Dbo2DashboardModel?

    fun setMessages(items: List<Any>)

    fun markMessageRead(externalId: String, messageId: String): Completable

    fun getString(resId: Int): String

    fun getClientType(): ClientType

    fun rateMessage(rateMessageModel: RateMessageModel): Completable

    fun loadUnreadRooms(): Single<*>

    fun loadChatInfo(): Single<*>

    fun sendRating(rateMessageModel: RateMessageModel): Completable

    /**
     * The whole file is passed as one ByteArray, so it is held in memory in full during upload.
     */
    fun uploadChatFile(fileContent: ByteArray, fileName: String, externalId: String, chatType: String, messageId: String, contentFileType: String): Completable

    fun clearChat()

    fun showError(message: String)

    fun confirmSnils(snils: String): Completable
}
