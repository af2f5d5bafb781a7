/*
 * Runs a foreground service that floats a chat head and a drag-to-delete target over other apps
 * through WindowManager, showing recent bank chat messages in a list. onCreate creates the
 * notification channel, goes foreground, registers the adapter's view holders, wires the ChatHead
 * callbacks, adds both views and subscribes to messages from the last two minutes. Each emission
 * refreshes the head's button, icon and list, then restarts a two-minute timer that marks the
 * service as ready to stop. The needToStop flag, the chat head's open and interacts state, and the
 * two subscriptions together decide when tryToStopSelf reaches removeViewsAndStop, which tears
 * everything down.
 */
package ru.ralveno.ui.chat.chatheads

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.ItemChatDateBinding
import ru.ralveno.chat.databinding.ItemChatMessageBankBinding
import ru.ralveno.data.interactors.NotificationInteractor
import ru.ralveno.data.interactors.PushInteractor
import ru.ralveno.data.models.ChatMessage
import ru.ralveno.data.models.ClickedBankMessageElementType
import ru.ralveno.data.models.DateMessage
import ru.ralveno.data.models.chat.Action
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.Message
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonActionType
import ru.ralveno.data.models.postbankdbo.model.notifications.Content
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.widgets.WidgetProductButton
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.ui.chat.adapter.UniversalAdapter
import ru.ralveno.ui.chat.adapter.item.Diffable
import ru.ralveno.ui.chat.holders.BankMessageForChatHeadsViewHolder
import ru.ralveno.ui.chat.holders.DateMessageViewHolder
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widget.chat.ChatHead
import ru.ralveno.ui.widget.chat.DeleteChatHeadView
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.MessageUtils
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.extensions.copyToClipboard
import ru.ralveno.utils.text.DateUtils

class ChatHeadsService : Service(), KoinComponent {

    companion object {
        /**
         * Notification id passed to every startForeground call, so repeated calls update one
         * notification.
         */
        private const val SERVICE_ID = 123456
        private const val CHANNEL_ID = "chat_heads_channel"
        /**
         * Links starting with this prefix are sent to the chat screen instead of being opened as
         * deep links.
         */
        private const val TAG_ACTIVE_BUTTON = "[active_button]"
    }

    /**
     * Created in onCreate before the listeners are set and the view is added, so it must not be
     * touched earlier.
     */
    private lateinit var chatHead: ChatHead
    private lateinit var deleteImageView: DeleteChatHeadView

    /**
     * Nullable because of the safe cast. Every use is null-safe, so with no WindowManager nothing
     * is shown or removed.
     */
    private var windowManager: WindowManager? = null
    /**
     * Kept apart from subscriptions so that each new emission can dispose and replace only the
     * timer.
     */
    private var removeChatHeadsSubscription: Disposable? = null
    /**
     * Set true when the timer fires or the stream fails, and reset on each emission. tryToStopSelf
     * stops the service only while it is true.
     */
    private var needToStop = false

    private val pushInteractor by inject<PushInteractor>()
    private val notificationInteractor by inject<NotificationInteractor>()
    private val resourceRepository by inject<ResourceRepository>()
    private val routing by inject<Routing>()

    /**
     * Holds the message stream subscription. A disposed CompositeDisposable also disposes anything
     * added to it afterwards.
     */
    private var subscriptions = CompositeDisposable()
    private val chatAdapter = UniversalAdapter<Diffable<*>>()

    /**
     * binder is declared further down, but property initializers run at construction, so it is set
     * before onBind can be called.
     */
    override fun onBind(intent: Intent): IBinder = binder

    override fun onCreate() {
        super.onCreate()

        val notificationManager =
            baseContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26. Before that the channel id given to the
        // builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val chanelName = resourceRepository.getString(R.string.c)
            val chan = NotificationChannel(
                CHANNEL_ID,
                chanelName,
                NotificationManager.IMPORTANCE_NONE
            )
            notificationManager.createNotificationChannel(chan)
        }
        // Runs early because a service started with startForegroundService must call
        // startForeground soon after it starts.
        startCommand()

        // Bank message clicks pass the message's action, the clicked url and the element type to
        // onBotMessageLinkClick.
        chatAdapter.addHolder(
            ChatMessage.BankMessage::class.java,
            { _, parent ->
                BankMessageForChatHeadsViewHolder(
                    ViewUtil.createBinding(parent!!, ItemChatMessageBankBinding::inflate),
                    parent,
                    { message, url, type ->
                        val action = message?.messageData?.action
                        onBotMessageLinkClick(message, action, url, type)
                    })
            },
            R.layout.q
        )

        chatAdapter.addHolder(
            DateMessage::class.java,
            { _, parent -> DateMessageViewHolder(ViewUtil.createBinding(parent!!, ItemChatDateBinding::inflate), parent) },
            R.layout.n
        )

        chatHead = ChatHead(this)
        deleteImageView = DeleteChatHeadView(this)

        // Filled from the default display and passed to the chat head for its layout.
        val metrics = DisplayMetrics()
        windowManager = (getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
        windowManager?.defaultDisplay?.getMetrics(metrics)

        // A null button opens the chat. A button the interactor handles is processed and then
        // opens the content route. Otherwise an "otp" parameter value, if any, is copied to the
        // clipboard. Every branch then removes the views and stops the service.
        chatHead.setListeners(
            goToChatClickListener = { buttonsItem ->
                if (buttonsItem == null) {
                    goToChat()
                } else if (notificationInteractor.isButtonHandled(buttonsItem)) {
                    notificationInteractor.handleButton(buttonsItem)
                    routing.openContentRoute()
                } else {
                    buttonsItem.parameters?.find { it.name == "otp" }?.value?.also {
                        this@ChatHeadsService.copyToClipboard(
                            copiedText = it,
                            label = "PushContent Copied Text"
                        )
                    }
                }
                removeViewsAndStop()
            },
            showDeleteLayout = { dragToDeleteInteracts ->
                if (dragToDeleteInteracts) {
                    // When true, the delete target animates out. When false, it animates in.
                    deleteImageView.animateOut()
                } else {
                    deleteImageView.animateIn()
                }
            },
            coordinatesListener = { x, y ->
                deleteImageView.updateHoverState(x, y)
            },
            needToStopListener = {
                tryToStopSelf()
            },
            upActionListener = {
                if (deleteImageView.uped) {
                    removeViewsAndStop()
                }
            },
            closeClickListener = {
                removeViewsAndStop()
            },
            updateChatHeadLayout = { params ->
                windowManager?.updateViewLayout(chatHead, params)
            },
            displayMetrics = metrics,
            adapter = chatAdapter
        )
        // The delete view is added first, so the chat head, added after it with the same window
        // settings, sits on top.
        windowManager?.addView(deleteImageView, deleteImageView.params)
        windowManager?.addView(chatHead, chatHead.params)

        // The stream starts two minutes back. The cast to a Triple of messages, rooms and content
        // is unchecked; a failing cast reaches the error handler.
        subscriptions.add(pushInteractor.observeMessagesSince(DateUtils.twoMinutesAgo())
            .map { @Suppress("UNCHECKED_CAST") (it as Triple<List<Message>, List<ChatRoomModel>, Content?>) }
            .subscribe({
                needToStop = false
                val messageList =
                    MessageUtils.getChatHeadsMessageList(it.first, it.second)
                val firstMessage = messageList.firstOrNull()
                // Takes the last button whose action is not CLOSE. For example, buttons [OPEN,
                // CLOSE] give OPEN. The result is null with no content or no such button.
                val lastButton =
                    it.third?.nativeView?.mainContent?.buttons?.findLast { button ->
                        button.action != ButtonActionType.CLOSE
                    }
                chatHead.setButton(lastButton)
                // The icon comes from the room of the first message in the chat heads list.
                chatHead.setIconImage(firstMessage?.chatRoomModelFrom?.imageName)
                @Suppress("UNCHECKED_CAST")
                chatAdapter.update(MessageUtils.getMessagesToShow(messageList) as List<Diffable<*>>)

                // Restart the countdown after which the chat heads may be removed
                removeChatHeadsSubscription?.dispose()
                // Fires once, two minutes after the latest emission, and is delivered on the main
                // thread where the views live.
                removeChatHeadsSubscription =
                    Observable.timer(2L, TimeUnit.MINUTES)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            needToStop = true
                            tryToStopSelf()
                        }, {})
            }, {
                // A stream error allows the service to stop as soon as the chat head is neither
                // open nor in use.
                needToStop = true
                tryToStopSelf()
            })
        )
        AppMetricUtils.logEvent("chat_head_start_service")
    }

    private fun goToChat() {
        AppMetricUtils.logEvent("chat_head_go_to_chat__click")
        // Opens the chats section, with an empty title and no parameters.
        routing.widgetProductButton(WidgetProductButton(ReferenceType.CHATS.toString(), "", emptyList()))
    }

    private fun startCommand() {
        // Ongoing, hidden on the lock screen and at maximum priority.
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setOngoing(true)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .setPriority(NotificationCompat.PRIORITY_MAX)

        // From API 34 a foreground service type must be passed, here special use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(
                SERVICE_ID,
                notificationBuilder.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            )
        } else {
            startForeground(SERVICE_ID, notificationBuilder.build())
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Posts the same notification again under SERVICE_ID. START_STICKY asks the system to
        // recreate the service after it is killed.
        startCommand()
        return START_STICKY
    }

    private val binder = LocalBinder()

    /**
     * Lets clients in the same process get the service instance directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): ChatHeadsService = this@ChatHeadsService
    }

    private fun onBotMessageLinkClick(
        bankMessage: ChatMessage.BankMessage?,
        action: Action?,
        link: String,
        type: ClickedBankMessageElementType
    ) {
        // Action buttons route by the message's action and ignore the link. All other element
        // types route by the link.
        when (type) {
            ClickedBankMessageElementType.ACTION_BUTTON -> {
                resolveDeepLink(action)
            }
            else -> {
                val fileName = bankMessage?.messageData?.fileName.orEmpty()
                // These links are handled inside the chat itself
                when {
                    // && binds tighter than ||, so the fileName check applies only to
                    // "pfr/checkout". A "pension_request..." link goes to the chat whatever the
                    // fileName is.
                    link.startsWith("pension_request")
                            || link.startsWith("pfr/checkout")
                            && fileName.endsWith("prf_PAYMENT_OK")
                        || link.startsWith(TAG_ACTIVE_BUTTON) -> {
                        goToChat()
                        removeViewsAndStop()
                    }
                    else -> {
                        // Any other link is opened as a deep link, and then the overlay closes.
                        routing.openDeepLink(link)
                        removeViewsAndStop()
                    }
                }
            }
        }
    }

    /**
     * Expects both views to still be attached. Subscriptions are disposed before stopSelf, so no
     * emission or timer runs afterwards.
     */
    private fun removeViewsAndStop() {
        windowManager?.removeView(deleteImageView)
        windowManager?.removeView(chatHead)
        subscriptions.dispose()
        removeChatHeadsSubscription?.dispose()
        stopSelf()
    }

    private fun resolveDeepLink(action: Action?) {
        // A null action does nothing, and a null title becomes an empty string.
        action?.let { routing.widgetProductButton(WidgetProductButton(action.type, action.title ?: "", action.parameters)) }
    }

    /**
     * Stopping is put off while the head is open or being dragged. needToStopListener lets
     * ChatHead call this again later.
     */
    private fun tryToStopSelf() {
        if (chatHead.open) {
            return
        }
        if (chatHead.interacts) {
            return
        }
        if (needToStop) {
            removeViewsAndStop()
        }
    }
}
