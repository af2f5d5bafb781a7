/*
 * Loads the chat rooms, orders them and publishes them through LiveData, together with loading and
 * error state, chat-heads flags, routing events and sign-in state. getChatRooms chooses its source
 * by whether chat is enabled and maps the rooms on an io thread. It stores side data in the
 * repository, then pairs the result with an unread-count check and delivers it on the main thread.
 * A push room from init is kept and appended to sorted lists while it stays recent. Its setter
 * schedules a reload for when it stops being recent.
 */
package ru.ralveno.ui.chat.preview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.ralveno.data.interactors.PushInteractor
import ru.ralveno.data.models.ChatRoomsAuthBlock
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.repositories.ChatRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.SettingsRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.MessageUtils
import ru.ralveno.utils.exceptions.InaccessibilityException
import ru.ralveno.utils.text.DateUtils

class ChatRoomsViewModel(
    private val chatRepository: ChatRepository,
    private val userRepository: UserRepository,
    private val settingsRepository: SettingsRepository,
    private val pushInteractor: PushInteractor,
    private val configRepository: ConfigRepository
) : BaseViewModel() {
    private val _viewData = MutableLiveData<ChatRoomsViewState>()
    private val _routingData = MutableLiveData<ChatRoomsViewState>()
    private val _chatRoomsData = MutableLiveData<ChatRoomsViewState>()
    private val _signedInData = MutableLiveData<ChatRoomsViewState>()
    /**
     * Set once the chat-heads dialog is shown, so the dialog cannot be triggered again while this
     * view model lives.
     */
    private var chatHeadsDialogViewed = false
    val chatHeadsData: MutableLiveData<ChatRoomsViewState> = MutableLiveData()
    private var pushMessageSubscription: Disposable? = null

    // Only a push room whose last message is still recent is exposed
    private var pushChatRoom: ChatRoomModel? = null
        get() = field?.takeIf {
            // A room with no date or a non-recent one reads as null, so sortChatRooms then appends
            // nothing.
            it.lastMessageDate != null && DateUtils.isRecent(DateUtils.Parse.parseIso(it.lastMessageDate)!!)
        }
        set(value) {
            field = value
            val popupDuration = if (value?.lastMessageDate != null) {
                // With no date the delay is 0, so no reload timer is scheduled.
                DateUtils.millisUntilTwoMinutesLater(DateUtils.Parse.parseIso(field?.lastMessageDate)!!)
            } else {
                0L
            }
            // The old timer is cancelled even when the new delay is 0, so only the latest push
            // room can trigger a reload.
            pushMessageSubscription?.dispose()
            // Reload the rooms once the push room stops being recent
            if (popupDuration > 0) {
                pushMessageSubscription = Observable.timer(popupDuration, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // On reload, the getter no longer returns the expired room, so
                        // sortChatRooms drops it.
                        getChatRooms()
                    }, { })
                    .also { subscriptions.add(it) }
            }
        }

    /**
     * Removes the first CHAT room and sorts the rest by ascending lastMessageDate, with missing
     * dates as epoch 0 so they come first. It then appends the CHAT room and the recent push room
     * and drops nulls. Example: A(10:00), B(no date), C(CHAT) gives B, A, C, then the push room.
     * Any ParseException returns the input unsorted.
     */
    private fun sortChatRooms(chatRoomModels: List<ChatRoomModel>): List<ChatRoomModel> {
        val chat = chatRoomModels.firstOrNull { it.type == ChatRoomType.CHAT }
        return try {
            chatRoomModels
                .minus(chat)
                .sortedBy {
                    it?.lastMessageDate
                        ?.let { DateUtils.Parse.parseIso(it) } ?: Date(0)
                }
                .plus(chat)
                .plus(pushChatRoom)
                .filterNotNull()
        } catch (e: ParseException) {
            chatRoomModels
        }
    }

    private var roomLoadingDisposable: Disposable? = null

    fun geChatRoomsData(): LiveData<ChatRoomsViewState> {
        return _chatRoomsData
    }

    fun getChatRooms() {
        // Evaluated lazily when flatMap subscribes after the rooms load. It returns (showDialog,
        // showHeads). Example: popupTimes [3,5] with 5 unread gives (true, false), and with 6
        // unread gives (false, true). Once the dashboard hint has been shown, both values are
        // false.
        val analytics = Single.fromCallable {
            if (!settingsRepository.isDashboardHintShown()) {
                val chatConfiguration = configRepository.getChatConfiguration()
                val popupTimes = chatConfiguration?.chatHeads?.popupTimes ?: intArrayOf()
                val isTimes = popupTimes.contains(chatRepository.getUnreadCount())
                    .and(!chatHeadsDialogViewed)
                val countMessages = chatRepository.getUnreadCount()
                val isScreenOpened = countMessages > (popupTimes.lastOrNull() ?: 0)
                isTimes to isScreenOpened
            } else {
                false to false
            }
        }
        val isSignedIn = chatRepository.isChatEnabled()
        val session = if (isSignedIn) chatRepository.loadChatInfo()
        else {
            // Without a refresh token, an empty string is passed.
            val refreshToken = userRepository.getRefreshToken() ?: ""
            chatRepository.getChatSession(refreshToken)
        }
        // Disposing the previous load stops an older request from overwriting newer results.
        roomLoadingDisposable?.dispose()
        roomLoadingDisposable = session
            .subscribeOn(Schedulers.io())
            .map { rooms ->
                val chat = rooms
                    .firstOrNull { it.type == ChatRoomType.CHAT && it.lastMessageDate != null }
                // The CHAT room picked above comes from the unsorted list and must have a
                // lastMessageDate, unlike the one in sortChatRooms.
                val sortedChatRooms = sortChatRooms(rooms)
                val uiModel = if (isSignedIn) {
                    MessageUtils.toChatRooms(sortedChatRooms)
                } else {
                    // Users who are not signed in get an auth block after the rooms.
                    MessageUtils.toChatRooms(sortedChatRooms) + ChatRoomsAuthBlock("")
                }
                Triple(rooms, uiModel, chat)
            }
            .doOnSuccess {
                if (!isSignedIn) {
                    chatRepository.setMessages(it.first)
                }
                // Only the raw rooms, not the UI models, are cached, and only for users who are
                // not signed in.
                it.third?.let { chatRepository.setChatRoom(it) }
            }
            .map { it.second }
            .flatMap { rooms ->
                analytics.map {
                    rooms to it
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // This runs on the caller's thread at subscribe time, so setting the value here
                // requires getChatRooms to be called from the main thread.
                _viewData.value = ChatRoomsViewState.ShowNotCancelableLoading(true)
            }
            .subscribe({ (chatRooms, analytics) ->
                _viewData.value = ChatRoomsViewState.ShowNotCancelableLoading(false)
                val (showHeadsDialog, showHeads) = analytics
                _chatRoomsData.value = ChatRoomsViewState.SuccessChatRooms(chatRooms, showHeads)
                if (showHeadsDialog) {
                    chatHeadsDialogViewed = true
                    chatHeadsData.value = ChatRoomsViewState.ShowChatHeadsDialogValue
                    // Scrolls to one past the new-message count.
                    chatRepository.setScrollPosition(chatRepository.getNewMessagesCount() + 1)
                }
                if (!isSignedIn) _routingData.value = ChatRoomsViewState.UpdateChatWidget
            }, {
                _viewData.value = ChatRoomsViewState.ShowNotCancelableLoading(false)
                // An InaccessibilityException hides the loader without showing an error dialog.
                if (it !is InaccessibilityException)
                    _viewData.value = ChatRoomsViewState.ShowErrorDialog
            })
    }

    val routingData: LiveData<ChatRoomsViewState>
        get() = _routingData

    val signedInData: LiveData<ChatRoomsViewState>
        get() = _signedInData

    fun getUserSignedIn() {
        _signedInData.value =
            ChatRoomsViewState.SignedInValue(chatRepository.isChatEnabled())
    }

    val viewData: LiveData<ChatRoomsViewState>
        get() = _viewData

    init {
        // Each emission replaces pushChatRoom, which restarts its reload timer, and publishes the
        // single converted room. Errors are ignored.
        subscriptions.add(pushInteractor.observeMessageStatus().subscribe({
            pushChatRoom = it
            _chatRoomsData.value = ChatRoomsViewState.SuccessPushChatRoom(
                MessageUtils.toChatRooms(listOf(it))[0]
            )
        }, {}))

        // Set once at creation, from the unread count at that moment.
        chatRepository.setPageSize(chatRepository.getUnreadCount() + 1)
    }

    override fun onCleared() {
        super.onCleared()
        // The room load is not added to subscriptions, so it is disposed here separately.
        roomLoadingDisposable?.dispose()
    }

    fun openAuth() {
        _routingData.value = ChatRoomsViewState.ToAuthForResult(userRepository.isBiometryRegistered())
    }

    fun setChatHeadsInfo(isUseChatHeads: Boolean) {
        // The choice is stored, and rooms are reloaded only when chat heads are enabled.
        settingsRepository.setSplashShown(isUseChatHeads)
        if (isUseChatHeads) getChatRooms()
    }
}
