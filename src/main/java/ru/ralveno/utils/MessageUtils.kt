/*
 * Converts chat data between network models (Message, ReplyMessage, ChatRoom) and screen models
 * (ChatMessage, ReplyingMessage, ChatRoomModel, MessageData), and formats chat dates and
 * attachment cache paths. Incoming message lists go through toChatMessages, which picks a
 * ChatMessage subclass by sender and fills MessageData from key/value params in buildMessageData.
 * Quoted messages go back out through toChatDataParams, which flattens MessageData into params
 * again. Deeplink actions are carried as JSON arrays, written by actionToJson and read by
 * parseAction. Attachments map to files under a "chat" folder of a given directory, and
 * chatCachePath rejects any path that resolves outside that folder.
 */
package ru.ralveno.utils

import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date
import org.apache.commons.io.FilenameUtils
import org.jsoup.Jsoup
import ru.ralveno.data.models.ChatMappedEvent
import ru.ralveno.data.models.ChatMessage
import ru.ralveno.data.models.ChatRoom
import ru.ralveno.data.models.DateMessage
import ru.ralveno.data.models.DefaultChatMessage
import ru.ralveno.data.models.MessageData
import ru.ralveno.data.models.PensionMessageType
import ru.ralveno.data.models.ReplyingMessage
import ru.ralveno.data.models.chat.Action
import ru.ralveno.data.models.chat.ChatDataParam
import ru.ralveno.data.models.chat.ChatDataParamType
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.models.chat.ChatSetting
import ru.ralveno.data.models.chat.ChatTag
import ru.ralveno.data.models.chat.DefaultMessage
import ru.ralveno.data.models.chat.Message
import ru.ralveno.data.models.chat.MessageDataType
import ru.ralveno.data.models.chat.ParticipantType
import ru.ralveno.data.models.chat.ReplyInfo
import ru.ralveno.data.models.chat.ReplyMessage
import ru.ralveno.data.models.chat.Tag
import ru.ralveno.data.models.chat.TagAction
import ru.ralveno.data.network.ChatSocket
import ru.ralveno.utils.text.DateUtils

object MessageUtils {
    /**
     * Builds one MessageData by setting a field for each known param key. When replyingMessage is
     * given, its params are read instead of message's, and message then only supplies the sender
     * and ids. If both param lists are null, an empty MessageData is returned. A repeated key
     * overwrites the earlier value, so the last one wins.
     */
    private fun buildMessageData(
        message: Message?,
        replyingMessage: ReplyMessage? = null,
        internalFilesDir: String?,
        chatRoomModel: ChatRoomModel?
    ): MessageData {
        val messageData = MessageData()
        (replyingMessage?.params ?: message?.params)?.forEach { param ->
            when(param.key) {
                // TEXT becomes parsed htmlText for bot messages, for any quoted reply, and for
                // agent messages in CHAT rooms; every other case keeps it as plain text. For
                // example, a CLIENT message, or an AGENT message in a room of another type, fills
                // text.
                ChatDataParamType.TEXT -> {
                    if (message?.from == ParticipantType.BOT
                        || replyingMessage != null
                        || (message?.from == ParticipantType.AGENT && chatRoomModel?.type == ChatRoomType.CHAT)
                    ) {
                        // Only the body's child nodes are kept, so the html/head/body wrapper that
                        // Jsoup adds is dropped; toChatDataParams later joins these nodes back
                        // into a string.
                        messageData.htmlText = Jsoup.parse(param.value).body().childNodes()
                    } else {
                        messageData.text = param.value
                    }
                }
                ChatDataParamType.FILE_NAME -> {
                    messageData.fileName = param.value
                }
                ChatDataParamType.FILE_PATH -> {
                    // url keeps the remote value. resolveFilePath finds FILE_NAME and FILE_PATH by
                    // itself, so the local path does not depend on the order in which the params
                    // arrive.
                    messageData.url = param.value
                    messageData.filePath = resolveFilePath(message, replyingMessage, internalFilesDir)
                    // The type is the extension of the remote path, for example "pdf" for
                    // ".../a.pdf", and an empty string when there is none.
                    messageData.fileType = FilenameUtils.getExtension(param.value)
                    // The size is set only when the file already exists at the local path;
                    // otherwise it stays null.
                    messageData.fileSize = getFileSize(messageData.filePath)
                }
                ChatDataParamType.OPEN_STATUS -> {
                    // toBoolean gives true only for "true", ignoring case; any other value,
                    // including an empty one, gives false.
                    messageData.openStatus = param.value.toBoolean()
                }
                ChatDataParamType.STATUS_TEXT -> {
                    messageData.statusText = param.value
                }
                // The deeplink value is parsed as a JSON array of actions, and a button is
                // rendered with the first action's title, or with a fixed fallback label when
                // parsing fails or the title is null. This htmlText and the one set for TEXT
                // overwrite each other, so whichever key comes later wins.
                ChatDataParamType.DEEPLINK -> {
                    messageData.action = parseAction(param.value)
                    val actionTitle = messageData.action?.title ?: "Ссылка"
                    messageData.htmlText = Jsoup.parse("<button>$actionTitle</button>").body().childNodes()
                }
                ChatDataParamType.ICON -> {
                    messageData.iconName = param.value
                }
                ChatDataParamType.TITLE -> {
                    messageData.title = param.value
                }
                ChatDataParamType.DESCRIPTION -> {
                    messageData.description = param.value
                }
            }
        }
        return messageData
    }

    /**
     * Reverses buildMessageData so that a message can be sent as a quote. A non-null field adds
     * one param, so text and htmlText can each add a TEXT entry.
     */
    private fun toChatDataParams(messageData: MessageData): MutableList<ChatDataParam> {
        val params = mutableListOf<ChatDataParam>()
        messageData.text?.let {
            params.add(
                ChatDataParam(
                    key = ChatDataParamType.TEXT,
                    value = it
                )
            )
        }
        // htmlText is left out when an action exists, because it may then hold the button markup
        // built from DEEPLINK rather than message text; the action itself goes out as DEEPLINK
        // below.
        messageData.htmlText?.let {
            if (messageData.action == null) {
                params.add(
                    ChatDataParam(
                        key = ChatDataParamType.TEXT,
                        value = it.joinToString("")
                    )
                )
            }
        }
        messageData.fileName?.let {
            params.add(
                ChatDataParam(
                    key = ChatDataParamType.FILE_NAME,
                    value = it
                )
            )
        }
        messageData.url?.let {
            params.add(
                ChatDataParam(
                    key = ChatDataParamType.FILE_PATH,
                    value = it
                )
            )
        }
        // OPEN_STATUS is added whether or not the flag was ever set from a param, so the receiving
        // side always gets it.
        params.add(
            ChatDataParam(
                key = ChatDataParamType.OPEN_STATUS,
                value = messageData.openStatus.toString()
            )
        )
        messageData.statusText?.let {
            params.add(
                ChatDataParam(
                    key = ChatDataParamType.STATUS_TEXT,
                    value = it
                )
            )
        }
        messageData.action?.let {
            params.add(
                ChatDataParam(
                    key = ChatDataParamType.DEEPLINK,
                    value = MessageUtils.actionToJson(it) ?: ""
                )
            )
        }
        messageData.iconName?.let {
            params.add(
                ChatDataParam(
                    key = ChatDataParamType.ICON,
                    value = it
                )
            )
        }
        messageData.title?.let {
            params.add(
                ChatDataParam(
                    key = ChatDataParamType.TITLE,
                    value = it
                )
            )
        }
        messageData.description?.let {
            params.add(
                ChatDataParam(
                    key = ChatDataParamType.DESCRIPTION,
                    value = it
                )
            )
        }
        return params
    }

    /**
     * Builds a room model for a newly arrived message from the settings entry whose externalId
     * equals classifierId. find returns the first match when externalIds repeat. unreadCount
     * starts at 1, and the last message date is the current time in the ISO format.
     */
    @JvmStatic
    fun createChatRoomModel(
        classifierId: String?,
        messageId: String,
        messageText: String,
        chatSettings: List<ChatSetting>?,
    ): ChatRoomModel {
        val chatSetting = chatSettings?.find { it.externalId == classifierId }
        if (chatSetting != null) {
            return ChatRoomModel(
                title = chatSetting.title,
                unreadCount = 1,
                lastMessageId = messageId,
                lastMessageText = messageText,
                lastMessageFile = null,
                lastMessageDate = DateUtils.isoFormat_.format(Date()),
                imageName = chatSetting.imageName,
                type = chatSetting.chatType,
                externalId = chatSetting.externalId,
                defaultMessage = "Здесь должны быть неотсортированные сообщения! Если их нет, то мы уже всё отсортировали",
                replyInfo = chatSetting.replyInfo,
                isLocked = null
            )
        } else {
            // With no matching setting, the message goes to a fixed UNSORTED room with an empty
            // image name and every reply flag off.
            return ChatRoomModel(
                title = "Недавние сообщения",
                unreadCount = 1,
                lastMessageId = messageId,
                lastMessageText = messageText,
                lastMessageFile = null,
                lastMessageDate = DateUtils.isoFormat_.format(Date()),
                imageName = "",
                type = ChatRoomType.UNSORTED,
                externalId = "UNSORTED",
                defaultMessage = "Здесь должны быть неотсортированные сообщения! Если их нет, то мы уже всё отсортировали",
                replyInfo = ReplyInfo(false, false, null, false, false),
                isLocked = null
            )
        }
    }

    /**
     * Computes where an attachment is cached locally. It needs a file name, a remote path and a
     * base directory, and returns null if any of them is missing. Quoted files go into a "reply"
     * subfolder of the enclosing message's id, or of the reply's own id when there is no enclosing
     * message.
     */
    private fun resolveFilePath(
        message: Message?,
        replyMessage: ReplyMessage?,
        internalCacheDir: String?
    ): String? {
        val fileName = (replyMessage?.params ?: message?.params)
            ?.find { it.key == ChatDataParamType.FILE_NAME }?.value
        val fileUrl = (replyMessage?.params ?: message?.params)
            ?.find { it.key == ChatDataParamType.FILE_PATH }?.value
        if (fileName != null && fileUrl != null && internalCacheDir != null) {
            // A name without an extension borrows the remote path's extension. For example, name
            // "report" with a url ending in "x.pdf" gives "report.pdf".
            val actualName = if (FilenameUtils.getExtension(fileName).isEmpty()) {
                "$fileName.${FilenameUtils.getExtension(fileUrl)}"
            } else {
                fileName
            }
            val path = if (replyMessage == null) {
                "/chat/${message?.messageId}/$actualName"
            } else {
                val id = message?.messageId ?: replyMessage.messageId
                "/chat/$id/reply/$actualName"
            }
            return chatCachePath(internalCacheDir, path)
        }
        return null
    }

    /**
     * Resolves the relative path under baseDir. It returns the absolute path only if the canonical
     * target still lies inside baseDir/chat, so ".." segments or links that lead out give null.
     * The leading slash in relativePath is joined under baseDir rather than treated as a root. The
     * returned path is absolute but not canonical, and a canonicalisation IOException gives null.
     */
    private fun chatCachePath(baseDir: String, relativePath: String): String? {
        val target = File(baseDir, relativePath)
        return try {
            val chatDir = File(baseDir, "chat").canonicalFile.toPath()
            if (target.canonicalFile.toPath().startsWith(chatDir)) target.absolutePath else null
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Copies a locally held quote into its network form; only messageData changes shape, being
     * flattened into params.
     */
    fun toReplyMessage(message: ReplyingMessage): ReplyMessage {
        return ReplyMessage(
            imageName = message.imageName,
            title = message.title,
            type = message.type,
            params = toChatDataParams(message.messageData),
            externalId = message.externalId,
            messageId = message.messageId,
            dateTime = message.dateTime,
            chatType = message.chatType,
            isFromAuthZone = message.isFromAuthZone
        )
    }

    /**
     * Builds a fixed quick-reply tag that sends a template message. Int.MAX_VALUE puts it after
     * every other tag when tags are sorted ascending by sortOrder.
     */
    fun createStatementTag(): ChatTag {
        return ChatTag(
            sortOrder = Int.MAX_VALUE,
            name = "Выписка из СФР",
            actionType = TagAction.SEND_MESSAGE,
            message = Tag(
                null,
                template = "Запрос выписки из СФР",
                includeAgreement = false,
                includeDate = false
            ),
            deepLink = null
        )
    }

    /**
     * Builds the network quote for a shown message. Image, title, id and type of the room come
     * from chatRoomModel, the date is written in the ISO format, and isFromAuthZone follows
     * isSignedIn.
     */
    fun chatMessageToReply(
        chatMessage: ChatMessage,
        chatRoomModel: ChatRoomModel,
        isSignedIn: Boolean
    ): ReplyMessage {
        return ReplyMessage(
            imageName = chatRoomModel.imageName,
            title = chatRoomModel.title,
            type = chatMessage.type,
            params = toChatDataParams(chatMessage.messageData),
            externalId = chatRoomModel.externalId,
            messageId = chatMessage.id,
            dateTime = DateUtils.isoFormat_.format(chatMessage.date),
            chatType = chatRoomModel.type,
            isFromAuthZone = isSignedIn
        )
    }

    /**
     * Same fields as chatMessageToReply, but the MessageData reference is passed on as it is
     * instead of being flattened, for showing the quote locally.
     */
    fun chatMessageToReplying(
        chatMessage: ChatMessage,
        chatRoomModel: ChatRoomModel,
        isSignedIn: Boolean
    ): ReplyingMessage {
        return ReplyingMessage(
            imageName = chatRoomModel.imageName,
            title = chatRoomModel.title,
            type = chatMessage.type,
            messageData = chatMessage.messageData,
            externalId = chatRoomModel.externalId,
            messageId = chatMessage.id,
            dateTime = DateUtils.isoFormat_.format(chatMessage.date),
            chatType = chatRoomModel.type,
            isFromAuthZone = isSignedIn
        )
    }

    /**
     * Returns null when there is no quote. The data is built with chatRoomModel null and
     * replyingMessage set, so quoted TEXT always becomes htmlText. A missing image name or title
     * becomes an empty string.
     */
    fun toReplyingMessage(
        message: Message?,
        replyMessage: ReplyMessage?,
        internalFilesDir: String?
    ): ReplyingMessage? {
        if (replyMessage == null) {
            return null
        }
        return ReplyingMessage(
            imageName = replyMessage.imageName ?: "",
            title = replyMessage.title ?: "",
            type = replyMessage.type,
            messageData = buildMessageData(
                message = message,
                replyingMessage = replyMessage,
                internalFilesDir = internalFilesDir,
                chatRoomModel = null
            ),
            externalId = replyMessage.externalId,
            messageId = replyMessage.messageId,
            dateTime = replyMessage.dateTime,
            chatType = replyMessage.chatType,
            isFromAuthZone = replyMessage.isFromAuthZone
        )
    }

    /**
     * Expects a JSON array and returns its first element. Null input, malformed JSON or an empty
     * array each throw here and give null, so a plain non-JSON string simply yields no action.
     */
    fun parseAction(message: String?): Action? {
        return try {
            val actionObjects: Array<Action> = Gson().fromJson(
                message,
                Array<Action>::class.java
            )
            return actionObjects[0]
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Pairs each message with the room at the same index; zip stops at the shorter list, so extra
     * items in either list are dropped. No files directory is passed, so these messages get no
     * local file path or size. The result is sorted oldest first.
     */
    fun getChatHeadsMessageList(from: List<Message>, chatRoomModels: List<ChatRoomModel>): List<ChatMessage.BankMessage> {
        return from.zip(chatRoomModels).map {
            ChatMessage.BankMessage(
                localId = it.first.messageId,
                id = it.first.messageId,
                date = DateUtils.parseOrNow(it.first.dateTime),
                type = it.first.type,
                messageData = MessageUtils.buildMessageData(
                    message = it.first,
                    internalFilesDir = null,
                    chatRoomModel = it.second
                ),
                chatRoomModelFrom = it.second,
                chatId = it.first.chatId.toString(),
                isReceivedFromBot = it.first.from == ParticipantType.BOT,
                deleteOnClick = it.first.deleteOnClick
            )
        }.sortedBy { it.date }
    }

    /**
     * Maps messages in input order without sorting. CLIENT messages become UserMessage with their
     * optional quote, SYSTEM messages of type INFO become SystemMessage, and all other SYSTEM
     * messages and other senders become BankMessage.
     */
    fun toChatMessages(
        from: List<Message>,
        chatRoomModel: ChatRoomModel?,
        internalFilesDir: String
    ): List<ChatMessage> {
        val messages = mutableListOf<ChatMessage>()
        from.forEach { message ->
            when (message.from) {
                ParticipantType.CLIENT -> {
                    messages.add(
                        ChatMessage.UserMessage(
                            localId = message.messageId,
                            id = message.messageId,
                            type = message.type,
                            date = DateUtils.parseOrNow(message.dateTime),
                            messageData = buildMessageData(message, null, internalFilesDir, chatRoomModel),
                            replyingMessage = toReplyingMessage(message, message.replyMessage, internalFilesDir),
                            chatRoomModelFrom = chatRoomModel
                        )
                    )
                }
                ParticipantType.SYSTEM -> {
                    if (message.type == MessageDataType.INFO) {
                        messages.add(
                            ChatMessage.SystemMessage(
                                localId = message.messageId,
                                id = message.messageId,
                                type = message.type,
                                date = DateUtils.parseOrNow(message.dateTime),
                                messageData = buildMessageData(message, null, internalFilesDir, chatRoomModel),
                                chatRoomModelFrom = chatRoomModel
                            )
                        )
                    } else {
                        messages.add(
                            ChatMessage.BankMessage(
                                localId = message.messageId,
                                id = message.messageId,
                                date = DateUtils.parseOrNow(message.dateTime),
                                type = message.type,
                                messageData = buildMessageData(message, null, internalFilesDir, chatRoomModel),
                                chatRoomModelFrom = chatRoomModel,
                                chatId = message.chatId,
                                isReceivedFromBot = message.from == ParticipantType.BOT,
                                content = message.content,
                                deleteOnClick = message.deleteOnClick
                            )
                        )
                    }
                } else -> {
                    // Covers BOT, AGENT and any other sender; isReceivedFromBot is true only for
                    // BOT.
                    messages.add(
                        ChatMessage.BankMessage(
                            localId = message.messageId,
                            id = message.messageId,
                            date = DateUtils.parseOrNow(message.dateTime),
                            type = message.type,
                            messageData = buildMessageData(message, null, internalFilesDir, chatRoomModel),
                            chatRoomModelFrom = chatRoomModel,
                            chatId = message.chatId,
                            isReceivedFromBot = message.from == ParticipantType.BOT,
                            content = message.content,
                            deleteOnClick = message.deleteOnClick
                        )
                    )
                }
            }
        }
        return messages
    }

    /**
     * Copies a stored room into the model field by field; toChatRooms does the reverse, so a new
     * field has to be added in both.
     */
    fun toChatRoomModel(chatRoom: ChatRoom): ChatRoomModel {
        return ChatRoomModel(
            title = chatRoom.title,
            unreadCount = chatRoom.unreadCount,
            lastMessageId = chatRoom.lastMessageId,
            lastMessageText = chatRoom.lastMessageText,
            lastMessageFile = chatRoom.lastMessageFile,
            lastMessageDate = chatRoom.lastMessageDate,
            imageName = chatRoom.imageName,
            type = chatRoom.type,
            externalId = chatRoom.externalId,
            defaultMessage = chatRoom.defaultMessage,
            replyInfo = chatRoom.replyInfo,
            isLocked = chatRoom.isLocked
        )
    }

    fun toChatRooms(list: List<ChatRoomModel>): List<ChatRoom> {
        return list.map {
            ChatRoom(
                title = it.title,
                unreadCount = it.unreadCount,
                lastMessageId = it.lastMessageId,
                lastMessageText = it.lastMessageText,
                lastMessageFile = it.lastMessageFile,
                lastMessageDate = it.lastMessageDate,
                imageName = it.imageName,
                type = it.type,
                externalId = it.externalId,
                defaultMessage = it.defaultMessage,
                replyInfo = it.replyInfo,
                isLocked = it.isLocked
            )
        }
    }

    /**
     * Picks a label by how far the date lies behind now. An earlier calendar year gives the short
     * date. An earlier month of the same year, or two or more days back in the same month, gives
     * day and month. Exactly one day back in the same month gives a fixed word, and anything else
     * gives the time. For example, the 9th seen on the 10th is the fixed word, while the 8th seen
     * on the 10th is day and month. Null or unparseable input gives an empty string.
     */
    fun formatChatDate(date: String?): String {
        val calNow: Calendar = Calendar.getInstance()
        val calSetTime: Calendar = Calendar.getInstance()
        return try {
            val unformattedDate = DateUtils.isoFormat_.parse(date)
            calSetTime.time = unformattedDate
            val diffYear: Int = calNow.get(Calendar.YEAR) - calSetTime.get(Calendar.YEAR)
            val diffMonth: Int = calNow.get(Calendar.MONTH) - calSetTime.get(Calendar.MONTH)
            if (diffYear > 0) {
                DateUtils.shortRuDateFormat_.format(unformattedDate)
            } else {
                // Month and day differences are used only after the year check, so a date late in
                // one month seen early in the next month counts as an earlier month even when it
                // is one day back.
                if (diffMonth > 0 || (diffMonth == 0 && calNow[Calendar.DAY_OF_MONTH] - calSetTime[Calendar.DAY_OF_MONTH] > 1)) {
                    DateUtils.dayMonthDotFormat_.format(unformattedDate)
                } else {
                    if (calNow[Calendar.DAY_OF_MONTH] - calSetTime[Calendar.DAY_OF_MONTH] == 1) return "Вчера"
                    DateUtils.timeFormat_.format(unformattedDate)
                }
            }
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * The default message text is also tried as an action array, so text that is not JSON gives a
     * null action.
     */
    fun toDefaultChatMessage(defaultMessage: DefaultMessage, chatRoom: ChatRoomModel): DefaultChatMessage {
        return DefaultChatMessage(
            defaultMessage = defaultMessage,
            iconName = chatRoom.imageName,
            chatRoomType = chatRoom.type,
            action = parseAction(defaultMessage.text)
        )
    }

    /**
     * Uses the same naming rule as resolveFilePath for a non-quoted message, but takes the name
     * and url from MessageData that was already built. The path is returned whether or not the
     * file exists.
     */
    fun getChatFilePath(message: ChatMessage, internalCacheDir: String): String? {
        val fileName = message.messageData.fileName
        val fileUrl = message.messageData.url
        if (fileName != null && fileUrl != null) {
            val actualName = if (FilenameUtils.getExtension(fileName).isEmpty()) {
                "$fileName.${FilenameUtils.getExtension(fileUrl)}"
            } else {
                fileName
            }
            return chatCachePath(internalCacheDir, "/chat/${message.id}/$actualName")
        }
        return null
    }

    /**
     * Returns a readable size from commons-io, which rounds down to whole units; for example,
     * 1,500,000 bytes gives "1 MB". A null path, a missing file or a SecurityException gives null.
     */
    fun getFileSize(filePath: String?): String? {
        if (filePath != null) {
            val downloadedFile = File(filePath)
            try {
                if (downloadedFile.exists()) {
                    return org.apache.commons.io.FileUtils.byteCountToDisplaySize(downloadedFile.length())
                }
            } catch (e: SecurityException) {
                // Do nothing
            }
        }
        return null
    }

    /**
     * Sorts oldest first, then inserts each item at index 0, so the result runs newest first. A
     * DateMessage is inserted before the first message and before each message whose day is later
     * than the previous one. Each insert goes to the front, so a day's header ends up after that
     * day's messages. For example, A and B on one day and C on the next give C, header2, B, A,
     * header1. Empty input gives an empty list.
     */
    fun getMessagesToShow(chatMessages: List<ChatMessage>): List<Any> {
        val messages = chatMessages.sortedBy { it.date }
        val messagesToShow = mutableListOf<Any>()
        for (messagePosition in messages.indices) {
            if (messagePosition == 0) {
                messagesToShow.add(0, DateMessage(date = messages[0].date))
                messagesToShow.add(0, messages[messagePosition])
            } else {
                if (DateUtils.startOfDay(messages[messagePosition].date) > DateUtils.startOfDay(messages[messagePosition - 1].date)) {
                    messagesToShow.add(0, DateMessage(date = messages[messagePosition].date))
                }
                messagesToShow.add(0, messages[messagePosition])
            }
        }
        return messagesToShow
    }

    /**
     * Wraps the action in a one-element array, which is the shape parseAction reads back; a
     * serialization error gives null.
     */
    fun actionToJson(action: Action?): String? {
        return try {
            return Gson().toJson(arrayOf(action))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * True when the message id equals either of the two pension service ids.
     */
    fun isPensionServiceMessage(message: ChatMessage): Boolean {
        return message.id == PensionMessageType.PENSION_SERVICE_RESPONSE_ID.value
            || message.id == PensionMessageType.PENSION_SERVICE_REQUEST_ID.value
    }

    /**
     * When the event carries a message, maps its default message and message list against the room
     * and keeps the raw payload as fullMessage. A missing default message or list stays null
     * rather than empty. Without a message, only the event type is kept.
     */
    fun toChatMappedEvent(
        chatEvent: ChatSocket.ChatEvent,
        chatRoomModel: ChatRoomModel,
        internalFilesDir: String
    ): ChatMappedEvent {
        val chatEventMessage = chatEvent.message
        if (chatEventMessage != null) {
            return ChatMappedEvent(
                type = chatEvent.type,
                rateInfo = chatEventMessage.rate,
                defaultMessage = chatEventMessage.defaultMessage?.let { defaultChatMessage ->
                    toDefaultChatMessage(defaultChatMessage, chatRoomModel)
                },
                messages = chatEventMessage.messages?.let { messages ->
                    toChatMessages(messages, chatRoomModel, internalFilesDir)
                },
                fullMessage = chatEventMessage
            )
        }
        return ChatMappedEvent(
            type = chatEvent.type,
            rateInfo = null,
            defaultMessage = null,
            messages = null,
            fullMessage = null
        )
    }
}
