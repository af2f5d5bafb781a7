/*
 * Hosts a chat screen. It renders the message list from view-model states and turns taps, long
 * presses, tags and buttons into view-model calls. It also handles attachments, sharing, audio
 * focus, back navigation and sign-in before deep links. Data flows one way: every view-model
 * stream lands in updateViewState or subscribeRoute, which update views and adapters or open
 * screens, while user actions go back to ChatViewModel. Order matters: onViewCreated registers all
 * holders, the layout manager and the input callbacks before observeData starts delivering states.
 * isSignedIn, chatRoomModel and delayHandleAction are shared state that the click handlers read
 * and that states and the auth result update.
 */
package ru.ralveno.ui.chat.main

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.stfalcon.imageviewer.StfalconImageViewer
import de.greenrobot.event.EventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.UUID
import me.leolin.shortcutbadger.ShortcutBadger
import org.apache.commons.io.FilenameUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.EventParamsKeys
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.FragmentChatBinding
import ru.ralveno.chat.databinding.ItemChatDateBinding
import ru.ralveno.chat.databinding.ItemChatDefaultMessageBinding
import ru.ralveno.chat.databinding.ItemChatInfoBinding
import ru.ralveno.chat.databinding.ItemChatMessageBankBinding
import ru.ralveno.chat.databinding.ItemChatMessageRateBinding
import ru.ralveno.chat.databinding.ItemChatMessageUserBinding
import ru.ralveno.chat.databinding.ItemChatReplyButtonBinding
import ru.ralveno.chat.databinding.ItemChatSpaceBinding
import ru.ralveno.chat.databinding.ItemChatTagsBinding
import ru.ralveno.chat.databinding.ItemChatTypingBinding
import ru.ralveno.chat.databinding.ItemPredictMessageBinding
import ru.ralveno.data.models.ChatMessage
import ru.ralveno.data.models.ChatReplyButtonMessage
import ru.ralveno.data.models.ClickedBankMessageElementType
import ru.ralveno.data.models.DateMessage
import ru.ralveno.data.models.DefaultChatMessage
import ru.ralveno.data.models.PredictMessage
import ru.ralveno.data.models.SpaceMessage
import ru.ralveno.data.models.TagsMessage
import ru.ralveno.data.models.TypingMessage
import ru.ralveno.data.models.chat.Action
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.models.chat.MessageDataType
import ru.ralveno.data.models.chat.ReplyMessage
import ru.ralveno.data.models.chat.TagAction
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.chat.adapter.UniversalAdapter
import ru.ralveno.ui.chat.adapter.item.Diffable
import ru.ralveno.ui.chat.dialogs.ChatChoiceBottomDialog
import ru.ralveno.ui.chat.dialogs.ChatRateInfoDialog
import ru.ralveno.ui.chat.dialogs.TagsBottomDialog
import ru.ralveno.ui.chat.holders.BankMessageViewHolder
import ru.ralveno.ui.chat.holders.ChatMessageRateViewHolder
import ru.ralveno.ui.chat.holders.DateMessageViewHolder
import ru.ralveno.ui.chat.holders.DefaultMessageViewHolder
import ru.ralveno.ui.chat.holders.PredictMessageViewHolder
import ru.ralveno.ui.chat.holders.ReplyButtonViewHolder
import ru.ralveno.ui.chat.holders.SpaceMessageViewHolder
import ru.ralveno.ui.chat.holders.SystemMessageViewHolder
import ru.ralveno.ui.chat.holders.TagsMessageViewHolder
import ru.ralveno.ui.chat.holders.TypingMessageViewHolder
import ru.ralveno.ui.chat.holders.UserMessageViewHolder
import ru.ralveno.ui.chat.rating.ChatRatingBottomSheetFragment
import ru.ralveno.ui.dialogs.ChatInaccessibilityDialog
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.widget.chat.InputMode
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.MessageUtils
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.events.ApplicationRestartRequiredEvent
import ru.ralveno.utils.extensions.argument
import ru.ralveno.utils.extensions.copyToClipboard
import ru.ralveno.utils.extensions.finishActivity
import ru.ralveno.utils.extensions.isArrayTypeTag
import ru.ralveno.utils.extensions.parseHtml
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.extensions.showDialogFragment
import ru.ralveno.utils.extensions.viewBinding
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil

class ChatFragment : BaseMvvmFragment<FragmentChatBinding>(inflate = FragmentChatBinding::inflate), ColoredStatusBar, FragmentBackPressed {

    /**
     * The argument keys are written by buildChatRoomExtras and read back by the argument delegates
     * below, so both sides must use the same constants.
     */
    companion object {
        /**
         * Fragment result key that subscribeResults listens on; a result under it is expected to
         * carry a serialized Pair in its chat_rate_result entry.
         */
        const val REQUEST_KEY_CHAT_RATE = "chat_rate"
        /**
         * Request code for the sign-in screen opened by a ToAuthForResult state; onActivityResult
         * acts only on RESULT_OK combined with this code.
         */
        private const val REQUEST_CODE_AUTH = 1002
        private const val CHAT_SCENARIO_MESSAGE = "CHAT_SCENARIO_MESSAGE"
        private const val CHAT_REPLY_MESSAGE = "CHAT_REPLY_MESSAGE"
        private const val CHAT_ROOM = "CHAT_ROOM"
        private const val FROM_AUTH = "FROM_AUTH"

        /**
         * Packs the launch arguments; null values are stored as null, and the matching delegates
         * then read null for them.
         */
        @JvmStatic
        fun buildChatRoomExtras(scenarioMessage: String?, replyMessage: ReplyMessage?, chatRoomModel: ChatRoomModel?, isFromAuth: Boolean): Bundle = Bundle().apply {
            putString(CHAT_SCENARIO_MESSAGE, scenarioMessage)
            putParcelable(CHAT_REPLY_MESSAGE, replyMessage)
            putParcelable(CHAT_ROOM, chatRoomModel)
            putBoolean(FROM_AUTH, isFromAuth)
        }

        /**
         * Falls back to an empty Bundle so arguments is never null; isFromAuth then reads its
         * false default.
         */
        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment = ChatFragment().apply {
            arguments = extras ?: Bundle()
        }
    }

    override val viewModel: ChatViewModel by viewModel()

    private val logger: IAppLogger by inject()
    private val routing: Routing by inject()

    /**
     * When true, the screen session check is turned off and onBackPressed returns false so the
     * host handles back.
     */
    private val isFromAuth: Boolean by argument(FROM_AUTH, false)
    private val chatMessageFromRooms: ReplyMessage? by argument(CHAT_REPLY_MESSAGE)
    private var scenarioMessage: String? by argument(CHAT_SCENARIO_MESSAGE)
    /**
     * Null when the screen opens without a room. onViewCreated then asks the view model for rooms,
     * and a later ChatRoomConfig state sets this value. Handlers read it with ?., so a missing
     * room gives a null roomId in metrics.
     */
    private var chatRoomModel: ChatRoomModel? by argument(CHAT_ROOM)

    /**
     * Popup from the last message long press. It is held weakly so a new message list can dismiss
     * it without this fragment keeping a closed popup alive.
     */
    private var lastWindowPopupWeakReference: WeakReference<PopupWindow>? = null

    /**
     * Main list adapter; a holder is registered for each item class in onViewCreated before the
     * adapter is attached.
     */
    private val chatAdapter = UniversalAdapter<Diffable<*>>()
    /**
     * Separate adapter for the prediction list, fed by PredictionMessages states.
     */
    private var predictMessagesAdapter = UniversalAdapter<Diffable<*>>()

    /**
     * Assigned in onViewCreated; long-press scrolling and the endless scroll listener both use
     * this instance.
     */
    private lateinit var recyclerLayoutManager: LinearLayoutManager
    /**
     * Set in onPause so the next onResume reloads history; the file picker clears it when it sends
     * a file.
     */
    private var isNeedToRefreshHistory: Boolean = false
    /**
     * Starts false and is updated from SignedInValue states and from a successful auth result. It
     * gates deep links, goes into reply payloads and selects the auth or unauth metric names.
     */
    private var isSignedIn = false
    private val iRequestFileUtil: IRequestFileUtil by inject()
    /**
     * Deep-link action held while the user signs in; onActivityResult replays it after RESULT_OK
     * and drops it on any other result.
     */
    private var delayHandleAction: Action? = null

    /**
     * Focus request built on API 26 and later, kept so that the same object can be passed when
     * focus is abandoned.
     */
    var request: AudioFocusRequest? = null

    private val subscriptions = CompositeDisposable()
    /**
     * Cleared rather than disposed in onDestroyView, so it stays usable for the next view; it
     * holds the gallery copy subscription.
     */
    private val untilDestroyViewSubscriptions = CompositeDisposable()

    /**
     * Bound in onViewCreated before configChat can run, because configChat hides this view
     * depending on the room type.
     */
    private lateinit var chatMessageReadStateParentView: View
    private lateinit var chatReadStateView: TabLayout

    /**
     * Copies a file chosen through IRequestFileUtil into the external cache dir, then either
     * previews it as an image or sends it as a file. Any exception during the copy shows a toast
     * instead. A refused request shows the chat_unable_to_select_file toast.
     */
    private fun checkPermissionsAndOpenFilePicker() {
        iRequestFileUtil.requestAnyFile({ uri ->
            context?.let { context ->
                try {
                    val uriToCopiedFile = uri

                    // The extension comes from the content's MIME type: image/png gives png and
                    // application/pdf gives pdf. An unknown type yields null.
                    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uriToCopiedFile))

                    // The base name is the display name without its extension, so report.pdf
                    // becomes report. If the query returns no cursor, a random UUID is used. An
                    // empty cursor makes getString throw, which ends in the catch below.
                    val fileName = context.contentResolver.query(uriToCopiedFile, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                        cursor.moveToFirst()
                        FilenameUtils.getBaseName(cursor.getString(0))
                    } ?: UUID.randomUUID().toString()

                    val sourceStream = context.contentResolver.openInputStream(uriToCopiedFile)
                            ?: throw NullPointerException("uriToCopiedFile is null")

                    // The same name and extension means a later pick overwrites the earlier copy
                    // in the cache.
                    val resultFile = File(context.externalCacheDir, "$fileName.$extension")
                    // createNewFile runs only when an old file was removed; FileOutputStream
                    // creates the file in either case.
                    if (resultFile.delete()) {
                        resultFile.createNewFile()
                    }
                    // use closes both streams even if the copy throws.
                    sourceStream.use { input -> FileOutputStream(resultFile).use { output -> input.copyTo(output) } }

                    val path = Uri.fromFile(resultFile).path ?: throw NullPointerException("uriToCopiedFile is null")

                    // Images go to the preview, anything else is sent as a file
                    when (extension) {
                        "jpg", "png", "jpeg" -> binding.messageInput.showImagePreview(path, false)
                        else -> {
                            // Cleared so that the onResume after the picker does not reload
                            // history on top of the file just sent.
                            isNeedToRefreshHistory = false
                            viewModel.sendFile(path)
                        }
                    }

                } catch (ex: Exception) {
                    Toast.makeText(context, "Не удалось обработать документ", Toast.LENGTH_SHORT).show()
                }

            }
        }, {
            Toast.makeText(context, R.string.chat_unable_to_select_file, Toast.LENGTH_SHORT).show()
        })
    }

    /**
     * Applies room settings to the screen, then opens the socket for that room. It is called from
     * onViewCreated when the arguments carry a room. It is also called from updateViewState for a
     * ChatRoomConfig state that is not just a property change.
     */
    private fun configChat(chatRoomModel: ChatRoomModel) {
        // Read-state tabs are shown only for MESSAGE rooms.
        chatMessageReadStateParentView.isGone = chatRoomModel.type != ChatRoomType.MESSAGE
        // A CHAT room installs the toolbar as the activity's support action bar and sets the
        // activity title; other room types only set the toolbar's own title.
        if (chatRoomModel.type == ChatRoomType.CHAT) {
            (activity as AppCompatActivity).run {
                setSupportActionBar(binding.toolbar)
                title = chatRoomModel.title
            }
        } else {
            binding.toolbar.title = chatRoomModel.title
        }
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // Input visibility follows replyInfo.inputAvailable; each later ListOfChatMessages state
        // overrides it with its own inputAvailable.
        binding.messageInput.setVisible(chatRoomModel.replyInfo.inputAvailable)

        viewModel.initChatSocket(chatRoomModel)
    }

    /**
     * Starts a download only when both url and message are present; a null in either is ignored.
     */
    private fun downloadFile(chatMessage: ChatMessage?, url: String?, fileName: String?) {
        url?.also {
            chatMessage?.let { viewModel.downloadChatFile(it, url, fileName) }
        }
    }

    /**
     * Opens the deep link at once when signed in. Otherwise it stores the action and starts
     * sign-in, and onActivityResult calls back here once isSignedIn is true.
     */
    private fun handleDeeplinkReference(deeplinkAction: Action) {
        if (isSignedIn) {
            routing.openHandleDeeplinkScreen(
                Pair(ReferenceType.fromString(deeplinkAction.type), deeplinkAction.parameters)
            )
        } else {
            delayHandleAction = deeplinkAction
            viewModel.openAuth()
        }
    }

    /**
     * Copies the picked image to one fixed cache file, so each gallery pick replaces the previous
     * one, and returns a file Uri for it. Throws if the input stream cannot be opened.
     */
    private fun handleTakenImageFromGallery(context: Context, uri: Uri): Uri {
        val sourceStream = context.contentResolver.openInputStream(uri) ?: throw NullPointerException("uri is null")
        val resultFile = File(context.externalCacheDir, "tempChatImage.jpg")
        if (resultFile.delete()) {
            resultFile.createNewFile()
        }
        sourceStream.use { input -> FileOutputStream(resultFile).use { output -> input.copyTo(output) } }
        return Uri.fromFile(resultFile)
    }

    /**
     * Offers three sources in a fixed order: index 0 is the camera, 1 is the gallery and any other
     * index is the file picker. Reordering the array needs the when below changed too.
     */
    private fun openSelectorMenu() {

        val dialogSelectFile = context?.let { AlertDialog.Builder(it) }
        dialogSelectFile?.setItems(arrayOf(getString(R.string.chat_take_photo), getString(R.string.chat_take_from_gallery), getString(R.string.chat_choose_file))) { dialog, i ->
            dialog.dismiss()
            when (i) {
                0 -> takeFromCamera()
                1 -> takeFromGallery()
                else -> checkPermissionsAndOpenFilePicker()
            }
        }
        dialogSelectFile?.setTitle(getString(R.string.chat_attach_title))
        dialogSelectFile?.setNegativeButton(R.string.selectCityCancel) { _, _ -> dialogManager.dismissDialog() }
        dialogManager.showDialog(dialogSelectFile?.create())
    }

    /**
     * Requests transient audio focus while chat audio plays and gives it back when it stops. Below
     * API 26 it uses the older stream-based calls with a null listener. From API 26 the built
     * request is kept in request, because abandonAudioFocusRequest must receive that same object.
     */
    private fun manageExternalAudio(isPlaying: Boolean) {
        var focusRequest: AudioFocusRequest? = null

        val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (isPlaying) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) audioManager.requestAudioFocus(null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) else {
                focusRequest = AudioFocusRequest.Builder(
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                ).build()
                request = focusRequest
                audioManager.requestAudioFocus(focusRequest)
            }

        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) audioManager.abandonAudioFocus(null) else {
                request?.let { audioManager.abandonAudioFocusRequest(it) }
            }
        }
    }

    /**
     * Each state stream is observed with the view lifecycle, so states stop arriving after
     * onDestroyView. The progress bar uses INVISIBLE rather than GONE, so hiding it keeps its
     * layout space.
     */
    private fun observeData() {
        viewModel.viewData.observe(viewLifecycleOwner) { data ->
            updateViewState(data)
        }
        viewModel.chatData.observe(viewLifecycleOwner) { data ->
            updateViewState(data)
        }
        viewModel.messageInputData.observe(viewLifecycleOwner) { data ->
            updateViewState(data)
        }
        viewModel.badgeCountData.observe(viewLifecycleOwner) { data ->
            updateViewState(data)
        }
        viewModel.signedInData.observe(viewLifecycleOwner) { data ->
            updateViewState(data)
        }
        viewModel.audioStreamData.observe(viewLifecycleOwner) { data ->
            updateViewState(data)
        }
        viewModel.horizontalProgressBarViewData.observe { data ->
            binding.progressBar.visibility = if (data.isShow) View.VISIBLE else View.INVISIBLE
        }

        // Routing events are observed after the state streams, from the same onViewCreated call.
        subscribeRoute()
    }

    /**
     * Maps the clicked part of a bot message. An action button resolves its action as a deep link,
     * and an active button sends its url text, trimmed, as a user message. A plain URL is opened
     * through the view model together with the source message, which may be null.
     */
    private fun onBotMessageLinkClick(message: ChatMessage.BankMessage?, action: Action?, url: String, type: ClickedBankMessageElementType) {
        when (type) {
            ClickedBankMessageElementType.ACTION_BUTTON -> {
                viewModel.resolveDeepLink(action)

            }
            ClickedBankMessageElementType.ACTIVE_BUTTON -> {
                viewModel.sendMessage(url.trim())
            }
            ClickedBankMessageElementType.URL -> viewModel.openUrlFromChat(message, url)
        }
    }

    /**
     * Scrolls the list so that a long-pressed message and its options popup fit. Returns the list
     * height and the bottom screen y of the visible input area. Example: list 1000 px, message
     * 200, options 300; 1000 > 500, so the message is simply scrolled into view.
     */
    private fun onChatMessageLongClick(message: ChatMessage, chatOptionsMeasuredHeight: Int, chatMessageHeight: Int): Pair<Int, Int> {
        // Keeps parent views from taking over the touch stream while the long press is handled.
        binding.replyList.requestDisallowInterceptTouchEvent(true)
        val inputCoordinates = Rect()
        // Measures the input bar when it is shown, otherwise its container, so the returned bottom
        // is valid in either mode.
        if (binding.messageInput.isVisible) {
            binding.messageInput.getGlobalVisibleRect(inputCoordinates)
        } else {
            binding.inputContainer.getGlobalVisibleRect(inputCoordinates)
        }

        if (binding.replyList.height > chatMessageHeight + chatOptionsMeasuredHeight) {
            recyclerLayoutManager.scrollToPosition(chatAdapter.currentList.indexOf(message))
        } else {
            val offset = context?.resources?.getDimensionPixelOffset(R.dimen.chat_screen_replies_top_margin) ?: 0
            // The offset counts from the layout's resolved start, which with reverseLayout is the
            // bottom edge. Example: list 800, margin 40, options 300, message 600 gives 800 - 940
            // = -140. In this branch the offset is never above minus the margin.
            recyclerLayoutManager.scrollToPositionWithOffset(chatAdapter.currentList.indexOf(message), binding.replyList.height - (offset + chatOptionsMeasuredHeight + chatMessageHeight))
        }

        return Pair(binding.replyList.height, inputCoordinates.bottom)
    }

    /**
     * Handles the long-press popup choices. Each branch logs roomId as 0 for CHAT rooms and as the
     * room's externalId otherwise. With no room at all the type check is still true, so null is
     * logged.
     */
    private fun onOptionPopupClicked(popupOption: PopUpOption, message: ChatMessage) {
        when (popupOption) {
            PopUpOption.REPLY -> {
                var event: String? = "0"
                if (chatRoomModel?.type != ChatRoomType.CHAT) {
                    event = chatRoomModel?.externalId
                }
                AppMetricUtils.logStringEvent("chat_longtap_reply", "roomId", event)
                chatRoomModel?.let {
                    // Nothing is set while chatRoomModel is null, but the event has already been
                    // logged.
                    binding.messageInput.setReplyingMessage(MessageUtils.chatMessageToReplying(message, it, isSignedIn))
                }
            }
            PopUpOption.INTENT -> {
                var event: String? = "0"
                if (chatRoomModel?.type != ChatRoomType.CHAT) {
                    event = chatRoomModel?.externalId
                }
                AppMetricUtils.logStringEvent("chat_longtap_share", "roomId", event)
                when (message.type) {
                    // Text-like messages are shared as plain text through a chooser; every other
                    // type shares its file.
                    MessageDataType.TEXT, MessageDataType.PENSION_SERVICE -> {
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        val text = message.messageData.text
                        // Text that is an array-type tag is shared as the title of the parsed
                        // action, with a fixed fallback when parsing gives no action. Other text
                        // is shared with its HTML markup parsed out.
                        val title: Any = if (text != null && text.isArrayTypeTag()) {
                            MessageUtils.parseAction(message.messageData.text)?.title ?: "Ссылка"
                        } else {
                            message.messageData.text?.parseHtml() ?: ""
                        }
                        intent.putExtra(Intent.EXTRA_TEXT, title.toString())
                        intent.type = "text/plain"
                        startActivity(Intent.createChooser(intent, getString(R.string.chat_share_chooser_title)))
                    }
                    else -> {
                        // A message without a file path returns from the handler here, so nothing
                        // is shared.
                        val uriToFile = message.messageData.filePath?.let { Uri.parse(it) } ?: return

                        try {
                            iRequestFileUtil.shareFile(uriToFile)
                        } catch (activityNotFoundException: ActivityNotFoundException) {
                            context?.let { context ->
                                val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uriToFile))
                                Toast.makeText(context, getString(R.string.chat_unable_to_choose_application) + extension, Toast.LENGTH_SHORT).show()
                            }
                        } catch (ex: Exception) {
                            context?.let { context ->
                                Toast.makeText(context, R.string.error2, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
            PopUpOption.FORWARD -> {
                chatRoomModel?.let {
                    // Forwarding builds a reply payload that carries isSignedIn and hands it to
                    // the view model with no action. The metric name then splits on the same
                    // sign-in flag.
                    val replyMessage: ReplyMessage = MessageUtils.chatMessageToReply(message, it, isSignedIn)
                    viewModel.replyMessageAction(null, replyMessage)
                }
                var event: String? = "0"
                if (chatRoomModel?.type != ChatRoomType.CHAT) {
                    event = chatRoomModel?.externalId
                }
                if (isSignedIn) {
                    AppMetricUtils.logStringEvent("chat_longtap_forward_auth", "roomId", event)
                } else {
                    AppMetricUtils.logStringEvent("chat_longtap_forward_unauth", "roomId", event)
                }
            }
        }
    }

    /**
     * Session checks are skipped when the chat was opened from the sign-in flow.
     */
    override val isEnabledScreenSessionCheck get() = !isFromAuth

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful sign-in launched with REQUEST_CODE_AUTH counts. A held deep-link
        // action is replayed and the method returns early; with none held, the view model is told
        // that auth finished. Any other result drops the held action.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_AUTH) {
            isSignedIn = true
            delayHandleAction?.also {
                handleDeeplinkReference(it)
                return
            } ?: viewModel.authResultAction()
        }
        delayHandleAction = null
    }

    /**
     * Returns true when this fragment consumes back. Outside the auth flow and while signed out, a
     * room that allows neither input nor replies, or no room at all, posts an app-restart event.
     * Otherwise the activity is finished. In every other case false is returned so the host
     * handles back.
     */
    override fun onBackPressed(): Boolean {
        if (!isFromAuth && !isSignedIn) {
            if (chatRoomModel?.replyInfo?.inputAvailable != true && chatRoomModel?.replyInfo?.replyAvailable != true) {
                EventBus.getDefault().post(ApplicationRestartRequiredEvent())
                return true
            } else activity?.finish()
            return true
        }
        return false
    }

    override fun statusBarColor() = R.color.statusBarLight

    override fun onHomePressed() = false

    /**
     * The open-screen metric fires only on first creation, not on restore from saved state. The
     * rating result listener and the open log are set up once per fragment instance rather than
     * per view, and the log reads chatRoomModel as passed in the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.OPEN_CHAT_SCREEN)
        }
        subscribeResults()
        sendOpenLog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        untilDestroyViewSubscriptions.clear()
    }

    /**
     * Marks history for reload on the next resume and disposes subscriptions; a disposed
     * CompositeDisposable immediately disposes anything added to it later.
     */
    override fun onPause() {
        super.onPause()
        isNeedToRefreshHistory = true
        subscriptions.dispose()
    }

    /**
     * History reloads once per pause, using the current room, which may be null.
     */
    override fun onResume() {
        super.onResume()
        if (isNeedToRefreshHistory) {
            isNeedToRefreshHistory = false
            viewModel.reloadHistory(chatRoomModel)
        }
    }

    /**
     * Saves the unsent input text through the view model every time the screen stops.
     */
    override fun onStop() {
        super.onStop()
        viewModel.saveCache(binding.messageInput.inputMessage)
    }

    /**
     * Wires the list, the predictions and the input before observeData starts delivering states,
     * then runs configChat or getChatRooms, so room setup always happens after the views exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        chatMessageReadStateParentView = binding.chatLayout
        chatReadStateView = binding.tabLayout

        // Declares that content changes do not change the list's own size, so RecyclerView can
        // skip relayout of its parent.
        binding.replyList.setHasFixedSize(true)

        // Each registration ties a message class to a holder factory and a layout; the factories
        // ignore their first argument.
        chatAdapter.addHolder(ChatMessage.UserMessage::class.java, { _, parent ->
            val typeBinding = parent.viewBinding(ItemChatMessageUserBinding::inflate)
            UserMessageViewHolder(
                    binding = typeBinding, parent = parent,
                    onContentClick = { chatMessage ->
                        when (chatMessage?.type) {
                            // Image taps open a full-screen viewer on the local filePath, but only
                            // when the message also has a url.
                            MessageDataType.IMAGE -> {
                                if (chatMessage.messageData.url != null) {
                                    StfalconImageViewer.Builder(context, listOf(chatMessage.messageData.filePath)) { view, image ->
                                        Glide.with(context).load(image).dontAnimate().into(view)
                                    }.withImagesMargin(requireContext(), R.dimen.chat_preview_image_corner_radius).withHiddenStatusBar(false).show()
                                }
                            }
                            // Files and audio go to downloadFile, which does nothing without a
                            // url.
                            MessageDataType.FILE,
                            MessageDataType.AUDIO -> {
                                downloadFile(chatMessage, chatMessage.messageData.url, chatMessage.messageData.fileName)
                            }
                            else -> {
                            }
                        }
                    },
                    onBotMessageLinkClick = { action, url, type -> onBotMessageLinkClick(null, action, url, type) },
                    resendMessage = { chatMessage, withFile ->
                        chatMessage?.let { message ->
                            viewModel.deleteMessage(message)
                            // The old message has already been deleted and is re-sent only when
                            // withFile is set and a file path exists. The stored file name picks
                            // the call: photo.jpg goes to sendImage with true, image.jpg with
                            // false, any other name to sendFile, and a null name sends nothing.
                            if (withFile && message.messageData.filePath != null) {
                                when (message.messageData.fileName) {
                                    null -> {
                                    }
                                    "photo.jpg" -> viewModel.sendImage(message.messageData.filePath, true)
                                    "image.jpg" -> viewModel.sendImage(message.messageData.filePath, false)
                                    else -> viewModel.sendFile(message.messageData.filePath)
                                }
                            }
                        }
                    }, onChatMessageLongClick = { message, chatOptionsMeasuredHeight, chatMessageHeight, windowPopUpReference ->
                lastWindowPopupWeakReference = windowPopUpReference
                onChatMessageLongClick(message, chatOptionsMeasuredHeight, chatMessageHeight)
            }, onOptionPopupClicked = { popupOption, message ->
                onOptionPopupClicked(popupOption, message)
            })
        }, R.layout.item_chat_message_user)

        // For bank messages, image taps do nothing and files and audio are downloaded. Links pass
        // the message's own action, and content buttons go straight to the view model.
        chatAdapter.addHolder(ChatMessage.BankMessage::class.java, { _, parent ->
            val typeBinding = parent.viewBinding(ItemChatMessageBankBinding::inflate)
            BankMessageViewHolder(
                    binding = typeBinding, group = parent,
                    clickListener = { chatMessage ->
                        when (chatMessage?.type) {
                            MessageDataType.IMAGE -> {}
                            MessageDataType.FILE,
                            MessageDataType.AUDIO -> downloadFile(chatMessage, chatMessage.messageData.url, chatMessage.messageData.fileName)
                            else -> {
                            }
                        }
                    }, urlClickListener = { botMessage, url, type -> onBotMessageLinkClick(botMessage, botMessage?.messageData?.action, url, type) },
                    contentClickListener = { button -> viewModel.onContentClick(button) },
                    onLongClickStart = { message, chatOptionsMeasuredHeight, chatMessageHeight, windowPopUpReference ->
                        lastWindowPopupWeakReference = windowPopUpReference
                        onChatMessageLongClick(message, chatOptionsMeasuredHeight, chatMessageHeight)
                    }, onPopUpResult = { popupOption, message ->
                onOptionPopupClicked(popupOption, message)
            })
        }, R.layout.item_chat_message_bank)

        chatAdapter.addHolder(DateMessage::class.java, { _, parent -> DateMessageViewHolder(parent.viewBinding(ItemChatDateBinding::inflate), parent) }, R.layout.item_chat_date)
        chatAdapter.addHolder(TypingMessage::class.java, { _, parent -> TypingMessageViewHolder(parent.viewBinding(ItemChatTypingBinding::inflate), parent) }, R.layout.item_chat_typing)
        chatAdapter.addHolder(SpaceMessage::class.java, { _, parent -> SpaceMessageViewHolder(parent.viewBinding(ItemChatSpaceBinding::inflate), parent) }, R.layout.item_chat_space)
        chatAdapter.addHolder(DefaultChatMessage::class.java, { _, parent ->
            DefaultMessageViewHolder(parent.viewBinding(ItemChatDefaultMessageBinding::inflate), parent) { action, url, type ->
                onBotMessageLinkClick(null, action, url, type)
            }
        }, R.layout.item_chat_default_message)
        chatAdapter.addHolder(ChatMessage.SystemMessage::class.java, { _, parent -> SystemMessageViewHolder(parent.viewBinding(ItemChatInfoBinding::inflate), parent) }, R.layout.item_chat_info)
        // A reply button logs first. It then either follows its deep link through the sign-in gate
        // or, for FORWARD_MESSAGE, forwards a message taken from the list.
        chatAdapter.addHolder(ChatReplyButtonMessage::class.java, { _, parent ->
            ReplyButtonViewHolder(parent.viewBinding(ItemChatReplyButtonBinding::inflate), parent) { action ->
                viewModel.loggingReplyButtonInSpeciallyForYouRoom()
                val type = ReferenceType.fromString(action.type)
                if (type != ReferenceType.FORWARD_MESSAGE) {
                    handleDeeplinkReference(action)
                } else {
                    // The forwarded message is the item at index 2 of the adapter list; when that
                    // slot is missing or is not a ChatMessage, nothing is forwarded or logged.
                    val anchorMessage = chatAdapter.list.getOrNull(2) as? ChatMessage
                    if (anchorMessage != null) {

                        chatRoomModel?.let {
                            val replyMessage: ReplyMessage = MessageUtils.chatMessageToReply(anchorMessage, it, isSignedIn)
                            viewModel.replyMessageAction(action, replyMessage)
                        }
                        val event = if (chatRoomModel?.type != ChatRoomType.CHAT) chatRoomModel?.externalId else "0"
                        if (isSignedIn) {
                            AppMetricUtils.logStringEvent("chat_button_forward_auth", "roomId", event)
                        } else {
                            AppMetricUtils.logStringEvent("chat_button_forward_unauth", "roomId", event)
                        }
                    }
                }

            }
        }, R.layout.item_chat_reply_button)
        // Tag taps: DEEP_LINK resolves the tag's link, and SEND_MESSAGE either asks for extra
        // input or sends directly. Other action types are ignored.
        chatAdapter.addHolder(TagsMessage::class.java, { _, parent ->
            TagsMessageViewHolder(parent.viewBinding(ItemChatTagsBinding::inflate), parent, { clickedTag, allTags ->
                when (clickedTag.actionType) {
                    TagAction.DEEP_LINK -> {
                        viewModel.resolveDeepLink(clickedTag.deepLink)
                    }
                    TagAction.SEND_MESSAGE -> {
                        val tagMessage = clickedTag.message
                        // Tags that need an agreement or a date open a choice sheet. Its error
                        // flag shows an alert instead of sending, and a null message sends
                        // nothing.
                        if (tagMessage?.includeAgreement == true ||
                                tagMessage?.includeDate == true) {
                            ChatChoiceBottomDialog.create(clickedTag, allTags) { message, error ->
                                if (error){
                                    dialogManager.showTextMessage("Пожалуйста, укажите период")
                                } else {
                                    if (message != null) viewModel.sendMessage(message)
                                }
                            }.show(childFragmentManager, ChatChoiceBottomDialog::class.java.simpleName)
                        } else {

                            // Compared by equals with a freshly built statement tag. A match
                            // starts the pension dialog, switches the input to SNILS mode and
                            // skips sending the template.
                            if (clickedTag == MessageUtils.createStatementTag()) {

                                viewModel.startPensionDialog()
                                binding.messageInput.setInputMode(InputMode.SNILS)
                                return@TagsMessageViewHolder
                            }
                            // Otherwise the tag's template is sent with the flag true; a tag
                            // without a message or template sends nothing.
                            tagMessage?.template?.let { viewModel.sendMessage(it, true) }
                        }
                    }
                    else -> {
                    }
                }
            }, openAllTags = { allTags, tagClickListener ->
                val tagsBottomDialog = TagsBottomDialog.create(allTags, tagClickListener)
                tagsBottomDialog.show(childFragmentManager, TagsBottomDialog::class.java.simpleName)
            })
        }, R.layout.item_chat_tags)

        // The rate holder forwards rating, close and comment changes, marker changes and the
        // info-dialog request to the view model.
        chatAdapter.addHolder(ChatMessage.RateMessage::class.java, { _, parent ->
            ChatMessageRateViewHolder(parent.viewBinding(ItemChatMessageRateBinding::inflate), parent, { rating, isClosed, commentString ->
                viewModel.onMessageRateChanged(rating, isClosed, commentString)
            }, { markers ->
                viewModel.onMessageRateMarkersChanged(markers)
            }) {
                viewModel.showRateInfoDialog()
            }
        }, R.layout.item_chat_message_rate)

        // Stable ids are switched on before the adapter is attached to the list.
        chatAdapter.setHasStableIds(true)

        binding.replyList.adapter = chatAdapter
        // reverseLayout puts adapter position 0 at the bottom, so scrollToPosition(0) in
        // updateViewState shows the bottom of the chat.
        recyclerLayoutManager = LinearLayoutManager(context).apply {
            reverseLayout = true
        }
        binding.replyList.layoutManager = recyclerLayoutManager
        // Asks the view model for older history whenever the scroll listener's loadMore fires.
        binding.replyList.addOnScrollListener(object : EndlessRecyclerViewScrollListener(recyclerLayoutManager) {
            override fun loadMore() {
                viewModel.loadMoreHistory()
            }
        })
        // With no item animator, list updates are applied without change animations.
        binding.replyList.itemAnimator = null

        binding.messageList.adapter = predictMessagesAdapter

        predictMessagesAdapter.addHolder(PredictMessage::class.java, { _, parent ->
            PredictMessageViewHolder(parent.viewBinding(ItemPredictMessageBinding::inflate), parent, {
                // A tapped prediction clears the typed text and is sent as the message.
                binding.messageInput.setInputMessage("")
                viewModel.sendMessage(it)
            }
            )
        }, R.layout.item_predict_message)

        // The input widget reports each user action through these callbacks. Each callback
        // forwards to the view model, and replies also log a metric.
        binding.messageInput.setCallbacks(
                requestSendTextMessage = { message -> viewModel.sendMessage(message) },
                requestSendImageMessage = { uri, updateHistory -> viewModel.sendImage(uri, updateHistory) },
                requestSendReplyMessage = { replyingMessage, message ->
                    viewModel.sendReplyMessage(replyingMessage, message)
                    AppMetricUtils.logStringEvent(if (replyingMessage.chatType == ChatRoomType.CHAT) {
                        // Metric name: CHAT rooms log reply and other rooms log forward, each with
                        // auth or unauth taken from isFromAuthZone. For example, a non-CHAT reply
                        // from the signed-in zone logs chat_send_forward_auth with the reply's
                        // externalId as roomId.
                        if (replyingMessage.isFromAuthZone) "chat_send_reply_auth" else "chat_send_reply_unauth"
                    } else {
                        if (replyingMessage.isFromAuthZone) "chat_send_forward_auth" else "chat_send_forward_unauth"
                    }, "roomId", if (replyingMessage.chatType != ChatRoomType.CHAT) replyingMessage.externalId else "0")
                },
                requestSendPensionMessage = { snils -> viewModel.sendPensionRequest(snils) },
                openSelectorMenu = { openSelectorMenu() },
                requestLastVisibleMessage = { viewModel.sendUserTyping() },
                requestSendAudioMessage = { audioPath -> viewModel.sendVoice(audioPath) },
                requestPredictMessage = { message -> viewModel.findPredict(message) },
                requestSendRate = { rating -> viewModel.sendRate(rating) },
                requestShowRateInfoDialog = { viewModel.showRateInfoDialog() })

        // With a room in the arguments the chat is configured now. Without one, the view model
        // fetches rooms and a later ChatRoomConfig state configures the chat.
        chatRoomModel?.let { configChat(it) } ?: viewModel.getChatRooms()
        binding.messageInput.setInputMessage(scenarioMessage.orEmpty())
        // A reply message passed in the arguments is shown as the message being replied to.
        binding.messageInput.setReplyingMessage(MessageUtils.toReplyingMessage(null, chatMessageFromRooms, null))

        chatReadStateView.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.messageInput.hideKeyboard()
                // The tab position is passed as the read-state filter index, after the keyboard is
                // hidden.
                viewModel.messagesReadStateFilterChangeAction(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

        })

        observeData()

    }

    /**
     * Copies the picked image with handleTakenImageFromGallery and shows it in the input preview
     * with the flag false. A refused request shows a toast.
     */
    private fun takeFromGallery() {
        iRequestFileUtil.requestImage({ uri ->
            context?.let { context ->
                try {
                    // Observable.just evaluates its argument at once, so the copy runs on the
                    // calling thread and its exceptions reach the catch below. The scheduler calls
                    // only move the emission, and its delivery to the main thread.
                    val handleImageSubscription: Disposable = Observable.just(handleTakenImageFromGallery(
                            context, uri))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ imageUri ->
                                binding.messageInput.showImagePreview(imageUri.path!!, false)
                            }, {})

                    // onDestroyView clears this container, which disposes the subscription
                    // together with the view.
                    untilDestroyViewSubscriptions.add(handleImageSubscription)

                } catch (ex: Exception) {
                    Toast.makeText(context, "Не удалось обработать изображение", Toast.LENGTH_SHORT).show()
                }
            }
        }, {
            context?.also { Toast.makeText(it, "Пожалуйста, предоставьте доступ к галерее", Toast.LENGTH_SHORT).show() }
        })
    }

    /**
     * Camera photos go to the preview with the flag true, unlike gallery picks; a missing path
     * becomes an empty string.
     */
    private fun takeFromCamera() {
        iRequestFileUtil.requestPhotoFromCamera({ uri ->
            binding.messageInput.showImagePreview(uri.path ?: "", true)
        }, {
            context?.also { Toast.makeText(it, "Пожалуйста, предоставьте доступ к камере", Toast.LENGTH_SHORT).show() }
        })
    }

    /**
     * Maps each routing state to navigation or a dialog; dialogs are shown on the parent fragment
     * manager.
     */
    private fun subscribeRoute() {
        viewModel.routingData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ChatRoutingState.ToHandleDeepLinkScreen -> routing.openDeepLink(state.url)
                is ChatRoutingState.ToReplyMessage -> routing.chat(replyMessage = state.replyMessage, chatRoomModel = state.chatRoomModel)
                is ChatRoutingState.ToRate -> {
                    val sendRateFragment = ChatRatingBottomSheetFragment.createFragment(state.rate)
                    sendRateFragment.showDialogFragment(parentFragmentManager)
                }
                is ChatRoutingState.ToRateInfoDialog -> {
                    val dialogInstance = ChatRateInfoDialog.createInstance(title = state.config?.title,
                            description = state.config?.subtitle,
                            notRateAction = { viewModel.closeMessageRate() })
                    dialogInstance.showDialogFragment(parentFragmentManager)
                }
                is ChatRoutingState.ToAuthForResult -> routing.pinSettingsForResult(this, REQUEST_CODE_AUTH, state.hasPinCode)
                is ChatRoutingState.OpenFileEvent -> run {
                    // When no app can open the file, a toast names its extension; any other error
                    // shows a generic toast.
                    try {
                        iRequestFileUtil.viewFile(state.uri)
                    } catch (activityNotFoundException: ActivityNotFoundException) {
                        context?.let { context ->
                            val args = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(state.uri))
                            Toast.makeText(context, getString(R.string.chat_unable_to_get_file, args), Toast.LENGTH_SHORT).show()
                        }
                    } catch (ex: Exception) {
                        context?.let { context ->
                            Toast.makeText(context, getString(R.string.error2), Toast.LENGTH_SHORT).show()
                        }
                    }
                }

            }
        }
    }

    /**
     * Accepts only a Pair under chat_rate_result and ignores anything else. The element types are
     * not checked before the cast.
     */
    private fun subscribeResults() {
        setFragmentResultListener(REQUEST_KEY_CHAT_RATE) { _, result ->
            result.getSerializable("chat_rate_result")?.let {
                if (it is Pair<*, *>) {
                    @Suppress("UNCHECKED_CAST")
                    viewModel.chatRateResultChangedAction(it as Pair<Boolean, Int?>)
                }
            }
        }
    }

    /**
     * Each state is applied on the UI thread through the activity; with no activity attached, the
     * state is dropped.
     */
    private fun updateViewState(state: ChatViewState) {
        activity?.runOnUiThread {
            when (state) {
                is ChatViewState.ListOfChatMessages -> {
                    // A new message list closes any shown dialog and the long-press popup before
                    // the adapter is updated.
                    dialogManager.dismissDialog()
                    lastWindowPopupWeakReference?.get()?.dismiss()

                    binding.messageInput.setVisible(state.inputAvailable)

                    chatAdapter.update(state.list)
                    // A list made of a single DefaultChatMessage smooth-scrolls to the last
                    // adapter position. Otherwise the list jumps to position 0, the bottom, only
                    // when scrollBottom is set.
                    if (state.list.size == 1 && state.list[0] is DefaultChatMessage) {
                        binding.replyList.smoothScrollToPosition(chatAdapter.itemCount - 1)
                    } else if (state.scrollBottom) {
                        binding.replyList.scrollToPosition(0)
                    }
                }

                is ChatViewState.InputMessage -> binding.messageInput.setInputMessage(state.message.toString())
                is ChatViewState.BadgeCount -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) ShortcutBadger.applyCount(context, state.count)
                is ChatViewState.MoreHistoryLoaded -> {
                    // Older history updates the adapter without any scroll call.
                    chatAdapter.update(state.list)
                }
                is ChatViewState.ChatRoomConfig -> {
                    // The room is stored on every config state, but configChat, and with it the
                    // socket setup, runs only when isPropertiesChanged is false.
                    chatRoomModel = state.chatRoomModel
                    if (!state.isPropertiesChanged) {
                        configChat(state.chatRoomModel)
                    }
                }
                is ChatViewState.AudioPlaying -> manageExternalAudio(state.isPlay)
                is ChatViewState.ShowErrorDialog -> showErrorDialog()
                is ChatViewState.ShowAlarmDialog -> dialogManager.showTextMessage(state.message)
                is ChatViewState.ShowNotCancelableLoading -> if (state.isShow) dialogManager.showProgressDialog(true, object : ru.ralveno.ui.base.fragment.DialogFragmentManager.SimpleDialogListener() { override fun onCancel(dialog: android.content.DialogInterface) { onBackPressed() } }) else dialogManager.dismissDialog()
                is ChatViewState.SignedInValue -> isSignedIn = state.isSignedIn
                is ChatViewState.PredictionMessages -> predictMessagesAdapter.update(state.messages)
                is ChatViewState.ShowCommentInput -> {
                    // Showing the comment input first sets whether a comment is required, then
                    // applies the requested input mode; hiding it returns to DEFAULT mode.
                    if (state.isShow) {
                        binding.messageInput.setRateCommentRequired(state.isCommentRequired)
                        binding.messageInput.setInputMode(state.inputMode)
                    } else {
                        binding.messageInput.setInputMode(InputMode.DEFAULT)
                    }
                }
                is ChatViewState.ShowStubDialog -> showStubDialog(state.message)
                is ChatViewState.DownloadFile -> run {
                    downloadFile(state.chatMessage, state.url, state.fileName)
                }
                is ChatViewState.OpenBrowser -> run {
                    routing.webViewWithTitleRes(state.url, R.string.chat_browser_title, false)
                }
                // This state is an object, so it is matched by equality rather than with is.
                ChatViewState.OpenGosuslugiInstruction -> {
                    routing.openGosuslugiInstruction()
                }
                is ChatViewState.CopyToClipboard -> context?.copyToClipboard(state.text, "PushContent Copied Text")
                is ChatViewState.StartContentRoute -> {
                    // Picks the signed-in or unauthorized content route by the state's own flag,
                    // not by isSignedIn.
                    if (state.isSignedIn)
                        routing.openContentRoute()
                    else
                        routing.openUnauthorizedContentRoute()
                }
            }
        }
    }

    /**
     * Logs a chat-history click event and adds the room's externalId only when a room is known.
     */
    private fun sendOpenLog() {
        val newLoggerExtras = mutableMapOf<String, String>()
        chatRoomModel?.externalId?.let {
            newLoggerExtras[EventParamsKeys.EXTERNAL_ID.key] = it
        }
        val model = NewLoggerModel(EventType.CLICK.key, EventSubType.SUCCESS.key, EventCategory.CHAT_HISTORY.key, newLoggerExtras)
        logger.log(model)
    }

    /**
     * Shows a non-cancelable error alert; confirming it finishes the activity.
     */
    private fun showErrorDialog() {
        dialogManager.showAlert(title = getString(R.string.error), message = getString(R.string.error_default), cancelable = false) {
            finishActivity()
        }
    }

    /**
     * Shows the inaccessibility dialog with the given text, which may be null.
     */
    private fun showStubDialog(messageText: String?) {
        val stubDialog = ChatInaccessibilityDialog(messageText)
        stubDialog.show(childFragmentManager, ChatInaccessibilityDialog::class.java.simpleName)
    }
}
