/*
 * Drives a single chat screen. It keeps the conversation in memory in messageList, fills it from
 * socket events, push messages and user actions, and after each change publishes a rebuilt display
 * list and one-off view, routing and input states through LiveData. Outgoing text, images, files
 * and voice notes are first added to the list. They are then sent over ChatSocket, uploaded
 * through ChatRepository, or held in ChatMessageQueue until the socket confirms an earlier send.
 * initChatSocket has to run first, because most methods read the lateinit chatRoomModel. Socket
 * events are handled on the main thread, and the rating, CSI follow-up and pension-request flows
 * add and remove their own local messages in the same list.
 */
package ru.ralveno.ui.chat.main

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.HashSet
import java.util.concurrent.TimeUnit
import org.apache.commons.io.FilenameUtils
import org.jsoup.Jsoup
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.chat.R
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.interactors.NotificationInteractor
import ru.ralveno.data.interactors.PushInteractor
import ru.ralveno.data.interceptors.InaccessibilityInterceptor
import ru.ralveno.data.models.ChatMessage
import ru.ralveno.data.models.ChatRateModel
import ru.ralveno.data.models.ChatReplyButtonMessage
import ru.ralveno.data.models.DefaultChatMessage
import ru.ralveno.data.models.MarkerUiModel
import ru.ralveno.data.models.MessageData
import ru.ralveno.data.models.MessageStatus
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.PensionMessageType
import ru.ralveno.data.models.PredictMessage
import ru.ralveno.data.models.RateState
import ru.ralveno.data.models.RatingTarget
import ru.ralveno.data.models.ReplyingMessage
import ru.ralveno.data.models.SingleLiveEvent
import ru.ralveno.data.models.SpaceMessage
import ru.ralveno.data.models.TagsMessage
import ru.ralveno.data.models.TypingMessage
import ru.ralveno.data.models.abstractdbo.ClientType
import ru.ralveno.data.models.chat.Action
import ru.ralveno.data.models.chat.ActionCode
import ru.ralveno.data.models.chat.ChatRoomExternalId
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.models.chat.ChatTagsModel
import ru.ralveno.data.models.chat.ChatVocabularyItem
import ru.ralveno.data.models.chat.DefaultMessage
import ru.ralveno.data.models.chat.Message
import ru.ralveno.data.models.chat.MessageDataType
import ru.ralveno.data.models.chat.Rate
import ru.ralveno.data.models.chat.ReplyInfo
import ru.ralveno.data.models.chat.ReplyMessage
import ru.ralveno.data.models.chat.RoomProperties
import ru.ralveno.data.models.copyModel
import ru.ralveno.data.models.file.FileType
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonsItem
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.network.ChatSocket
import ru.ralveno.data.repositories.ChatRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserAgentRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.interactor.ChatRateInteractor
import ru.ralveno.navcontroller.NavController
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState
import ru.ralveno.ui.chat.adapter.item.Diffable
import ru.ralveno.ui.widget.chat.InputMode
import ru.ralveno.utils.AudioPlayer
import ru.ralveno.utils.ChatFileUtils
import ru.ralveno.utils.ChatMessageQueue
import ru.ralveno.utils.ImageUtils
import ru.ralveno.utils.MessageUtils
import ru.ralveno.utils.extensions.toFormattedString
import ru.ralveno.utils.text.DateUtils

/**
 * Rx work started here is collected in subscriptions from BaseViewModel, so clearing that
 * container also stops socket handling, uploads, downloads and the typing timer.
 */
class ChatViewModel(
    private val chatRepository: ChatRepository,
    private val userRepository: UserRepository,
    private val pushInteractor: PushInteractor,
    private val notificationInteractor: NotificationInteractor,
    private val chatRateInteractor: ChatRateInteractor,
    private val audioPlayer: AudioPlayer,
    private val appLogger: IAppLogger,
    private val navController: NavController,
    private val appUserAgentRepository: UserAgentRepository,
    private val configRepository: ConfigRepository,
    private val inaccessibilityInterceptor: InaccessibilityInterceptor
) : BaseViewModel() {

    /**
     * Each screen concern has its own LiveData. viewData carries dialogs, loading and room config;
     * chatData carries the rendered list and the comment-input state; routingData carries one-off
     * navigation; messageInputData carries input text and suggestions.
     */
    val viewData = MutableLiveData<ChatViewState>()
    val chatData = MediatorLiveData<ChatViewState>()
    val routingData = SingleLiveEvent<ChatRoutingState>()
    val messageInputData = MutableLiveData<ChatViewState>()
    val badgeCountData = MutableLiveData<ChatViewState>()
    val signedInData = MutableLiveData<ChatViewState>()
    val audioStreamData = MutableLiveData<ChatViewState>()
    val horizontalProgressBarViewData = MutableLiveData<HorizontalProgressBarViewData>()

    /**
     * Holds server history, local placeholders with an empty id that wait for a send result, and
     * local pension and rate messages. createChatMessageList filters it and adds decorations.
     * History merges, push updates and room property changes replace it entirely, so no other
     * object should keep a reference to it.
     */
    private var messageList: MutableList<ChatMessage> = ArrayList()
    /**
     * Holds messages back until the socket confirms the previous send. Its head is what
     * messageQueueObservable passes to resolveNextQueueMessage.
     */
    private val messageQueue = ChatMessageQueue()
    private var chatSocket: ChatSocket? = null
    /**
     * Set by initChatSocket. Only saveCache checks isInitialized, so other methods that read it
     * throw UninitializedPropertyAccessException if they run before initChatSocket.
     */
    private lateinit var chatRoomModel: ChatRoomModel
    /**
     * The rating in progress. addRateMessages creates it, onMessageRateChanged,
     * onMessageRateMarkersChanged and sendRate fill it, addCSIRateMessage moves it to the CES
     * channel, and it is nulled when rating ends or is closed.
     */
    private var chatRateData: ChatRateModel? = null
    /**
     * Stays false until the first non-empty history page after a load or reload. It chooses
     * between a full list and MoreHistoryLoaded, and loadMoreHistory does nothing until it is
     * true.
     */
    private var isFirstHistoryReceived = false
    /**
     * The page that was last requested. reloadHistory sets it to 1, and loadMoreHistory compares
     * against it so the same page is not requested twice.
     */
    private var lastLoadPage = 0
    /**
     * Set by the first ON_SEND_RESULT or ON_UPLOAD_COMPLETED. Until then, sendMessage, sendImage,
     * sendFile and sendVoice route their messages through messageQueue, and sendUserTyping sends
     * nothing.
     */
    private var isFirstMessageSended = false
    /**
     * When true, createChatMessageList puts a TypingMessage above the messages. It is cleared by
     * ON_TYPING_STOPPED, by ON_INCOMING, or by the 10-second timer.
     */
    private var isTypingMessageNeed = false
    private var typingMessageHideObservable: Disposable? = null
    private var defaultChatMessage: DefaultChatMessage? = null
    private var vocabulary: List<ChatVocabularyItem>? = null
    private var tagsModel: ChatTagsModel? = null
    /**
     * A reply request saved while chat is not enabled. authResultAction replays it once after
     * authentication and then clears it.
     */
    private var handleReplyMessageData: Pair<Action?, ReplyMessage>? = null
    private var replyMessageRoomLoadDisposable: Disposable? = null
    /**
     * Controls whether getVocabulary loads data and whether findPredict feeds the suggestion
     * pipeline. setPredictionNeed changes it and clears the shown suggestions at the same time.
     */
    private var isPredictionNeed = true
    /**
     * Allows a TagsMessage at the top of a non-empty list. Sending anything, opening the comment
     * input or starting a pension request turns it off.
     */
    private var isTagsMessageNeed = true
    /**
     * The read-state filter passed to requestHistory: true means unread only, null means no
     * filter. It starts as false until messagesReadStateFilterChangeAction sets it.
     */
    private var isUnreadMessages: Boolean? = false

    /**
     * Carries the queue head to resolveNextQueueMessage on the main thread. It is emitted each
     * time a message is first queued and each time the queue advances.
     */
    private val messageQueueObservable = BehaviorSubject.create<ChatMessage>()
    private val inputPredictSubject = BehaviorSubject.create<String>()
    /**
     * Counts socket reconnects. repeatWhen resubscribes only for emitted counts below 3.
     */
    private val repeatSocketSubject = BehaviorSubject.create<Int>()

    fun getViewData(): LiveData<ChatViewState> = viewData

    fun getChatData(): LiveData<ChatViewState> = chatData

    fun getRoutingData(): LiveData<ChatRoutingState> = routingData

    fun getMessageInputData(): LiveData<ChatViewState> = messageInputData

    fun getBadgeCountData(): LiveData<ChatViewState> = badgeCountData

    fun getSignedInData(): LiveData<ChatViewState> = signedInData

    fun getAudioStreamData(): LiveData<ChatViewState> = audioStreamData

    fun getHorizontalProgressBarViewData(): LiveData<HorizontalProgressBarViewData> =
        horizontalProgressBarViewData

    /**
     * Runs at construction. It publishes whether chat is enabled, shows the blocking loader until
     * history, a stub or an error clears it, and wires three long-lived streams: audio
     * completions, queue dispatch and input prediction.
     */
    init {
        signedInData.setValue(ChatViewState.SignedInValue(chatRepository.isChatEnabled()))
        viewData.postValue(ChatViewState.ShowNotCancelableLoading(true))
        // When playback ends, both the instance the player reports and the list entry with the
        // same id are marked as not playing, because the two may be different objects.
        // forceToDefaultSize also resets the audio bar state.
        subscriptions.add(audioPlayer.completions.subscribe({ (message1, forceToDefaultSize) ->
            messageList.forEach { message ->
                if (message.id == message1.id) {
                    message1.messageData.isPlaying = false
                    message.messageData.isPlaying = false
                }
            }
            if (forceToDefaultSize) {
                audioStreamData.value = ChatViewState.AudioPlaying(false)
            }
            chatData.postValue(
                ChatViewState.ListOfChatMessages(
                    list = createChatMessageList(),
                    needToHideSpaceMessage = false,
                    inputAvailable = chatRoomModel.replyInfo.inputAvailable
                )
            )
        }) {})
        // Queue heads are handled on the main thread, so resolveNextQueueMessage reads and writes
        // shared state on the same thread as the socket handlers.
        subscriptions.add(messageQueueObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ message -> resolveNextQueueMessage(message) }) {})
        // A 100 ms debounce means only the last input in a burst of keystrokes is matched.
        // Matching runs on the computation scheduler and the result is published on the main
        // thread; an error publishes an empty list.
        subscriptions.add(inputPredictSubject
            .hide()
            .debounce(100, TimeUnit.MILLISECONDS)
            .filter { input ->
                val predictionTextList = input.split(" ")
                // Input with more than two space-separated parts clears suggestions and is
                // dropped. "a b c" splits into three parts and is dropped, while "a b" passes on.
                if (predictionTextList.size > 2) {
                    messageInputData.postValue(ChatViewState.PredictionMessages(emptyList()))
                    return@filter false
                }
                true
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.computation())
            .map { input ->
                vocabulary?.asSequence()
                    ?.filter { it.inputWords == input }
                    ?.flatMap { it.outputStrings.withIndex() }
                    ?.constrainOnce()
                    ?.sortedBy { it.index }
                    ?.distinct()
                    ?.toList() ?: emptyList()
            }
            .map { list -> list.take(3).map { PredictMessage(it.value) } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list -> messageInputData.setValue(ChatViewState.PredictionMessages(list)) },
                { messageInputData.setValue(ChatViewState.PredictionMessages(emptyList())) }
            ))
    }

    /**
     * Opens a room. It stores the model and enables tags and prediction for CHAT rooms only.
     * UNSORTED rooms are filled from push messages and get no socket. Any other room gets a
     * ChatSocket whose events drive the history, send confirmations, typing, reconnects and
     * rating.
     */
    fun initChatSocket(chatRoomModel: ChatRoomModel) {
        // The chat banner flag is turned off whenever a room is opened, including UNSORTED rooms.
        chatRepository.setShowChatBanner(false)
        this.chatRoomModel = chatRoomModel
        isTagsMessageNeed = chatRoomModel.type == ChatRoomType.CHAT
        setPredictionNeed(chatRoomModel.type == ChatRoomType.CHAT)
        if (chatRoomModel.type == ChatRoomType.UNSORTED) {
            getPushMessages()
            return
        }
        // Vocabulary, tags and cached input are only requested for socket rooms. getVocabulary and
        // loadTags each check their own flag first.
        getVocabulary()
        loadTags()
        setCache()
        chatSocket =
            ChatSocket(
                chatRoomModel,
                chatRepository,
                userRepository,
                appUserAgentRepository,
                configRepository,
                inaccessibilityInterceptor
            )
        // The socket is subscribed on io and events are mapped on computation, because mapping
        // resolves cached file paths. Handling happens on the main thread, so every change to
        // messageList below runs there.
        chatSocket?.getChatEvents()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(Schedulers.computation())
            // Resubscribes to the socket while fewer than three reconnect attempts were made
            ?.repeatWhen { repeatSocketSubject.filter { count -> count < 3 } }
            ?.map { event -> MessageUtils.toChatMappedEvent(event, chatRoomModel, chatRepository.getCacheDirPath()) }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ event ->
                when (event.type) {

                    // Creation and an explicit reload both restart history from page 1 through
                    // reloadHistory.
                    ChatSocket.ChatEventType.ON_CHAT_CREATED, ChatSocket.ChatEventType.ON_RELOAD_HISTORY ->
                        reloadHistory()

                    ChatSocket.ChatEventType.ON_HISTORY -> {
                        // In non-CHAT rooms, loadMoreHistory shows the horizontal progress bar
                        // while paging, and any history event hides it again.
                        if (chatRoomModel.type != ChatRoomType.CHAT) {
                            horizontalProgressBarViewData.value = HorizontalProgressBarViewData(false)
                        }
                        event.messages?.let { messages ->
                            when {
                                // An empty first page stores the event's default message, if it
                                // has one, and publishes a list that goes through the empty branch
                                // of createChatMessageList. Empty later pages change nothing.
                                messages.isEmpty() && isFirstHistoryReceived.not() -> {
                                    event.defaultMessage?.let { defaultChatMessage = it }
                                    if (viewData.value == ChatViewState.ShowNotCancelableLoading(true)) {
                                        viewData.setValue(ChatViewState.ShowNotCancelableLoading(false))
                                    }
                                    chatData.postValue(
                                        ChatViewState.ListOfChatMessages(
                                            list = createChatMessageList(),
                                            inputAvailable = chatRoomModel.replyInfo.inputAvailable
                                        )
                                    )
                                }
                                messages.isNotEmpty() -> {
                                    // Pension-service messages exist only on the device, so they
                                    // are taken out before the merge and added back after it.
                                    val oldBankMessages = messageList.filter { message ->
                                        MessageUtils.isPensionServiceMessage(message)
                                    }
                                    // The dedup key is id + localId, and the first occurrence
                                    // wins. Existing messages come before the new page, so a
                                    // message already held with id "7" and localId "7" (key "77")
                                    // keeps its current instance and the incoming copy is dropped.
                                    val seen = HashSet<String>()
                                    val distinctData = ((messageList - oldBankMessages.toSet()) + messages)
                                        .filter { e -> seen.add(e.id + e.localId) }

                                    messageList = distinctData.toMutableList()
                                    // Messages kept aside are appended after the merged history
                                    messageList = (messageList + oldBankMessages).toMutableList()
                                    // Runs after the merge so that a rate-call message in the new
                                    // page can become the interactive rate message.
                                    checkMessageRate()
                                    if (viewData.value == ChatViewState.ShowNotCancelableLoading(true)) {
                                        viewData.setValue(ChatViewState.ShowNotCancelableLoading(false))
                                    }
                                    // Later pages are delivered as MoreHistoryLoaded. The first
                                    // page is published as a full list with the space message
                                    // hidden, then isFirstHistoryReceived is set, so the rate
                                    // prompt check runs once per load or reload.
                                    if (isFirstHistoryReceived) {
                                        chatData.postValue(
                                            ChatViewState.MoreHistoryLoaded(
                                                list = createChatMessageList()
                                            )
                                        )
                                    } else {
                                        chatData.postValue(
                                            ChatViewState.ListOfChatMessages(
                                                list = createChatMessageList(),
                                                needToHideSpaceMessage = isFirstHistoryReceived.not(),
                                                inputAvailable = chatRoomModel.replyInfo.inputAvailable
                                            )
                                        )
                                        isFirstHistoryReceived = true
                                        checkNeedShowRate(event.rateInfo)
                                    }
                                    // The unread badge is refreshed after every non-empty history
                                    // page.
                                    updateBadgeCount()
                                }
                            }
                        }
                    }

                    ChatSocket.ChatEventType.ON_INCOMING -> {
                        // An incoming message ends any typing indicator and cancels its auto-hide
                        // timer.
                        isTypingMessageNeed = false
                        typingMessageHideObservable?.dispose()
                        // A system message in the batch turns suggestions off, and they stay off
                        // until room properties turn them back on.
                        event.messages?.let { messages ->
                            if (messages.filterIsInstance<ChatMessage.SystemMessage>().isNotEmpty()) setPredictionNeed(
                                false
                            )
                            // A local echo has an empty id until it is confirmed. Any such
                            // placeholder whose localId matches an incoming message's localId,
                            // ignoring case, is removed so the server copy does not appear twice.
                            messageList.removeAll { message ->
                                message.id.isEmpty() && messages.any {
                                    it.localId.equals(
                                        message.localId,
                                        ignoreCase = true
                                    )
                                }
                            }
                            messageList.addAll(messages)
                        }
                        chatData.postValue(
                            ChatViewState.ListOfChatMessages(
                                list = createChatMessageList(),
                                inputAvailable = chatRoomModel.replyInfo.inputAvailable
                            )
                        )
                    }

                    ChatSocket.ChatEventType.ON_SEND_RESULT,
                    ChatSocket.ChatEventType.ON_UPLOAD_COMPLETED -> {
                        // The first confirmation switches later sends from queued to direct. The
                        // queue then moves on, and when dequeue reports a waiting message its head
                        // is emitted for sending.
                        if (!isFirstMessageSended) isFirstMessageSended = true
                        if (messageQueue.dequeue()) messageQueueObservable.onNext(messageQueue.peek())
                        else messageQueueObservable.onComplete()
                        // The placeholder is looked up by locMsgId for a text send result and by
                        // messageId for an upload. For uploads this matches the localId that
                        // uploadChatFile passed as messageId.
                        event.fullMessage?.let { message ->
                            val linkedMessage = messageList.firstOrNull {
                                val key =
                                    if (event.type == ChatSocket.ChatEventType.ON_SEND_RESULT) message.locMsgId else message.messageId
                                it.localId == key
                            }
                            // The confirmed copy uses the server messageId as both id and localId,
                            // the date from DateUtils.parseOrNow of the server dateTime, and
                            // ON_RECEIVED. It is also linked to the current room model.
                            val newMessage = linkedMessage?.copyModel(
                                id = message.messageId ?: "",
                                localId = message.messageId ?: "",
                                date = DateUtils.parseOrNow(message.dateTime),
                                messageStatus = MessageStatus.ON_RECEIVED,
                                chatRoomModelFrom = chatRoomModel
                            )
                            if (linkedMessage != null && newMessage != null) {
                                if (event.type == ChatSocket.ChatEventType.ON_SEND_RESULT) {
                                    // For a reply, the cached file of the replied-to message is
                                    // copied under the new message's reply folder. For example,
                                    // /chat/<replied id>/<name>.<type> is copied to /chat/<new
                                    // id>/reply/<name>.<type>, so the quote still finds its file
                                    // under the new id.
                                    val localReplyFile = newMessage.replyingMessage
                                    if (localReplyFile != null) {
                                        val chatDir =
                                            File(
                                                chatRepository.getCacheDirPath(),
                                                "/chat/${localReplyFile.messageId}/${localReplyFile.messageData.fileName}.${localReplyFile.messageData.fileType}"
                                            )
                                        val chatDirForNewMessage =
                                            File(chatRepository.getCacheDirPath(), "/chat/${newMessage.id}")
                                        val replyFile =
                                            File(
                                                chatRepository.getCacheDirPath(),
                                                "/chat/${newMessage.id}/reply/${localReplyFile.messageData.fileName}.${localReplyFile.messageData.fileType}"
                                            )
                                        val chatRootDir = File(chatRepository.getCacheDirPath(), "/chat")
                                        // The copy happens only if the source exists and the
                                        // source, the new message folder and the reply file all
                                        // resolve inside their parent directories as isInsideDir
                                        // checks them. Otherwise the reply has no local file.
                                        if (chatDir.exists() &&
                                            isInsideDir(chatDir, chatRootDir) &&
                                            isInsideDir(chatDirForNewMessage, chatRootDir) &&
                                            isInsideDir(replyFile, chatDirForNewMessage)
                                        ) {
                                            if (!chatDirForNewMessage.exists()) {
                                                chatDirForNewMessage.mkdirs()
                                            }
                                            chatDir.copyTo(replyFile)
                                        }
                                    }
                                } else {
                                    // For uploads, the server url and file name replace the local
                                    // values, and size and path are recomputed from the cache
                                    // location for the new id.
                                    newMessage.messageData.url = message.file.toString()
                                    newMessage.messageData.fileName =
                                        message.fileName.toString()
                                    newMessage.messageData.fileSize =
                                        MessageUtils.getFileSize(
                                            MessageUtils.getChatFilePath(newMessage, chatRepository.getCacheDirPath())
                                        )
                                    newMessage.messageData.filePath =
                                        MessageUtils.getChatFilePath(newMessage, chatRepository.getCacheDirPath()).toString()
                                }
                                // Replacing is done by remove and then add, so the confirmed
                                // message moves to the end of messageList.
                                messageList.remove(linkedMessage)
                                messageList.add(newMessage)
                            }
                        }
                        val updateMessageList =
                            ChatViewState.ListOfChatMessages(
                                list = createChatMessageList(),
                                inputAvailable = chatRoomModel.replyInfo.inputAvailable
                            )
                        chatData.postValue(updateMessageList)
                    }

                    ChatSocket.ChatEventType.ON_TYPING_STARTED -> {
                        // The indicator is shown at once, and a fresh auto-hide timer replaces any
                        // earlier one.
                        isTypingMessageNeed = true
                        chatData.postValue(
                            ChatViewState.ListOfChatMessages(
                                list = createChatMessageList(),
                                inputAvailable = chatRoomModel.replyInfo.inputAvailable
                            )
                        )
                        typingMessageHideObservable?.dispose()
                        // The indicator hides itself after 10 seconds unless ON_TYPING_STOPPED or
                        // ON_INCOMING arrives first. Each new start restarts the countdown.
                        typingMessageHideObservable = Observable.timer(10, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                if (isTypingMessageNeed) {
                                    isTypingMessageNeed = false
                                    chatData.postValue(
                                        ChatViewState.ListOfChatMessages(
                                            list = createChatMessageList(),
                                            inputAvailable = chatRoomModel.replyInfo.inputAvailable
                                        )
                                    )
                                }
                            }) {}
                        // Also kept in subscriptions, so clearing that container cancels a pending
                        // timer.
                        subscriptions.add(typingMessageHideObservable!!)
                    }

                    ChatSocket.ChatEventType.ON_TYPING_STOPPED -> {
                        isTypingMessageNeed = false
                        typingMessageHideObservable?.dispose()
                        chatData.postValue(
                            ChatViewState.ListOfChatMessages(
                                list = createChatMessageList(),
                                inputAvailable = chatRoomModel.replyInfo.inputAvailable
                            )
                        )
                    }

                    ChatSocket.ChatEventType.ON_CHAT_CLOSED, ChatSocket.ChatEventType.ON_CHAT_FAILED -> {
                        // Each close or failure bumps the counter that repeatWhen reads. From none
                        // to 1, then 2, then 3, and the stream is resubscribed for 1 and 2. Once
                        // the counter already holds 3, a further close or failure clears the
                        // loader and shows the error dialog.
                        val repeatCount = repeatSocketSubject.value ?: 0
                        if (repeatCount < 3) repeatSocketSubject.onNext(repeatCount + 1)
                        else {
                            if (viewData.value == ChatViewState.ShowNotCancelableLoading(true)) {
                                viewData.setValue(ChatViewState.ShowNotCancelableLoading(false))
                            }
                            viewData.setValue(ChatViewState.ShowErrorDialog)
                        }
                    }

                    // A rating call from the server reloads the whole history, and
                    // checkMessageRate runs on the pages that come back.
                    ChatSocket.ChatEventType.ON_CALL_RATE_AGENT,
                    ChatSocket.ChatEventType.ON_CALL_RATE_BOT -> {
                        reloadHistory()
                    }

                    ChatSocket.ChatEventType.ON_ROOM_PROPERTIES -> {
                        // Room properties in the event's fullMessage update input, reply, tags and
                        // prediction behaviour. A missing value is ignored.
                        changeRoomProperties(event.fullMessage?.roomProperties)
                    }

                    ChatSocket.ChatEventType.ON_INCOME_FAILED, ChatSocket.ChatEventType.ON_UNKNOWN -> {
                        // An incoming-message failure or an unknown event is shown as an alarm
                        // with a fixed resource text.
                        viewData.postValue(ChatViewState.ShowAlarmDialog(chatRepository.getString(R.string.y)))
                    }

                    ChatSocket.ChatEventType.ON_STUB -> {
                        // A stub event stops loading and shows a dialog with the message's info
                        // text, and the socket stream is left running.
                        if (viewData.value == ChatViewState.ShowNotCancelableLoading(true)) {
                            viewData.setValue(ChatViewState.ShowNotCancelableLoading(false))
                        }
                        event.fullMessage?.let { message ->
                            viewData.setValue(ChatViewState.ShowStubDialog(message.info.text))
                        }
                    }

                }
            }) {
                // Any error in the socket stream ends event handling for this room and shows the
                // error dialog.
                viewData.postValue(ChatViewState.ShowErrorDialog)
            }
            ?.let { subscriptions.add(it) }
    }

    /**
     * Adds a local pension-service message, from the user or from the bank, and republishes the
     * list. Both kinds share PENSION_SERVICE_REQUEST_ID, which is why history merges keep them
     * aside. When htmlInfo is given, it is parsed with Jsoup and the body's child nodes are
     * stored.
     */
    private fun addPensionMessage(message: String?, htmlInfo: String? = null, fromUser: Boolean) {
        val pensionMessage =
            if (fromUser) {
                ChatMessage.UserMessage(
                    id = PensionMessageType.PENSION_SERVICE_REQUEST_ID.value,
                    type = MessageDataType.PENSION_SERVICE,
                    messageData = MessageData(text = message),
                    messageStatus = MessageStatus.ON_RECEIVED,
                    chatRoomModelFrom = chatRoomModel
                )
            } else {
                ChatMessage.BankMessage(
                    id = PensionMessageType.PENSION_SERVICE_REQUEST_ID.value,
                    type = MessageDataType.PENSION_SERVICE,
                    messageData = MessageData(text = message, htmlText = htmlInfo?.let {
                        Jsoup.parse(it).body().childNodes()
                    }),
                    messageStatus = MessageStatus.ON_RECEIVED,
                    chatRoomModelFrom = chatRoomModel
                )
            }
        messageList.add(pensionMessage)
        chatData.postValue(
            ChatViewState.ListOfChatMessages(
                list = createChatMessageList(),
                inputAvailable = chatRoomModel.replyInfo.inputAvailable
            )
        )
    }

    /**
     * Runs only when in-chat message rating is not enabled in config. ChatRateInteractor then
     * decides whether to route to the separate rate screen with rateInfo. When in-chat rating is
     * enabled, checkMessageRate handles rating inside the list instead.
     */
    private fun checkNeedShowRate(rateInfo: Rate?) {
        val chatRateConfig = configRepository.getChatMessageRate()
        if (chatRateConfig?.messageRateAndroidEnabled != true)
            chatRateInteractor.showRateIfNeeded(rateInfo) { rateInfo?.let { routingData.value = ChatRoutingState.ToRate(it) } }
    }

    /**
     * Builds the display list by inserting decorations at index 0, so the item inserted last ends
     * up first. With messages present, the result starts with the tags, then the bottom space, the
     * reply button and the typing item, followed by the messages. With no messages, the result is
     * [space 62, space 62, reply button, default message] at most.
     */
    private fun createChatMessageList(): MutableList<Diffable<*>> {
        val messages = MessageUtils.getMessagesToShow(messageList)
        val list: MutableList<Diffable<*>> = ArrayList(messages as List<Diffable<*>>)
        return when {
            messages.isEmpty() -> {
                defaultChatMessage?.let { defaultMessage ->
                    list.add(0, defaultMessage)
                }
                chatRoomModel.replyInfo.replyDeeplink?.let { replyDeeplink ->
                    val title = replyDeeplink.title ?: chatRepository.getString(R.string.u)
                    // On an empty list, the reply button and its 62 dp spacer are added only in
                    // the reports-and-statements room.
                    if (chatRoomModel.externalId == ChatRoomExternalId.REPORT_AND_STATEMENTS.id) {
                        list.add(0, ChatReplyButtonMessage(title, replyDeeplink))
                        list.add(0, SpaceMessage(spaceHeightInDp = 62))
                    }
                }

                if (chatRoomModel.replyInfo.inputAvailable.not()) {
                    list.add(0, SpaceMessage(62))
                }
                list
            }
            else -> {
                if (isTypingMessageNeed)
                    list.add(0, TypingMessage(Date().time))
                chatRoomModel.replyInfo.replyDeeplink?.let { replyDeeplink ->
                    val title = replyDeeplink.title ?: chatRepository.getString(R.string.u)
                    list.add(0, ChatReplyButtonMessage(title, replyDeeplink))
                }
                if (chatRoomModel.replyInfo.inputAvailable.not()) {
                    // The bottom spacer is 80 dp when reply is possible or a reply button is
                    // shown, and 62 dp otherwise.
                    val bottomSpaceHeight =
                        if (chatRoomModel.replyInfo.replyAvailable || chatRoomModel.replyInfo.replyDeeplink != null) 80
                        else 62
                    list.add(0, SpaceMessage(bottomSpaceHeight))
                }
                if (isTagsMessageNeed)
                    tagsModel?.let { list.add(0, TagsMessage(it)) }
                list
            }
        }

    }

    /**
     * Runs only when in-chat rating is enabled. It takes the first CALL_RATE_AGENT or
     * CALL_RATE_BOT message in messageList and turns it into the interactive rate message for the
     * agent or the bot.
     */
    private fun checkMessageRate() {
        val chatRateConfig = configRepository.getChatMessageRate()
        if (chatRateConfig?.messageRateAndroidEnabled == true) {
            val message = messageList.firstOrNull { message ->
                (message.type == MessageDataType.CALL_RATE_AGENT || message.type == MessageDataType.CALL_RATE_BOT)
            } ?: return
            val ratingTarget = when (message.type) {
                MessageDataType.CALL_RATE_AGENT -> RatingTarget.AGENT
                MessageDataType.CALL_RATE_BOT -> RatingTarget.BOT
                else -> return
            }
            // If the chat id or the text is missing, the call message is left as it is. The text
            // is used as the rate request id.
            val messageChatId = message.chatId ?: return
            val requestId = message.messageData.text ?: return
            addRateMessages(message, ratingTarget, messageChatId, requestId)
        }
    }

    /**
     * Starts an in-list rating. It creates a fresh ChatRateModel for the chat, request and
     * channel, then swaps the triggering call message for a RateMessage with the fixed
     * ID_RATE_MESSAGE. Without a rate config it does nothing.
     */
    private fun addRateMessages(
        initMessageChat: ChatMessage,
        type: RatingTarget,
        chatId: String,
        requestId: String,
        needToRefreshList: Boolean = false
    ) {
        val chatRateConfig = configRepository.getChatMessageRate() ?: return
        chatRateData = null
        chatRateData = ChatRateModel(chatId = chatId, rateId = requestId, channel = type.channel)
        val chatRateMessage = ChatMessage.RateMessage(
            id = ID_RATE_MESSAGE,
            chatRoomModelFrom = chatRoomModel,
            messageRateConfig = chatRateConfig,
            ratingTarget = type
        )
        // Removes every message of the triggering call type and any earlier rate message, so the
        // list holds at most one RateMessage.
        messageList.removeAll { it.type == initMessageChat.type || it.id == ID_RATE_MESSAGE }
        messageList.add(chatRateMessage)
        if (needToRefreshList) {
            chatData.postValue(
                ChatViewState.ListOfChatMessages(
                    list = createChatMessageList(),
                    inputAvailable = chatRoomModel.replyInfo.inputAvailable
                )
            )
        }
    }

    /**
     * Returns true when the selected star value, as a string, appears in the config's
     * required-marker list. For example, value 2 with required ["1", "2"] gives true. With no
     * value chosen yet, it returns false.
     */
    private fun isMarkersRequired(): Boolean {
        val selectedValue = chatRateData?.value ?: return false
        val chatRateConfig = configRepository.getChatMessageRate()
        return chatRateConfig?.rating?.markersParameters?.required?.contains(selectedValue.toString())
            ?: false
    }

    /**
     * Sends one queued message according to its type, using the same channel that the direct path
     * in the send methods uses.
     */
    private fun resolveNextQueueMessage(message: ChatMessage) {
        val predictMessage = message as? ChatMessage.UserMessage
        val isPredict = predictMessage?.isPredictMessage ?: false
        when (message.type) {
            // Text goes over the socket. isPredict tells the server whether the message came from
            // a suggestion button.
            MessageDataType.TEXT -> chatSocket?.sendMessage(
                locMsgId = message.localId,
                msg = message.messageData.text,
                replyMessage = message.replyingMessage?.let { MessageUtils.toReplyMessage(it) },
                isPopularButton = isPredict
            )

            // Images are re-read as JPEG and uploaded under the message's localId. If loading
            // returns null, nothing is uploaded.
            MessageDataType.IMAGE -> message.messageData.filePath?.let { filePath ->
                ImageUtils.loadJpegFromFile(filePath)?.let { file ->
                    uploadChatFile(
                        fileContent = file,
                        fileName = message.messageData.fileName ?: "",
                        externalId = chatRoomModel.externalId,
                        chatType = chatRoomModel.type.name,
                        messageId = message.localId,
                        contentFileType = FileType.JPG.mimeType
                    )
                }
            }

            // Audio and files are routed by extension. PDF, DOC, DOCX and MP4 are uploaded with
            // their own MIME type, while image types and unknown extensions are skipped.
            MessageDataType.AUDIO, MessageDataType.FILE -> message.messageData.filePath?.let { filePath ->
                val file = File(filePath)
                val fileExtension = FilenameUtils.getExtension(file.name)
                val fileType = FileType.getByFileTypeString(fileExtension)
                when (fileType) {
                    FileType.PDF, FileType.DOC, FileType.DOCX, FileType.MP4 ->
                        uploadChatFile(
                            fileContent = file.readBytes(),
                            fileName = file.name,
                            externalId = chatRoomModel.externalId,
                            chatType = chatRoomModel.type.name,
                            messageId = message.localId,
                            contentFileType = fileType.mimeType
                        )

                    null, FileType.JPG, FileType.JPEG, FileType.PNG -> Unit
                }
            }

            else -> viewData.postValue(ChatViewState.ShowAlarmDialog(chatRepository.getString(R.string.m)))
        }
    }

    /**
     * Fills an UNSORTED room from push messages instead of a socket. A fixed default message
     * covers the empty case.
     */
    private fun getPushMessages() {
        defaultChatMessage = DefaultChatMessage(
            defaultMessage = DefaultMessage(
                headText = "У вас нет сообщений в данном чате",
                text = "Здесь должны быть неотсортированные сообщения! Если их нет, то мы уже все отсортировали"
            ),
            iconName = "UNSORTED",
            chatRoomType = ChatRoomType.UNSORTED
        )
        // Every emission replaces messageList with the converted push messages. On error, the
        // loader is still cleared and the current list is shown.
        subscriptions.add(pushInteractor.observePushMessages().subscribe({ messages ->
            messageList = MessageUtils.toChatMessages(messages as List<Message>, chatRoomModel, chatRepository.getCacheDirPath())
                .toMutableList()
            viewData.setValue(ChatViewState.ShowNotCancelableLoading(false))
            chatData.setValue(
                ChatViewState.ListOfChatMessages(
                    list = createChatMessageList(),
                    inputAvailable = chatRoomModel.replyInfo.inputAvailable
                )
            )
        }) {
            viewData.setValue(ChatViewState.ShowNotCancelableLoading(false))
            chatData.setValue(
                ChatViewState.ListOfChatMessages(
                    list = createChatMessageList(),
                    inputAvailable = chatRoomModel.replyInfo.inputAvailable
                )
            )
        })
    }

    /**
     * Runs before the user sends anything. An open rating is closed first. Then the newest message
     * by date is removed if it is a BankMessage with deleteOnClick set.
     */
    private fun removeRemovableBankMessage() {
        if (chatRateData != null) closeMessageRate()
        val messageToDelete = messageList.maxByOrNull { it.date }
        if (messageToDelete is ChatMessage.BankMessage && messageToDelete.deleteOnClick == true)
            deleteBotMessage(messageToDelete)
    }

    /**
     * Marks the message read on the server and removes it locally only if that succeeds. Errors
     * are ignored, so the message stays in the list.
     */
    private fun deleteBotMessage(removableMessage: ChatMessage.BankMessage) {
        subscriptions.add(chatRepository.markMessageRead(chatRoomModel.externalId, removableMessage.id)
            .subscribe({ deleteMessage(removableMessage) }) {})
    }

    /**
     * Logs every deeplink tap with trimmed parameter names. It also logs a second event when the
     * "loggingEZP" parameter equals "true".
     */
    private fun loggingDeeplink(action: Action) {
        sendDeeplinkEventLog(
            type = action.type,
            parameters = action.parameters.associate { it.name.trim() to it.value }
        )
        val isAllowedToRP =
            action.parameters.firstOrNull { it.name == "loggingEZP" }?.value == "true"
        if (isAllowedToRP) appLogger.log(
            NewLoggerModel(
                type = EventType.CLICK.key,
                subType = EventSubType.OPEN_PAGE.key,
                category = EventCategory.GOVERNMENT_LETTERS.key,
                eventParams = mapOf("registration" to "redirected_to_RP")
            )
        )
    }

    /**
     * The event counts as successful when the type maps to a known ReferenceType or matches an
     * ActionCode, ignoring case. A parameter named "type" is moved to "parametersType" and
     * replaced by the action type. For example, {type: "x"} with action type "OPEN" is logged as
     * {type: "OPEN", parametersType: "x"}.
     */
    private fun sendDeeplinkEventLog(type: String?, parameters: Map<String, String?>) {
        val isValidDeeplink = ReferenceType.fromString(type.orEmpty()) != ReferenceType.UNDEFINED
        val isValidCode = ActionCode.values().any { it.code.equals(type, true) }
        val eventSubType = if (isValidDeeplink || isValidCode) {
            EventSubType.SUCCESS.key
        } else {
            EventSubType.UNSUCCESS.key
        }
        appLogger.log(
            NewLoggerModel(
                type = EventType.CLICK.key,
                subType = eventSubType,
                category = EventCategory.CHAT_DEEPLINK.key,
                eventParams = parameters.toMutableMap().apply {
                    val parametersType = get("type")
                    parametersType?.let { put("parametersType", parametersType) }
                    put("type", type)
                } as MutableMap<String, Any>
            )
        )
    }

    /**
     * Restores the unsent input text, but only in CHAT rooms, which are also the only rooms
     * saveCache writes for.
     */
    private fun setCache() {
        if (chatRoomModel.type == ChatRoomType.CHAT)
            messageInputData.postValue(ChatViewState.InputMessage(chatRepository.getInputCache()))
    }

    /**
     * Prefills the input with the SNILS from the dashboard, if there is one. startPensionDialog
     * calls it.
     */
    private fun getSnils() {
        val clientDbo = chatRepository.getDashboard()
        val inputText = clientDbo?.snils
        inputText?.let { messageInputData.postValue(ChatViewState.InputMessage(it)) }
    }

    /**
     * Loads tags only while they are allowed. The result is kept in tagsModel, and errors are
     * ignored.
     */
    private fun loadTags() {
        if (isTagsMessageNeed) {
            subscriptions.add(chatRepository.getChatMessages()
                .map { chatTagsModel ->
                    var tags = chatTagsModel.tags
                    // FULL clients get an extra statement tag, and the tags are then sorted by
                    // their string form.
                    if (chatRepository.getClientType() == ClientType.FULL) tags = tags?.plus(MessageUtils.createStatementTag())
                    chatTagsModel.copy(
                        tags = tags?.sortedBy { it.toString() }
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tagsModel ->
                    this.tagsModel = tagsModel
                    // Republishes only when messages exist, since the empty branch of
                    // createChatMessageList never shows tags.
                    if (messageList.isNotEmpty())
                        chatData.postValue(
                            ChatViewState.ListOfChatMessages(
                                list = createChatMessageList(),
                                needToHideSpaceMessage = true,
                                inputAvailable = chatRoomModel.replyInfo.inputAvailable
                            )
                        )
                }) {})
        }
    }

    /**
     * Merges server room properties into the current room. A null field keeps the current value,
     * and replyDeeplink is always kept. It then applies the tag and prediction switches, loads
     * whatever data they newly need, and rebuilds the list.
     */
    private fun changeRoomProperties(roomProperties: RoomProperties?) {
        if (roomProperties == null) return
        chatRoomModel.replyInfo = ReplyInfo(
            inputAvailable = roomProperties.inputAvailable
                ?: chatRoomModel.replyInfo.inputAvailable,
            replyAvailable = roomProperties.replyAvailable
                ?: chatRoomModel.replyInfo.replyAvailable,
            replyDeeplink = chatRoomModel.replyInfo.replyDeeplink,
            longTapForwardChat = roomProperties.longTapForwardChat
                ?: chatRoomModel.replyInfo.longTapForwardChat,
            longTapReply = roomProperties.longTapReply
                ?: chatRoomModel.replyInfo.longTapReply
        )
        viewData.value = ChatViewState.ChatRoomConfig(chatRoomModel, isPropertiesChanged = true)
        roomProperties.tagsAvailable?.let { isTagsMessageNeed = it }
        roomProperties.predictiveAvailable?.let { setPredictionNeed(it) }
        if (isTagsMessageNeed && tagsModel == null) loadTags()
        if (isPredictionNeed && vocabulary == null) getVocabulary()
        // Every message that references a room is re-pointed to the updated model, so it sees the
        // new reply settings.
        messageList = messageList.map { message ->
            if (message.chatRoomModelFrom != null)
                message.copyModel(chatRoomModelFrom = chatRoomModel)
            else message
        }.toMutableList()
        chatData.value =
            ChatViewState.ListOfChatMessages(
                list = createChatMessageList(),
                needToHideSpaceMessage = false,
                inputAvailable = chatRoomModel.replyInfo.inputAvailable
            )
    }

    /**
     * Uploads file bytes under the message's localId. Confirmation of the message itself arrives
     * separately as ON_UPLOAD_COMPLETED on the socket.
     */
    private fun uploadChatFile(
        fileContent: ByteArray,
        fileName: String,
        externalId: String,
        chatType: String,
        messageId: String,
        contentFileType: String
    ) {
        subscriptions.add(chatRepository.uploadChatFile(
            fileContent,
            fileName,
            externalId,
            chatType,
            messageId,
            contentFileType
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success, the bytes are written to /chat/<localId>/<fileName> in the cache, so
                // the file can be opened without downloading it. The message's size is then read
                // back from its cache path.
                File(chatRepository.getCacheDirPath(), "/chat/$messageId").apply {
                    if (!exists()) mkdirs()
                }
                File(chatRepository.getCacheDirPath(), "/chat/$messageId/$fileName").writeBytes(fileContent)
                messageList.firstOrNull { it.localId == messageId }?.let { message ->
                    message.messageData.fileSize =
                        MessageUtils.getFileSize(MessageUtils.getChatFilePath(message, chatRepository.getCacheDirPath()))
                }
            }) {
                // On failure, the pending message with that localId is swapped for an ON_ERROR
                // copy. A message that was already received is left untouched.
                val failedMessage =
                    messageList.firstOrNull {
                        it.localId == messageId && it.messageStatus != MessageStatus.ON_RECEIVED
                    }
                val failedSendMessage =
                    failedMessage?.copyModel(messageStatus = MessageStatus.ON_ERROR)
                if (failedMessage != null && failedSendMessage != null) {
                    messageList.remove(failedMessage)
                    messageList.add(failedSendMessage)
                }
                // A failure advances the queue too, but only when messages remain in it.
                if (messageQueue.hasMessages() && messageQueue.dequeue()) messageQueueObservable.onNext(messageQueue.peek())
                chatData.postValue(
                    ChatViewState.ListOfChatMessages(
                        list = createChatMessageList(),
                        inputAvailable = chatRoomModel.replyInfo.inputAvailable
                    )
                )
            })
    }

    /**
     * When chat is enabled and a deeplink action is given, it loads the rooms, finds the one whose
     * externalId matches the action's "externalId" parameter, and routes to the reply screen with
     * that room or with none. A new call disposes of an earlier load still in progress. When chat
     * is not enabled, the request is saved and authentication is opened.
     */
    fun replyMessageAction(deeplinkAction: Action?, replyMessage: ReplyMessage) {
        if (chatRepository.isChatEnabled()) {
            if (deeplinkAction != null) {
                replyMessageRoomLoadDisposable?.dispose()

                val externalId = deeplinkAction.parameters.firstOrNull { it.name == "externalId" }?.value
                replyMessageRoomLoadDisposable = chatRepository.loadChatInfo()
                    .observeOn(Schedulers.computation())
                    .map { rooms -> Optional(rooms.firstOrNull { it.externalId == externalId }) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        _loadingViewState.value = LoadingViewState.Loading
                    }
                    .doFinally {
                        _loadingViewState.value = LoadingViewState.Done
                    }
                    .subscribe(
                        {
                            routingData.value = ChatRoutingState.ToReplyMessage(it.value, replyMessage)
                        },
                        { viewData.value = ChatViewState.ShowAlarmDialog(chatRepository.getString(R.string.m)) }
                    )
                    .apply { addToSubscription() }
            } else {
                routingData.value = ChatRoutingState.ToReplyMessage(null, replyMessage)
            }
        } else {
            handleReplyMessageData = Pair(deeplinkAction, replyMessage)
            openAuth()
        }
    }

    /**
     * Compares canonical paths, so ".." segments are resolved first. The appended separator stops
     * prefix matches: "/c/chat2/x" is not inside "/c/chat", and "/c/chat/../x" becomes "/c/x" and
     * fails the check.
     */
    private fun isInsideDir(file: File, dir: File): Boolean {
        val dirPath = dir.canonicalPath.trimEnd(File.separatorChar) + File.separator
        return file.canonicalPath.startsWith(dirPath)
    }

    /**
     * Changing the mode always clears the suggestions on screen, so stale ones never survive a
     * switch.
     */
    private fun setPredictionNeed(predictionNeed: Boolean) {
        isPredictionNeed = predictionNeed
        messageInputData.setValue(ChatViewState.PredictionMessages(emptyList()))
    }

    /**
     * Loads the vocabulary only when prediction is on, and errors are ignored. A vocabulary that
     * is still null is requested again by changeRoomProperties when prediction is switched on.
     */
    private fun getVocabulary() {
        if (isPredictionNeed)
            subscriptions.add(chatRepository.getChatSettings().subscribe({
                vocabulary = it
            }, {}))
    }

    /**
     * Switches the audio bar on, hands the message to the player, and republishes the list so its
     * playing state is shown.
     */
    private fun startPlayAudio(chatMessage: ChatMessage) {
        audioStreamData.value = ChatViewState.AudioPlaying(true)
        audioPlayer.playHandler.invoke(chatMessage)
        chatData.postValue(
            ChatViewState.ListOfChatMessages(
                list = createChatMessageList(),
                needToHideSpaceMessage = false,
                inputAvailable = chatRoomModel.replyInfo.inputAvailable
            )
        )
    }

    /**
     * Flags the marker error on the rate message so the list shows it.
     */
    private fun showEmptyRateMarksError() {
        messageList.firstOrNull { it.id == ID_RATE_MESSAGE }?.let { message ->
            (message as? ChatMessage.RateMessage)?.markersData?.needShowError = true
        }
        chatData.setValue(
            ChatViewState.ListOfChatMessages(
                list = createChatMessageList(),
                inputAvailable = chatRoomModel.replyInfo.inputAvailable
            )
        )
    }

    /**
     * Replaces the rate comment prompt, which has a fixed id, hides tags, and opens the comment
     * input in RATE mode. The input state is set before the list, so observers receive the two in
     * that order.
     */
    private fun showCommentInput(isCommentRequired: Boolean, commentInfoString: String?) {
        val commentInfoMessage =
            ChatMessage.BankMessage(
                id = ID_RATE_COMMENT_INFO_MESSAGE,
                type = MessageDataType.RATE,
                messageData = MessageData(text = commentInfoString),
                chatRoomModelFrom = chatRoomModel
            )
        messageList.removeIf { it.id == ID_RATE_COMMENT_INFO_MESSAGE }
        messageList.add(commentInfoMessage)
        isTagsMessageNeed = false
        chatData.setValue(
            ChatViewState.ShowCommentInput(true, isCommentRequired, InputMode.RATE)
        )
        chatData.setValue(
            ChatViewState.ListOfChatMessages(
                list = createChatMessageList(),
                inputAvailable = chatRoomModel.replyInfo.inputAvailable
            )
        )
    }

    /**
     * Refreshes the unread badge. When chat is enabled or there is no refresh token, the count
     * comes from loadUnreadRooms; otherwise it comes from getChatAttachments with the refresh
     * token. Errors are ignored.
     */
    private fun updateBadgeCount() {
        val refreshToken = userRepository.getRefreshToken()
        if (chatRepository.isChatEnabled() || refreshToken == null) {
            subscriptions.add(chatRepository.loadUnreadRooms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ count -> badgeCountData.postValue(ChatViewState.BadgeCount(count)) }) {})
        } else {
            subscriptions.add(chatRepository.getChatAttachments(refreshToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ count -> badgeCountData.postValue(ChatViewState.BadgeCount(count)) }) {})
        }
    }

    /**
     * Replays the saved reply request only if chat became enabled, and clears it in either case.
     */
    fun authResultAction() {
        if (chatRepository.isChatEnabled()) handleReplyMessageData?.let { (action, message) ->
            replyMessageAction(action, message)
        }
        handleReplyMessageData = null
    }

    fun openAuth() {
        routingData.value = ChatRoutingState.ToAuthForResult(userRepository.isBiometryRegistered())
    }

    /**
     * Starts history again from page 1. It empties messageList, resets paging and the
     * first-history flag, shows the blocking loader, creates the socket if there is none and a
     * room model is given, and requests the first page with the current read filter.
     */
    fun reloadHistory(chatRoomModel: ChatRoomModel? = null) {
        lastLoadPage = 1
        messageList.clear()
        isFirstHistoryReceived = false
        viewData.setValue(ChatViewState.ShowNotCancelableLoading(true))
        if (chatSocket == null && chatRoomModel != null) initChatSocket(chatRoomModel)
        chatSocket?.requestHistory(1, null, null, isUnreadMessages)
    }

    /**
     * Removes a removable bank message first, then decides how to send. If messages are already
     * queued, this one waits behind them. If nothing has been confirmed yet, it is queued and
     * dispatched at once. Otherwise it goes straight to the socket. In every case it is added to
     * the list right away with ON_SEND.
     */
    fun sendMessage(message: String, isPopularButton: Boolean? = false) {
        removeRemovableBankMessage()
        val userMessage = ChatMessage.UserMessage(
            type = MessageDataType.TEXT,
            messageData = MessageData(text = message),
            messageStatus = MessageStatus.ON_SEND,
            chatRoomModelFrom = chatRoomModel,
            isPredictMessage = isPopularButton
        )
        when {
            messageQueue.hasMessages() -> messageQueue.enqueue(userMessage)

            isFirstMessageSended.not() -> {
                messageQueue.enqueue(userMessage)
                messageQueueObservable.onNext(messageQueue.peek())
            }

            else -> chatSocket?.sendMessage(
                locMsgId = userMessage.localId,
                msg = message,
                replyMessage = null,
                isPopularButton = isPopularButton
            )
        }
        messageList.add(userMessage)
        isTagsMessageNeed = false
        chatData.postValue(
            ChatViewState.ListOfChatMessages(
                list = createChatMessageList(),
                inputAvailable = chatRoomModel.replyInfo.inputAvailable
            )
        )
    }

    /**
     * Sends a reply directly over the socket, skipping the queue and skipping removal of bank
     * messages. An empty text is stored as null in the local message but sent as the raw string.
     */
    fun sendReplyMessage(replyingMessage: ReplyingMessage, message: String) {
        val userMessage = ChatMessage.UserMessage(
            type = MessageDataType.TEXT,
            messageData = MessageData(text = if (message.isEmpty()) null else message),
            messageStatus = MessageStatus.ON_SEND,
            replyingMessage = replyingMessage,
            chatRoomModelFrom = chatRoomModel
        )

        chatSocket?.sendMessage(
            locMsgId = userMessage.localId,
            msg = message,
            replyMessage = MessageUtils.toReplyMessage(replyingMessage)
        )
        messageList.add(userMessage)
        isTagsMessageNeed = false
        chatData.postValue(
            ChatViewState.ListOfChatMessages(
                list = createChatMessageList(),
                inputAvailable = chatRoomModel.replyInfo.inputAvailable
            )
        )
    }

    /**
     * Adds an ON_LOADING image message first, then uploads it as JPEG through the same queue rules
     * as sendMessage. Camera shots are named "photo.jpg" and gallery images "image.jpg".
     */
    fun sendImage(filePath: String?, isImageFromCamera: Boolean) {
        removeRemovableBankMessage()
        val fileName = if (isImageFromCamera) "photo.jpg" else "image.jpg"
        val userMessage = ChatMessage.UserMessage(
            type = MessageDataType.IMAGE,
            messageData = MessageData(fileName = fileName, filePath = filePath),
            messageStatus = MessageStatus.ON_LOADING,
            chatRoomModelFrom = chatRoomModel
        )
        messageList.add(userMessage)
        isTagsMessageNeed = false
        chatData.postValue(
            ChatViewState.ListOfChatMessages(
                list = createChatMessageList(),
                inputAvailable = chatRoomModel.replyInfo.inputAvailable
            )
        )

        when {
            messageQueue.hasMessages() -> messageQueue.enqueue(userMessage)

            isFirstMessageSended.not() -> {
                messageQueue.enqueue(userMessage)
                messageQueueObservable.onNext(messageQueue.peek())
            }

            else -> ImageUtils.loadJpegFromFile(filePath)?.let { file ->
                uploadChatFile(
                    fileContent = file,
                    fileName = fileName,
                    externalId = chatRoomModel.externalId,
                    chatType = chatRoomModel.type.name,
                    messageId = userMessage.localId,
                    contentFileType = "image/jpg"
                )
            }
        }
    }

    /**
     * Only PDF, DOC and DOCX can be sent. For example, "notes.txt" shows an alarm naming the "txt"
     * extension, and nothing is added to the list. A null path returns after bank-message removal.
     */
    fun sendFile(filePath: String?) {
        removeRemovableBankMessage()
        filePath ?: return
        val file = File(filePath)
        val fileExtension = FilenameUtils.getExtension(file.name)
        val fileType = FileType.getByFileTypeString(fileExtension)
        if (fileType !in listOf(FileType.PDF, FileType.DOC, FileType.DOCX)) {
            val errorMessage = "Файл с расширением .$fileExtension невозможно отправить"
            return viewData.postValue(ChatViewState.ShowAlarmDialog(errorMessage))
        }
        val userMessage = ChatMessage.UserMessage(
            type = MessageDataType.FILE,
            messageData =
            MessageData(fileName = file.name, filePath = filePath, fileType = fileType!!.fileType),
            messageStatus = MessageStatus.ON_LOADING,
            chatRoomModelFrom = chatRoomModel
        )
        messageList.add(userMessage)
        isTagsMessageNeed = false
        chatData.postValue(
            ChatViewState.ListOfChatMessages(
                list = createChatMessageList(),
                inputAvailable = chatRoomModel.replyInfo.inputAvailable
            )
        )

        when {
            messageQueue.hasMessages() -> messageQueue.enqueue(userMessage)

            isFirstMessageSended.not() -> {
                messageQueue.enqueue(userMessage)
                messageQueueObservable.onNext(messageQueue.peek())
            }

            else -> uploadChatFile(
                fileContent = file.readBytes(),
                fileName = file.name,
                externalId = chatRoomModel.externalId,
                chatType = chatRoomModel.type.name,
                messageId = userMessage.localId,
                contentFileType = fileType.mimeType
            )
        }
    }

    /**
     * Voice notes are uploaded as "audio/mp4". If reading the file throws IOException, an alarm is
     * shown and the message stays in the list as ON_LOADING.
     */
    fun sendVoice(filePath: String) {
        removeRemovableBankMessage()
        val file = File(filePath)
        val userMessage = ChatMessage.UserMessage(
            type = MessageDataType.AUDIO,
            messageData = MessageData(fileName = file.name, filePath = filePath),
            messageStatus = MessageStatus.ON_LOADING,
            chatRoomModelFrom = chatRoomModel
        )
        messageList.add(userMessage)
        isTagsMessageNeed = false
        chatData.postValue(
            ChatViewState.ListOfChatMessages(
                list = createChatMessageList(),
                inputAvailable = chatRoomModel.replyInfo.inputAvailable
            )
        )

        when {
            messageQueue.hasMessages() -> messageQueue.enqueue(userMessage)

            isFirstMessageSended.not() -> {
                messageQueue.enqueue(userMessage)
                messageQueueObservable.onNext(messageQueue.peek())
            }

            else -> try {
                uploadChatFile(
                    fileContent = ChatFileUtils.readFileBytes(file),
                    fileName = file.name,
                    externalId = chatRoomModel.externalId,
                    chatType = chatRoomModel.type.name,
                    messageId = userMessage.localId,
                    contentFileType = "audio/mp4"
                )
            } catch (e: IOException) {
                val errorMessage = chatRepository.getString(R.string.f)
                viewData.postValue(ChatViewState.ShowAlarmDialog(errorMessage))
            }
        }
    }

    /**
     * Saves the input text only after a room has been opened, and only for CHAT rooms. A null
     * message is ignored.
     */
    fun saveCache(message: String?) {
        if (::chatRoomModel.isInitialized) {
            if (chatRoomModel.type == ChatRoomType.CHAT)
                if (message != null)
                    chatRepository.saveInputCache(message)
        }
    }

    /**
     * Logs the reply button tap, but only in the specially-for-you room.
     */
    fun loggingReplyButtonInSpeciallyForYouRoom() {
        if (chatRoomModel.externalId != ChatRoomExternalId.SPECIALLY_FOR_YOU.id) return
        appLogger.log(
            NewLoggerModel(
                type = EventType.CLICK.key,
                subType = EventSubType.SUCCESS.key,
                category = EventCategory.CHAT_HISTORY.key,
                eventParams = mapOf("buttonName" to "Задать вопрос в чате")
            )
        )
    }

    /**
     * Buttons that NotificationInteractor handles are routed by it. Any other button copies its
     * "otp" parameter to the clipboard if there is one, and otherwise does nothing.
     */
    fun onContentClick(button: ButtonsItem) {
        if (notificationInteractor.isButtonHandled(button)) {
            notificationInteractor.handleButton(button)
            viewData.value = ChatViewState.StartContentRoute(chatRepository.isChatEnabled())
            return
        }
        val otpParameter = button.parameters?.firstOrNull { it.name == "otp" }
        val otpValue = otpParameter?.value ?: return
        viewData.value = ChatViewState.CopyToClipboard(otpValue)
    }

    /**
     * Routes a tapped link. Links containing "/i/", "/dl/" or the fixed host fragment open as
     * in-app deeplinks, and "pension_request" links show the instruction. A checkout link whose
     * bank message file name ends with "prf_PAYMENT_OK" downloads that file with ".pdf" appended.
     * Any other link opens in the browser.
     */
    fun openUrlFromChat(message: ChatMessage.BankMessage?, url: String) {
        when {
            url.contains("/i/") || url.contains("/dl/") || url.contains("pchtb.ru/") ->
                routingData.postValue(ChatRoutingState.ToHandleDeepLinkScreen(url))

            url.contains("pension_request") ->
                viewData.postValue(ChatViewState.OpenGosuslugiInstruction)

            url.contains("pfr/checkout") &&
                    message != null &&
                    message.messageData.fileName?.endsWith("prf_PAYMENT_OK") == true ->
                viewData.postValue(
                    ChatViewState.DownloadFile(
                        chatMessage = message,
                        url = message.messageData.url,
                        fileName = "${message.messageData.fileName}.pdf"
                    )
                )

            else -> viewData.postValue(ChatViewState.OpenBrowser(url))
        }
    }

    /**
     * Typing is reported only after the first send is confirmed.
     */
    fun sendUserTyping() {
        if (isFirstMessageSended) chatSocket?.sendTypingStarted()
    }

    /**
     * Shows the cancel-rate info from config. Without config, null is passed.
     */
    fun showRateInfoDialog() {
        val rateConfig = configRepository.getChatMessageRate()
        val data = rateConfig?.rating?.cancelRate
        routingData.setValue(ChatRoutingState.ToRateInfoDialog(data))
    }

    /**
     * If the file is already cached, audio plays and other files open. Otherwise the file is
     * downloaded into /chat/<id>/ and then played or opened. Any failure shows the same alarm.
     */
    fun downloadChatFile(chatMessage: ChatMessage, url: String, originalFileName: String?) {
        val path = MessageUtils.getChatFilePath(chatMessage, chatRepository.getCacheDirPath())
        val file = path?.let { File(it) }
        if (file?.exists() == true) {
            if (chatMessage.type == MessageDataType.AUDIO) {
                startPlayAudio(chatMessage)
            } else
                routingData.postValue(ChatRoutingState.OpenFileEvent(Uri.fromFile(file)))
        } else {
            subscriptions.add(chatRepository.downloadChatFile(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // When the download starts, the message is swapped for an ON_LOADING copy so
                    // the list shows progress.
                    val linkedMessage = messageList.firstOrNull { it.id == chatMessage.localId }
                    val loadingMessage =
                        linkedMessage?.copyModel(messageStatus = MessageStatus.ON_LOADING)

                    if (linkedMessage != null && loadingMessage != null) {
                        messageList.remove(linkedMessage)
                        messageList.add(loadingMessage)
                    }
                    chatData.postValue(
                        ChatViewState.ListOfChatMessages(
                            list = createChatMessageList(),
                            needToHideSpaceMessage = false,
                            inputAvailable = chatRoomModel.replyInfo.inputAvailable
                        )
                    )
                }
                .subscribe({

                    try {
                        // If the message left the list while the download ran, the result is
                        // discarded.
                        val messageById =
                            messageList.firstOrNull { it.id == chatMessage.localId } ?: return@subscribe

                        val newFile = File(
                            chatRepository.getCacheDirPath(),
                            "/chat/${messageById.id}"
                        )
                        require(isInsideDir(newFile, File(chatRepository.getCacheDirPath(), "/chat"))) {
                            "Chat file directory is outside of chat cache"
                        }
                        if (newFile.exists().not())
                            newFile.mkdirs()

                        // The file name comes from the given name, then from the message, then
                        // from a name built from the message time.
                        var fileName = originalFileName ?: messageById.messageData.fileName
                        ?: "chat_file_${messageById.date.toFormattedString("HHmmSS")}"
                        // A name without an extension takes one from the URL, or from the MIME
                        // type in the response's first value. For example, "report" downloaded
                        // from ".../report.pdf" becomes "report.pdf".
                        if (FilenameUtils.getExtension(fileName).isEmpty()) {
                            val extension = FilenameUtils.getExtension(url).ifBlank { null }
                                ?: FileType.getExtensionByMimeType(it.first)?.fileType
                            if (extension != null) fileName = "$fileName.$extension"
                        }

                        val bankFile =
                            File(
                                chatRepository.getCacheDirPath(),
                                "/chat/${messageById.id}/$fileName"
                            )
                        require(isInsideDir(bankFile, newFile)) {
                            "Chat file is outside of its message directory"
                        }
                        bankFile.writeBytes(it.second)
                        when (messageById.type) {
                            MessageDataType.AUDIO -> startPlayAudio(messageById)
                            else -> {
                                routingData.value =
                                    ChatRoutingState.OpenFileEvent(Uri.fromFile(bankFile))
                            }
                        }
                        // After the file opens, the message becomes ON_RECEIVED, with its file
                        // type taken from the URL extension and its size read from its file path.
                        val receivedMessage =
                            messageById
                                .copyModel(messageStatus = MessageStatus.ON_RECEIVED)
                                .apply {
                                    messageData.fileType = FilenameUtils.getExtension(url)
                                    messageData.fileSize =
                                        MessageUtils.getFileSize(messageData.filePath)
                                }
                        messageList.remove(messageById)
                        messageList.add(receivedMessage)

                        chatData.postValue(
                            ChatViewState.ListOfChatMessages(
                                list = createChatMessageList(),
                                needToHideSpaceMessage = false,
                                inputAvailable = chatRoomModel.replyInfo.inputAvailable
                            )
                        )
                    } catch (e: Exception) {
                        viewData.postValue(ChatViewState.ShowAlarmDialog(chatRepository.getString(R.string.m)))
                    }
                }) {
                    viewData.postValue(ChatViewState.ShowAlarmDialog(chatRepository.getString(R.string.m)))
                })
        }
    }

    fun loadMoreHistory() {
        // Pages hold 21 messages, and page 1 is what reloadHistory requests. 42 loaded messages
        // give 42 / 21 + 1 = 3. Repeated scroll callbacks with the same count ask for no page
        // again.
        val page = (messageList.size / 21) + 1
        // Requests a page only once the first page has arrived and only if that page was not the
        // last one asked for. The oldest held message, first in messageList, is sent as the
        // anchor.
        if (isFirstHistoryReceived && lastLoadPage != page) {
            lastLoadPage = page
            if (chatRoomModel.type != ChatRoomType.CHAT)
                horizontalProgressBarViewData.value = HorizontalProgressBarViewData(true)
            chatSocket?.requestHistory(
                page,
                messageList.first().id,
                messageList.first().date,
                isUnreadMessages
            )
        }
    }

    /**
     * Mode 1 shows unread messages only. Any other mode removes the filter by passing null.
     * History then reloads from page 1.
     */
    fun messagesReadStateFilterChangeAction(mode: Int) {
        isUnreadMessages = if (mode == 1) true else null
        reloadHistory()
    }

    /**
     * Stores the star count and opens the comment input with the given prompt.
     */
    fun onMessageRateChanged(starCount: Int, isCommentRequired: Boolean, commentString: String) {
        chatRateData?.value = starCount
        showCommentInput(isCommentRequired, commentString)
    }

    /**
     * Only the texts of selected markers are kept.
     */
    fun onMessageRateMarkersChanged(markersList: List<MarkerUiModel>) {
        chatRateData?.markers = markersList.filter { it.isSelected }.map { it.text }
    }

    /**
     * Agent and bot ratings need markers when isMarkersRequired says so, and store the comment as
     * a string. A CES rating stores the comment as its value, or 0 when it is not an Int. Both
     * submit the rating and end with processEndRateMessages. With no active rating, it does
     * nothing.
     */
    fun sendRate(comment: Any?) {
        when (chatRateData?.channel) {
            RatingTarget.AGENT.channel, RatingTarget.BOT.channel -> {
                if (isMarkersRequired() && chatRateData?.markers.isNullOrEmpty()) {
                    showEmptyRateMarksError()
                    return
                }
                chatRateData?.state = RateState.RATED
                chatRateData?.comment = comment as? String
                chatRateInteractor.submitRateFromChannel(chatRateData).subscribeLoadingCompletableSource(
                    ::processEndRateMessages
                )
            }
            RatingTarget.CES.channel -> {
                chatRateData?.state = RateState.RATED
                chatRateData?.value = comment as? Int ?: 0
                chatRateInteractor.submitRateFromChannel(chatRateData).subscribeLoadingCompletableSource(
                    ::processEndRateMessages
                )
            }
            else -> return
        }
    }

    /**
     * Submits the rating as CLOSED, then clears the rating, removes RATE messages, and hides the
     * comment input without waiting for the submit to finish.
     */
    fun closeMessageRate() {
        chatRateData?.state = RateState.CLOSED
        chatRateInteractor.submitRateFromChannel(chatRateData).subscribeLoadingCompletableSource(
            ::processEndRateMessages
        )
        chatRateData = null
        messageList.removeIf { it.type == MessageDataType.RATE }
        chatData.setValue(ChatViewState.ShowCommentInput(isShow = false))
        chatData.setValue(
            ChatViewState.ListOfChatMessages(
                list = createChatMessageList(),
                inputAvailable = chatRoomModel.replyInfo.inputAvailable
            )
        )
    }

    /**
     * Removes RATE messages and hides the comment input. It then either adds the CSI follow-up or
     * ends the rating by clearing chatRateData. The CSI decision is made first, while the rating
     * data is still present.
     */
    internal fun processEndRateMessages() {
        val needToShowCSI = checkNeedCSI()
        messageList.removeIf { it.type == MessageDataType.RATE }
        chatData.setValue(ChatViewState.ShowCommentInput(isShow = false))
        chatData.setValue(
            ChatViewState.ListOfChatMessages(
                list = createChatMessageList(),
                inputAvailable = chatRoomModel.replyInfo.inputAvailable
            )
        )
        if (needToShowCSI) addCSIRateMessage()
        else chatRateData = null
    }

    /**
     * A CSI follow-up is needed for a RATED agent or bot rating whose value, as a string, is
     * listed in rateCes. For example, value 2 with rateCes ["1", "2"] gives true. The follow-up
     * itself runs on the CES channel, so it never triggers another one.
     */
    private fun checkNeedCSI(): Boolean {
        return chatRateData?.value?.toString()?.let { rateValue ->
            val rateConfig = configRepository.getChatMessageRate()
            val needCSI = rateConfig?.rating?.rateCes?.contains(rateValue) ?: false
            chatRateData?.state == RateState.RATED
                    && chatRateData?.channel != RatingTarget.CES.channel
                    && needCSI
        } ?: false
    }

    /**
     * Moves the rating to the CES channel. It adds a bank RATE message built from the config's CSI
     * title and description, formatted into a string resource and parsed as HTML, and opens the
     * input in CSI_RATE mode.
     */
    private fun addCSIRateMessage() {
        val chatRateConfig = configRepository.getChatMessageRate() ?: return
        chatRateData = chatRateData?.copy(channel = RatingTarget.CES.channel)
        val rateMessage = ChatMessage.BankMessage(
            type = MessageDataType.RATE,
            messageData = MessageData(
                htmlText = Jsoup.parse(
                    chatRepository.getString(R.string.B)
                        .format(chatRateConfig.rating.titlecsi, chatRateConfig.rating.descriptioncsi)
                ).body().childNodes()
            ),
            chatRoomModelFrom = chatRoomModel
        )

        messageList.add(rateMessage)
        chatData.setValue(ChatViewState.ShowCommentInput(true, true, InputMode.CSI_RATE))
        chatData.setValue(
            ChatViewState.ListOfChatMessages(
                list = createChatMessageList(),
                inputAvailable = chatRoomModel.replyInfo.inputAvailable
            )
        )
    }

    /**
     * Adds a user message, then a bank message that includes the user's name, then another bank
     * message, and prefills the input with the SNILS.
     */
    fun startPensionDialog() {
        addPensionMessage(chatRepository.getString(R.string.M), null, true)
        val formattedString =
            String.format(chatRepository.getString(R.string.L), userRepository.getUserName())
        addPensionMessage(null, formattedString, false)
        addPensionMessage(chatRepository.getString(R.string.N), null, false)

        getSnils()
    }

    /**
     * Shows the SNILS as a user message, then a bank message on success. An error adds an error
     * bank message and an alarm, except when the status code is 510, which adds nothing.
     */
    fun sendPensionRequest(snils: String) {
        isTagsMessageNeed = false
        addPensionMessage(snils, null, true)
        subscriptions.add(chatRepository.confirmSnils(snils)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ addPensionMessage(null, chatRepository.getString(R.string.K), false) }) {
                if ((it as? RequestError)?.getStatusCode() != 510) {
                    val errorMessage = chatRepository.getString(R.string.J)
                    addPensionMessage(errorMessage, null, false)
                    viewData.postValue(ChatViewState.ShowAlarmDialog(errorMessage))
                }
            })
    }

    /**
     * A completed rating with a score adds an info message showing the score out of 5, and
     * publishes the list with input available.
     */
    fun chatRateResultChangedAction(result: Pair<Boolean, Int?>) {
        if (result.first && result.second != null) {
            val rateResultMessage = ChatMessage.SystemMessage(
                type = MessageDataType.INFO,
                messageData = MessageData(text = "Качество консультации ${result.second} из 5"),
            )
            messageList.add(rateResultMessage)
            chatData.value =
                ChatViewState.ListOfChatMessages(
                    list = createChatMessageList(),
                    inputAvailable = true
                )
        }
    }

    /**
     * Removes the exact instance and republishes the list. deleteBotMessage calls it after the
     * server marks the message read.
     */
    fun deleteMessage(removableMessage: ChatMessage) {
        messageList.remove(removableMessage)
        chatData.postValue(
            ChatViewState.ListOfChatMessages(
                list = createChatMessageList(),
                inputAvailable = chatRoomModel.replyInfo.inputAvailable
            )
        )
    }

    /**
     * An exact ActionCode match opens an action. Any other type opens a ReferenceType parsed from
     * it. A non-null action is always logged, and the log's success check ignores case.
     */
    fun resolveDeepLink(action: Action?) {
        val actionCode = ActionCode.values().firstOrNull { it.code == action?.type }
        if (actionCode != null) {
            actionCode.let {
                val parameters = action?.parameters ?: emptyList()
                navController.openAction(actionCode, parameters)
            }
        } else {
            action?.type?.let { type ->
                val referenceType = ReferenceType.fromString(type)
                navController.openReference(referenceType, action.parameters)
            }
        }
        if (action != null) loggingDeeplink(action)
    }

    /**
     * Suggestions are requested only while prediction is on and the vocabulary is not empty. Input
     * of two characters or fewer pushes an empty string and clears the suggestions.
     */
    fun findPredict(input: String) {
        if (isPredictionNeed && vocabulary?.isNullOrEmpty() == false) {
            if (input.length > 2)
                inputPredictSubject.onNext(input)
            else {
                inputPredictSubject.onNext("")
                messageInputData.setValue(ChatViewState.PredictionMessages(emptyList()))
            }
        }
    }

    /**
     * A cached room is posted to chatData at once. Otherwise all rooms are loaded, and each CHAT
     * room is posted to viewData and cached. Errors show the error dialog, except when the status
     * code is 510.
     */
    fun getChatRooms() {
        chatRepository.getChatRoom()?.let {
            chatData.postValue(
                ChatViewState.ChatRoomConfig(
                    chatRoomModel = it
                )
            )
            return
        }
        subscriptions.add(chatRepository.loadChatInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ rooms ->
                rooms.forEach {
                    if (it.type == ChatRoomType.CHAT) {
                        viewData.postValue(
                            ChatViewState.ChatRoomConfig(
                                chatRoomModel = it
                            )
                        )
                        chatRepository.setChatRoom(it)
                    }
                }
            }) { error ->
                if ((error as? RequestError)?.getStatusCode() != 510) {
                    viewData.postValue(ChatViewState.ShowErrorDialog)
                }
            }
        )
    }

    companion object {
        /**
         * Fixed ids mark the rate comment prompt and the single rate message, so they can be found
         * and replaced by id.
         */
        const val ID_RATE_COMMENT_INFO_MESSAGE = "id_rate_comment_info_message"
        const val ID_RATE_MESSAGE = "id_rate_message"
    }
}
