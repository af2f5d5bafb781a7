package ru.ralveno.ui.widget.chat

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import ru.ralveno.chat.databinding.ViewChatMessageInputBinding
import ru.ralveno.data.models.ReplyingMessage
import java.io.File

/**
 * Used by ChatFragment: the chat's message input. The send button sends what was typed as the
 * input mode asks: a text (or a reply while a message is being replied to), the picture shown in the preview, a
 * SNILS for the pension request, or a rating comment. Typing tells the chat the user is typing and asks for
 * predictions; the attach button opens the file menu; the trailing icon drops the reply or the picture (in a rating
 * mode it asks for the rating info dialog). Voice messages are not recorded here.
 */
class ChatMessageInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewChatMessageInputBinding.inflate(LayoutInflater.from(context), this, true)

    private var inputMode = InputMode.DEFAULT
    private var rateCommentRequired = false
    private var replyingMessage: ReplyingMessage? = null
    private var imagePath: String? = null
    private var isImageFromCamera = false

    private var requestSendTextMessage: (String) -> Unit = {}
    private var requestSendImageMessage: (String, Boolean) -> Unit = { _, _ -> }
    private var requestSendReplyMessage: (ReplyingMessage, String) -> Unit = { _, _ -> }
    private var requestSendPensionMessage: (String) -> Unit = {}
    private var openSelectorMenu: () -> Unit = {}
    private var requestLastVisibleMessage: () -> Unit = {}
    private var requestSendAudioMessage: (String) -> Unit = {}
    private var requestPredictMessage: (String) -> Unit = {}
    private var requestSendRate: (Any?) -> Unit = {}
    private var requestShowRateInfoDialog: () -> Unit = {}

    val inputMessage: String
        get() = binding.messageInput.text?.toString().orEmpty()

    init {
        binding.actionButton.setOnClickListener { send() }
        binding.attachButton.setOnClickListener { openSelectorMenu() }
        binding.trailingIcon.setOnClickListener {
            if (inputMode == InputMode.RATE || inputMode == InputMode.CSI_RATE) requestShowRateInfoDialog()
            else clearPreview()
        }
        binding.messageInput.doAfterTextChanged { text ->
            if (!text.isNullOrEmpty() && inputMode == InputMode.DEFAULT) {
                requestLastVisibleMessage()
                requestPredictMessage(text.toString())
            }
        }
        binding.contentLayout.isVisible = false
    }

    fun setCallbacks(
        requestSendTextMessage: (String) -> Unit,
        requestSendImageMessage: (String, Boolean) -> Unit,
        requestSendReplyMessage: (ReplyingMessage, String) -> Unit,
        requestSendPensionMessage: (String) -> Unit,
        openSelectorMenu: () -> Unit,
        requestLastVisibleMessage: () -> Unit,
        requestSendAudioMessage: (String) -> Unit,
        requestPredictMessage: (String) -> Unit,
        requestSendRate: (Any?) -> Unit,
        requestShowRateInfoDialog: () -> Unit
    ) {
        this.requestSendTextMessage = requestSendTextMessage
        this.requestSendImageMessage = requestSendImageMessage
        this.requestSendReplyMessage = requestSendReplyMessage
        this.requestSendPensionMessage = requestSendPensionMessage
        this.openSelectorMenu = openSelectorMenu
        this.requestLastVisibleMessage = requestLastVisibleMessage
        this.requestSendAudioMessage = requestSendAudioMessage
        this.requestPredictMessage = requestPredictMessage
        this.requestSendRate = requestSendRate
        this.requestShowRateInfoDialog = requestShowRateInfoDialog
    }

    fun setInputMessage(message: String) {
        binding.messageInput.setText(message)
    }

    fun setInputMode(mode: InputMode) {
        inputMode = mode
        binding.attachButton.isVisible = mode == InputMode.DEFAULT
        binding.messageInput.setText("")
    }

    fun setRateCommentRequired(isRequired: Boolean) {
        rateCommentRequired = isRequired
    }

    /** A null message ends the reply. */
    fun setReplyingMessage(message: ReplyingMessage?) {
        replyingMessage = message
        imagePath = null
        binding.titleText.text = message?.title
        binding.subtitleText.text = message?.messageData?.text ?: message?.messageData?.fileName
        binding.iconImage.isVisible = false
        binding.contentLayout.isVisible = message != null
    }

    fun showImagePreview(path: String, isFromCamera: Boolean) {
        imagePath = path
        isImageFromCamera = isFromCamera
        replyingMessage = null
        binding.titleText.text = File(path).name
        binding.subtitleText.text = null
        binding.iconImage.setImageURI(Uri.fromFile(File(path)))
        binding.iconImage.isVisible = true
        binding.contentLayout.isVisible = true
    }

    fun hideKeyboard() {
        binding.messageInput.clearFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun clearPreview() {
        replyingMessage = null
        imagePath = null
        binding.contentLayout.isVisible = false
    }

    private fun send() {
        val text = inputMessage.trim()
        val image = imagePath
        val reply = replyingMessage
        when {
            inputMode == InputMode.SNILS -> if (text.isNotEmpty()) requestSendPensionMessage(text) else return
            inputMode == InputMode.RATE -> if (text.isNotEmpty() || !rateCommentRequired) requestSendRate(text) else return
            inputMode == InputMode.CSI_RATE -> requestSendRate(text.toIntOrNull() ?: return)
            image != null -> requestSendImageMessage(image, isImageFromCamera)
            text.isEmpty() -> return
            reply != null -> requestSendReplyMessage(reply, text)
            else -> requestSendTextMessage(text)
        }
        clearPreview()
        binding.messageInput.setText("")
    }
}
