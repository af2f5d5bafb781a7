/*
 * Shows a list of chat rooms, plus an authorization block, and sends clicks to a chat, to
 * authorization or to the chat heads promo dialog. Every LiveData stream of the view model goes
 * into updateViewState, which switches on ChatRoomsViewState on the UI thread. The fragment keeps
 * isSignedIn and clickedChatRoomModel as state shared between those updates and the click
 * handlers. A locked room or the auth block calls viewModel.openAuth, whose ToAuthForResult state
 * opens the pin settings screen for a result, and onActivityResult then opens the remembered room
 * or reloads the list.
 */
package ru.ralveno.ui.chat.preview

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.ralveno.applogger.api.model.EventCategory
import ru.ralveno.applogger.api.model.EventSubType
import ru.ralveno.applogger.api.model.EventType
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.FragmentChatRoomsBinding
import ru.ralveno.chat.databinding.ItemAuthBinding
import ru.ralveno.chat.databinding.ItemChatRoomBinding
import ru.ralveno.data.models.ChatRoom
import ru.ralveno.data.models.ChatRoomsAuthBlock
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.ui.base.fragment.ColoredStatusBar
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.base.mvvm.BaseMvvmFragment
import ru.ralveno.ui.chat.adapter.UniversalAdapter
import ru.ralveno.ui.chat.adapter.item.Diffable
import ru.ralveno.ui.chat.holders.ChatRoomViewHolder
import ru.ralveno.ui.chat.holders.ChatRoomsAuthBlockViewHolder
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.extensions.BundleExtractorDelegate
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible

class ChatRoomsFragment :
    BaseMvvmFragment<FragmentChatRoomsBinding>(FragmentChatRoomsBinding::inflate),
    ColoredStatusBar, FragmentBackPressed {

    override val viewModel: ChatRoomsViewModel by viewModel()

    private val logger: IAppLogger by inject()
    val routing: Routing by inject()

    // Reads the flag from the fragment arguments, false when it is absent
    private val isFromAuth: Boolean by BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(FROM_AUTH) ?: false
        // Any non-Boolean value stored under FROM_AUTH makes the first read of isFromAuth throw.
        if (value !is Boolean) {
            throw ClassCastException("Property $FROM_AUTH has different class type")
        }
        value
    }
    /**
     * Items are matched by diffId when a pushed room is merged in updatePushChatRoom.
     */
    private var chatRoomsAdapter = UniversalAdapter<Diffable<*>>()
    /**
     * Set when a locked room is clicked and cleared by the auth block, so null after a successful
     * auth means reload the list instead of opening a room.
     */
    private var clickedChatRoomModel: ChatRoomModel? = null
    /**
     * Changed only by the SignedInValue state and false until the view model sends one.
     */
    private var isSignedIn: Boolean = false

    private lateinit var partialChatHeadsBannerView: View

    /**
     * A screen reached right after authorization skips the session check.
     */
    override val isEnabledScreenSessionCheck: Boolean get() = !isFromAuth

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this fragment's auth request is handled, so a cancelled
        // auth leaves the list and the remembered room unchanged.
        if (requestCode == REQUEST_CODE_AUTH && resultCode == Activity.RESULT_OK) {
            if (clickedChatRoomModel != null) {
                // Analytics room id: a CHAT-type room logs "0" and other rooms log their
                // externalId, with "0" when it is null.
                val externalId = if (clickedChatRoomModel?.type != ChatRoomType.CHAT) {
                    clickedChatRoomModel?.externalId ?: "0"
                } else {
                    "0"
                }
                AppMetricUtils.logStringEvent("chat_openRoom_lock", "roomId", externalId)
                routing.chat(isFromAuth = isFromAuth, chatRoomModel = clickedChatRoomModel)
            } else {
                viewModel.getChatRooms()
                AppMetricUtils.logEvent("chat_login_chatList ")
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // The back press is consumed only on the post-auth entry once signed in, so the user lands
        // on the main screen instead of going back into auth.
        return if (isFromAuth && isSignedIn) {
            routing.openMain()
            true
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so it is logged once per fragment instance and not again when the view
        // is recreated.
        sendOpenLog()
    }

    override fun onResume() {
        super.onResume()
        // Both are reloaded on every resume, so returning from a chat or from auth shows the
        // current sign-in state and rooms.
        viewModel.getUserSignedIn()
        viewModel.getChatRooms()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The inflated layout must contain this id, or the non-null assertion throws.
        partialChatHeadsBannerView = binding.root.findViewById<View>(R.id.partial_chat_heads_banner)!!

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        chatRoomsAdapter.apply {
            addHolder(ChatRoom::class.java, { _, parent ->
                ChatRoomViewHolder(parent.createBinding(ItemChatRoomBinding::inflate), parent) {
                    val externalId: String
                    // A null isLocked counts as unlocked.
                    if (it.isLocked == true) {
                        // Remembered so that onActivityResult can open this room after
                        // authorization succeeds.
                        clickedChatRoomModel = it
                        externalId = if (it.type != ChatRoomType.CHAT) {
                            clickedChatRoomModel?.externalId ?: "0"
                        } else {
                            "0"
                        }

                        AppMetricUtils.logStringEvent("chat_login_lockRoom", "roomId", externalId)
                        viewModel.openAuth()
                    } else {
                        // Uses the last reported sign-in value to choose between the signed-in and
                        // signed-out analytics events.
                        if (isSignedIn) {
                            AppMetricUtils.logStringEvent("chat_openRoom_auth", "roomId", if (it.type != ChatRoomType.CHAT) it.externalId else "0")
                        } else {
                            AppMetricUtils.logStringEvent("chat_openRoom_unauth", "roomId", if (it.type != ChatRoomType.CHAT) it.externalId else "0")
                        }

                        routing.chat(chatRoomModel = it, isFromAuth = isFromAuth)
                    }
                }
            }, R.layout.item_chat_room)
            addHolder(ChatRoomsAuthBlock::class.java, { _, parent ->
                ChatRoomsAuthBlockViewHolder(parent.createBinding(ItemAuthBinding::inflate), parent) {
                    // Cleared so that a successful auth reloads the list rather than opening a
                    // room clicked earlier.
                    clickedChatRoomModel = null
                    viewModel.openAuth()
                }
            }, R.layout.item_auth)
        }

        binding.roomsList.apply {
            adapter = chatRoomsAdapter
            layoutManager = LinearLayoutManager(this@ChatRoomsFragment.context)
        }

        // Opens a chat with no room model, and the button is shown only while signed in.
        binding.fab.setDebouncedClickListener {
            routing.chat(isFromAuth = isFromAuth)
        }
        partialChatHeadsBannerView.setDebouncedClickListener {
            showChatHeadsDialog()
        }

        // Observers are attached after the adapter is set up, so the first list goes into a
        // configured adapter.
        observeData()

        binding.apply {
            swipeRefresh.setOnRefreshListener {
                viewModel.getUserSignedIn()
                viewModel.getChatRooms()
            }
        }
    }

    private fun sendOpenLog() {
        val model = NewLoggerModel(
            EventType.CLICK.key,
            EventSubType.SUCCESS.key,
            EventCategory.CHAT_PREVIEW.key
        )
        logger.log(model)
    }

    private fun observeData() {
        viewModel.apply {
            // All five streams share one handler, so a list that arrives before SignedInValue sets
            // the FAB from the previous isSignedIn value until the next list comes.
            viewData.observe(viewLifecycleOwner) { updateViewState(it) }
            geChatRoomsData().observe(viewLifecycleOwner) { updateViewState(it) }
            signedInData.observe(viewLifecycleOwner) { updateViewState(it) }
            chatHeadsData.observe(viewLifecycleOwner) { updateViewState(it) }
            routingData.observe(viewLifecycleOwner) { updateViewState(it) }
        }
    }

    private fun showChatHeadsDialog() {
        routing.chatHeadsPromoDialog({
            viewModel.setChatHeadsInfo(true)
        }, {
            viewModel.setChatHeadsInfo(false)
        })
    }

    private fun updateViewState(state: ChatRoomsViewState) {
        // When the fragment is detached, activity is null and the state is dropped.
        activity?.runOnUiThread {
            when (state) {
                is ChatRoomsViewState.SuccessChatRooms -> {
                    binding.fab.setVisible(isSignedIn)
                    partialChatHeadsBannerView.setVisible(state.isShowChatHeadsBanner)
                    chatRoomsAdapter.update(state.listOfGroups)
                }
                is ChatRoomsViewState.SuccessPushChatRoom -> {
                    updatePushChatRoom(state.pushChatRoom)
                }
                is ChatRoomsViewState.ToAuthForResult -> {
                    // The request code matches the check in onActivityResult, which completes this
                    // flow.
                    routing.pinSettingsForResult(
                        fragment = this,
                        requestCode = REQUEST_CODE_AUTH,
                        hasPinCode = state.hasPinCode,
                    )
                }
                is ChatRoomsViewState.ShowChatHeadsDialogValue -> {
                    showChatHeadsDialog()
                }
                ChatRoomsViewState.UpdateChatWidget -> {
                    routing.refreshWidget()
                }
                is ChatRoomsViewState.SignedInValue -> {
                    isSignedIn = state.isSignedIn
                }
                is ChatRoomsViewState.ShowErrorDialog -> {
                    // Retry repeats the same refresh as onResume, and the dismiss callback does
                    // nothing.
                    dialogManager.showAlertWithButton(
                        getString(R.string.error_title),
                        getString(R.string.error_message),
                        getString(R.string.retry),
                        true,
                        {
                            viewModel.getUserSignedIn()
                            viewModel.getChatRooms()
                        }
                    ) { }
                }
                is ChatRoomsViewState.ShowNotCancelableLoading -> {
                    if (state.isShow) {
                        // Cancelling this loader navigates back, which leaves the screen.
                        dialogManager.showProgressDialog(true, object : DialogFragmentManager.ProgressDialogListener {
                            override fun onCancel(dialog: DialogInterface) {
                                activity?.onBackPressed()
                            }

                            override fun onDismiss(dialog: DialogInterface) {
                            }
                        })
                    } else {
                        dialogManager.dismissDialog()
                        // Hiding the loader also stops a pull-to-refresh spinner started by the
                        // swipe listener.
                        if (binding.swipeRefresh.isRefreshing) {
                            binding.swipeRefresh.isRefreshing = false
                        }
                    }
                }
            }
        }
    }

    // A room without a last message is removed; otherwise it replaces its entry or goes on top
    private fun updatePushChatRoom(room: ChatRoom) {
        if (room.lastMessageId == null) {
            chatRoomsAdapter.update(chatRoomsAdapter.list.filter { it.diffId != room.diffId })
        } else {
            // Example with the list [A, B]: a push of B with a message gives [A, B'], a new room C
            // gives [C, A, B], and B without a last message gives [A].
            val result = chatRoomsAdapter.list.firstOrNull { it.diffId == room.diffId }
            if (result != null) {
                chatRoomsAdapter.update(chatRoomsAdapter.list.map { if (it.diffId == room.diffId) room else it })
            } else {
                val list: MutableList<Diffable<*>> = mutableListOf()
                list.add(room)
                list.addAll(chatRoomsAdapter.list)
                chatRoomsAdapter.update(list)
            }
        }
    }

    /**
     * Status bar color applied through ColoredStatusBar while this screen is shown.
     */
    override fun statusBarColor(): Int = R.color.chat_rooms_status_bar

    /**
     * Never consumes the home press.
     */
    override fun onHomePressed(): Boolean = false

    companion object {
        private const val FROM_AUTH = "FROM_AUTH"
        private const val REQUEST_CODE_AUTH = 1001

        /**
         * Extras that mark the screen as opened from authorization, meant for createFragment.
         */
        @JvmStatic
        fun buildFromAuthExtras(): Bundle {
            return Bundle().apply {
                putBoolean(FROM_AUTH, true)
            }
        }

        @JvmStatic
        fun createFragment(extras: Bundle?): Fragment {
            // With null extras no arguments are set, so isFromAuth reads as false.
            return ChatRoomsFragment().apply {
                if (extras != null) {
                    arguments = extras
                }
            }
        }
    }
}
