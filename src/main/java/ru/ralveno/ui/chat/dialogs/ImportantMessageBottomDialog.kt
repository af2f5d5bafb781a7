/*
 * Shows one important chat message in a bottom sheet with its title, body, time, icon and one
 * action button, and dismisses itself when opened without data. Callers build it through create,
 * which stores the message and three callbacks in lateinit fields that onViewCreated then reads. A
 * tap on the body, when it is an action tag, passes the parsed action to navControllerListener.
 * The button either calls contentButtonClickListener, copies a code to the clipboard, or builds a
 * ReplyMessage for goToChatListener. Every action path ends by dismissing the dialog.
 */
package ru.ralveno.ui.chat.dialogs

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.jsoup.Jsoup
import ru.ralveno.chat.R
import ru.ralveno.chat.databinding.DialogChatImportantBinding
import ru.ralveno.data.models.chat.Action
import ru.ralveno.data.models.chat.ActionCode
import ru.ralveno.data.models.chat.ChatDataParam
import ru.ralveno.data.models.chat.ChatDataParamType
import ru.ralveno.data.models.chat.ChatImportantMessageWithButton
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.models.chat.MessageDataType
import ru.ralveno.data.models.chat.ReplyMessage
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonActionType
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonsItem
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.ui.base.mvvm.BaseBottomSheetDialogFragment
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.MessageUtils
import ru.ralveno.utils.extensions.copyToClipboard
import ru.ralveno.utils.extensions.isArrayTypeTag
import ru.ralveno.utils.extensions.show
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setVisible
import ru.ralveno.utils.text.DateUtils

class ImportantMessageBottomDialog :
    BaseBottomSheetDialogFragment<DialogChatImportantBinding>(DialogChatImportantBinding::inflate) {
    /**
     * Set only by create and kept in memory, not in the arguments Bundle, so a fragment rebuilt by
     * the system finds it uninitialized.
     */
    lateinit var chatImportantMessageResponse: ChatImportantMessageWithButton
    lateinit var goToChatListener: (ReplyMessage) -> Unit
    /**
     * Receives the matched ActionCode (null if none matches), a ReferenceType and the action's
     * parameters when the message body link is tapped.
     */
    lateinit var navControllerListener: (ActionCode?, ReferenceType, List<Parameter>) -> Unit
    /**
     * Receives the server button itself for the STORY_BY_REF and DEEPLINK actions.
     */
    lateinit var contentButtonClickListener: (ButtonsItem) -> Unit

    override fun getTheme(): Int = R.style.ChatImportantBottomSheetTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(view) {
            // Runs on every layout pass, so the peek height follows the root view's measured
            // height and the sheet opens showing all of its content.
            viewTreeObserver?.addOnGlobalLayoutListener {
                with(dialog as? BottomSheetDialog) {
                    this?.behavior?.setPeekHeight(measuredHeight)
                }
            }
        }

        with(binding) {
            // Without data the view is not filled and the dialog is dismissed, allowing state loss
            // since this can run after the state is saved.
            if (::chatImportantMessageResponse.isInitialized) {
                titleText.text =
                    chatImportantMessageResponse.importantResponse.title ?: "Недавние сообщения"

                val actionString = MessageUtils.parseAction(
                    chatImportantMessageResponse.importantResponse.message?.text
                )
                // Text that passes isArrayTypeTag is not shown as is. It becomes a single HTML
                // link titled with the parsed action's title, or the default string when none is
                // parsed. A tap routes that action to resolveDeepLink.
                if (chatImportantMessageResponse.importantResponse.message?.text?.isArrayTypeTag() == true) {
                    val actionTitle = actionString?.title ?: getString(R.string.chat_important_action_default)
                    val actionLink = getString(R.string.chat_important_action_link, actionTitle)
                    messageItem.textComplexLayout.setNodes(
                        nodes = Jsoup.parse(actionLink).body().childNodes(),
                        clickListener = { _, _ -> resolveDeepLink(actionString) },
                        longClickListener = {},
                    )
                } else {
                    // With a null text nothing is set, and the body keeps the layout's own
                    // content.
                    chatImportantMessageResponse.importantResponse.message?.text?.let { message ->
                        binding.messageItem.textComplexLayout.setPlainText(
                            text = message,
                            longClickListener = { },
                        )
                    }
                }

                // The date passes through DateUtils.parseOrNow and only the time part is formatted
                // for display.
                messageItem.timeText.text =
                    DateUtils.Format.formatTime(
                        DateUtils.parseOrNow(
                            chatImportantMessageResponse.importantResponse.message?.date
                        )
                    )
                // A missing image name becomes an empty string, so the request still runs. The
                // placeholder shows while loading, and the error drawable is chosen by chat type.
                IconUtils.buildChatSvgRequest(
                    view.context,
                    chatImportantMessageResponse.importantResponse.imageName ?: ""
                )
                    .placeholder(R.drawable.ic_chat_image_default)
                    .error(
                        when (chatImportantMessageResponse.importantResponse.chatType) {
                            ChatRoomType.CHAT -> R.drawable.ic_chat_room_chat
                            // For the MESSAGE type, externalId "1", "2" or "3" picks a matching
                            // icon. Any other value, null included, uses the type 1 icon.
                            ChatRoomType.MESSAGE ->
                                when (chatImportantMessageResponse.importantResponse.externalId) {
                                    "1" -> R.drawable.ic_chat_message_type_1
                                    "2" -> R.drawable.ic_chat_message_type_2
                                    "3" -> R.drawable.ic_chat_message_type_3
                                    else -> R.drawable.ic_chat_message_type_1
                                }

                            ChatRoomType.PROBLEM -> R.drawable.ic_chat_room_problem
                            else -> R.drawable.ic_chat_room_default
                        }
                    )
                    .into(messageItem.pictureView)

                with(actionButton) {
                    val message = chatImportantMessageResponse.button
                    // Without a server button, this becomes a go-to-chat button. It shows only
                    // when externalId, title, imageName and replyInfoDto are all present and
                    // replyAvailable is true. For example, a reply info with replyAvailable false
                    // hides it.
                    if (message == null) {
                        val replyInfo = chatImportantMessageResponse.importantResponse.replyInfoDto
                        val condition = chatImportantMessageResponse.importantResponse
                            .run {
                                externalId != null
                                        && title != null
                                        && imageName != null
                                        && replyInfo != null
                                        && replyInfo.replyAvailable
                            }
                        setVisible(condition)
                        // The listener is attached even when the button is hidden. It builds the
                        // reply before dismissing, while the fields are still read from this
                        // instance.
                        setDebouncedClickListener {
                            goToChat()
                            dialog?.dismiss()
                        }
                    } else {
                        show()

                        setTitle(message.text)
                        setDebouncedClickListener {
                            // STORY_BY_REF and DEEPLINK go to the caller, and only if that
                            // callback was set. COPY_OTP is handled here. Any other action type
                            // only closes the dialog.
                            when (message.action) {
                                ButtonActionType.STORY_BY_REF,
                                ButtonActionType.DEEPLINK -> {
                                    if (::contentButtonClickListener.isInitialized) {
                                        contentButtonClickListener.invoke(message)
                                    }
                                }

                                ButtonActionType.COPY_OTP -> {
                                    // Only the first parameter named "otp" is used. With no such
                                    // parameter or a null value, nothing is copied, but the dialog
                                    // still closes.
                                    val otpParameter =
                                        message.parameters?.firstOrNull { it.name == "otp" }
                                    otpParameter?.value?.let { otpCode ->
                                        this@ImportantMessageBottomDialog.context?.let { ctx ->
                                            ctx.copyToClipboard(
                                                copiedText = otpCode,
                                                label = "PushContent Copied Text"
                                            )
                                        }
                                    }
                                }

                                else -> Unit
                            }

                            dialog?.dismiss()
                        }
                    }
                }
            } else {
                dismissAllowingStateLoss()
            }

            icon.setDebouncedClickListener {
                dialog?.dismiss()
            }

            closeButton.setDebouncedClickListener {
                dialog?.dismiss()
            }
        }
    }

    /**
     * Does nothing unless both the data and the callback are set and the message is non-null. So a
     * tap on a dialog without data just closes it.
     */
    private fun goToChat() {
        if (::chatImportantMessageResponse.isInitialized && ::goToChatListener.isInitialized) {
            chatImportantMessageResponse.importantResponse.message?.let { message ->

                val replyMessage =
                    ReplyMessage(
                        imageName = chatImportantMessageResponse.importantResponse.imageName ?: "",
                        title = chatImportantMessageResponse.importantResponse.title
                            ?: "Недавние сообщения",
                        type = MessageDataType.TEXT,
                        params = mutableListOf(
                            ChatDataParam(
                                value = message.text,
                                key = ChatDataParamType.TEXT,
                            )
                        ),
                        externalId = chatImportantMessageResponse.importantResponse.externalId.toString(),
                        messageId = message.messageId,
                        dateTime = DateUtils.isoFormat_
                            .format(DateUtils.parseOrNow(message.date)),
                        chatType = chatImportantMessageResponse.importantResponse.chatType,
                    )

                goToChatListener.invoke(replyMessage)
            }
        }
    }

    private fun resolveDeepLink(action: Action?) {
        // Without a navigation callback the tap does nothing, and the dialog stays open.
        if (!::navControllerListener.isInitialized) return

        // The action type string is matched against each ActionCode's code. It is also passed to
        // ReferenceType.fromString, as an empty string when the action or its type is null.
        val clickedActionCode = ActionCode.values().find { it.code == action?.type }
        navControllerListener(
            clickedActionCode,
            ReferenceType.fromString(action?.type.orEmpty()),
            action?.parameters.orEmpty()
        )

        dialog?.dismiss()
    }

    companion object {
        @JvmStatic
        fun create(
            chatImportantMessageResponse: ChatImportantMessageWithButton,
            goToChatListener: (ReplyMessage) -> Unit,
            navControllerListener: (ActionCode?, ReferenceType, List<Parameter>) -> Unit,
            contentButtonClickListener: (ButtonsItem) -> Unit
        ): ImportantMessageBottomDialog {
            // Assigns all four lateinit fields right after construction, so onViewCreated finds
            // them set as long as the instance was not recreated.
            return ImportantMessageBottomDialog()
                .apply {
                    this.chatImportantMessageResponse = chatImportantMessageResponse
                    this.goToChatListener = goToChatListener
                    this.navControllerListener = navControllerListener
                    this.contentButtonClickListener = contentButtonClickListener
                }
        }
    }
}
