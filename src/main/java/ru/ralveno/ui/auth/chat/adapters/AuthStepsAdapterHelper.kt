/*
 * Builds the individual chat bubble views: each create function inflates one view-binding layout,
 * fills it from a ChatMessage and returns the root view for the caller to place. Robot text is
 * converted from newlines to br tags and parsed as HTML. User bubbles may show a decoded photo or
 * a password that can be masked. Action bubbles turn ChatMessageAction entries into buttons whose
 * clicks go to an OnChatItemActionListener with the position given at build time, while rerouted
 * links go to an OnSimpleRobotMessageListener. The object keeps no state, and a null listener
 * simply drops the event.
 */
package ru.ralveno.ui.auth.chat.adapters

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.util.concurrent.TimeUnit

import ru.ralveno.auth.R
import ru.ralveno.auth.databinding.ItemChatMessageRobotActionMultipleBinding
import ru.ralveno.auth.databinding.ItemChatMessageRobotActionSingleBinding
import ru.ralveno.auth.databinding.ItemChatMessageRobotDefaultBinding
import ru.ralveno.auth.databinding.ItemChatMessageRobotFingerprintBinding
import ru.ralveno.auth.databinding.ItemChatMessageUserDefaultBinding
import ru.ralveno.data.models.AuthStepItem
import ru.ralveno.data.models.chat.AuthStepBubbleType
import ru.ralveno.data.models.chat.message.ChatMessage
import ru.ralveno.data.models.chat.message.ChatMessageAction
import ru.ralveno.ui.auth.chat.utils.TextUtil
import ru.ralveno.utils.ImageUtil
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

object AuthStepsAdapterHelper {
    /**
     * Inflates the default robot bubble without attaching it to parent, so parent only supplies
     * layout parameters. Non-empty message text is rendered as HTML, and the image key picks an
     * icon or hides the image view.
     */
    fun createRobotDefaultView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        message: ChatMessage,
        listener: OnSimpleRobotMessageListener?
    ): View {
        val binding = ItemChatMessageRobotDefaultBinding.inflate(inflater, parent, false)
        val textView = binding.bubbleText
        val linearLayout = binding.bubbleList
        val imageView = binding.bubbleImage
        message.message?.let {
            if (it.isNotEmpty()) {
                // Newlines are turned into br tags first because HTML parsing collapses plain line
                // breaks into spaces.
                val html: Spanned = Html.fromHtml(
                    TextUtil.newlinesToBr(message.message)
                )
                textView.text = with(SpannableStringBuilder(html)) {
                    // Links in the conditions document are routed to the listener
                    if (message.message.toString().contains("usloviya.pdf")) {
                        // Collects every URLSpan the HTML parser produced over the whole text;
                        // with no anchor tags the array is empty and nothing is rerouted.
                        val urls = getSpans(0, html.length, URLSpan::class.java)
                        for (span in urls) {
                            makeLinkClickable(
                                this,
                                span,
                                listener
                            )
                        }
                    }
                    this
                }
                // LinkMovementMethod is what makes the TextView dispatch taps to clickable spans;
                // it is only set when there is text.
                textView.setMovementMethod(LinkMovementMethod.getInstance())
            }
        }
        val image = message.image
        if (!image.isNullOrEmpty()) {
            imageView.visibility = View.VISIBLE
            // Keys match exactly: "pin" and "touchId" also reset the horizontal offset of both the
            // image and the text list to zero, while "pan" and "makePhoto.jpeg" only swap the
            // drawable and keep the offsets the layout defines. Any other non-empty key hides the
            // image, as if no key were given.
            when (image) {
                "pin" -> {
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            inflater.context,
                            R.drawable.i
                        )
                    )
                    imageView.translationX = 0.toFloat()
                    linearLayout.translationX = 0.toFloat()
                }
                "touchId" -> {
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            inflater.context,
                            R.drawable.l
                        )
                    )
                    imageView.translationX = 0.toFloat()
                    linearLayout.translationX = 0.toFloat()
                }
                "pan" -> imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        inflater.context,
                        R.drawable.h
                    )
                )
                "makePhoto.jpeg" -> imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        inflater.context,
                        R.drawable.j
                    )
                )
                else -> {
                    imageView.visibility = View.GONE
                    linearLayout.translationX = 0.toFloat()
                }
            }
        } else {
            imageView.visibility = View.GONE
            linearLayout.translationX = 0.toFloat()
        }
        return binding.getRoot()
    }

    /**
     * Replaces one URLSpan with a ClickableSpan over the same range and with the same flags, so a
     * tap calls the listener's onLinkClicked instead of opening the URL.
     */
    private fun makeLinkClickable(
        stringBuilder: SpannableStringBuilder,
        span: URLSpan,
        listener: OnSimpleRobotMessageListener?
    ) {
        // Range and flags must be read before removeSpan, because a span that has been detached no
        // longer reports its position.
        val start: Int = stringBuilder.getSpanStart(span)
        val end: Int = stringBuilder.getSpanEnd(span)
        val flags: Int = stringBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                listener?.onLinkClicked()
            }
        }
        stringBuilder.setSpan(clickable, start, end, flags)
        stringBuilder.removeSpan(span)
    }

    /**
     * Builds the user bubble. Plain messages show their text. USER_PHOTO treats the message as
     * Base64 image data, hiding the text and showing the decoded bitmap. USER_PASSWORD shows the
     * text masked and reveals a toggle that switches between masked and plain text.
     */
    fun createUserDefaultView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        message: ChatMessage
    ): View {
        val binding = ItemChatMessageUserDefaultBinding.inflate(inflater, parent, false)
        val textView = binding.bubbleText
        val image = binding.bubblePhoto
        val mb = binding.bubblePass
        textView.text = message.message
        if (message.bubbleType === AuthStepBubbleType.USER_PHOTO) {
            hide(textView)
            show(image)
            // A null message yields a null bitmap, which leaves the image view empty.
            image.setImageBitmap(message.message?.let { ImageUtil.decodeBase64(it) })
        }
        if (message.bubbleType === AuthStepBubbleType.USER_PASSWORD) {
            textView.text = TextUtil.maskWithBullets(message.message)
            show(mb)
            // The lambda captures this message, so every toggle re-reads the same text through
            // updatePasswordText.
            mb.setOnCheckedChangeListener { button: CompoundButton, isChecked: Boolean ->
                updatePasswordText(textView, message, button, isChecked)
            }
        }
        return binding.getRoot()
    }

    /**
     * Binds only the text, and hides the text view when the message is null or empty.
     */
    fun createFingerprintView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        message: ChatMessage
    ): View {
        val binding = ItemChatMessageRobotFingerprintBinding.inflate(inflater, parent, false)
        val textView = binding.bubbleText
        val messageText = message.message
        textView.visibility =
            if (messageText == null || messageText.isEmpty()) View.GONE else View.VISIBLE
        textView.text = messageText
        return binding.getRoot()
    }

    /**
     * Builds a single-button robot bubble from the first entry of messageActions, so the message
     * must carry at least one action or the indexing throws. A blocked action shows a disabled
     * button.
     */
    fun createSingleActionView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        message: ChatMessage,
        listener: OnChatItemActionListener?,
        position: Int
    ): View {
        val binding = ItemChatMessageRobotActionSingleBinding.inflate(inflater, parent, false)
        val textView = binding.textView
        message.message?.let { messageText ->
            if (messageText.isNotEmpty()) textView.text =
                Html.fromHtml(
                    TextUtil.newlinesToBr(message.message)
                )
        }

        // A null or empty message hides the text view, so the bubble takes no space for it.
        textView.visibility =
            if (message.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        val mb = binding.button
        mb.isEnabled = !message.messageActions[0].isActionBlocked
        mb.text = message.messageActions[0].descriptionWithEmoji
        mb.setOnClickListener { v: View? ->
            onFirstActionClick(
                listener,
                message,
                position,
                v
            )
        }
        return binding.getRoot()
    }

    /**
     * Adds one button per action, in list order, each inflated from the same button layout. Every
     * button reports the same position, so the listener tells them apart by the action object it
     * receives.
     */
    fun createMultipleActionsView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        actions: List<ChatMessageAction>,
        listener: OnChatItemActionListener?,
        position: Int
    ): View {
        val binding = ItemChatMessageRobotActionMultipleBinding.inflate(inflater, parent, false)
        val linearLayout = binding.linearLayout
        // Clears any children the layout declares, so the container holds only the generated
        // buttons.
        linearLayout.removeAllViews()

        for (action in actions) {
            // The inflated root is cast to Button, so that layout's root must be a Button.
            val button = inflater.inflate(
                R.layout.c,
                linearLayout, false
            ) as Button
            button.text = action.descriptionWithEmoji
            button.setOnClickListener { v: View? ->
                performActionClick(
                    listener,
                    action,
                    position,
                    v
                )
            }
            linearLayout.addView(button)
        }

        return binding.getRoot()
    }

    /**
     * The clicked view is unused; only the action and the position reach the listener.
     */
    private fun performActionClick(
        listener: OnChatItemActionListener?,
        action: ChatMessageAction,
        position: Int,
        view: View?
    ) {
        listener?.onItemAction(action, position)
    }

    /**
     * Checked shows the raw message and unchecked shows the bulleted mask, which matches the
     * masked text set when the bubble is built.
     */
    private fun updatePasswordText(
        view: TextView,
        message: ChatMessage,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            view.setText(message.message)
        } else {
            view.text = TextUtil.maskWithBullets(message.message)
        }
    }

    /**
     * Builds the countdown bubble, whose text shows the seconds left until
     * item.refreshExpirationDate. The text is computed once here, so it only changes when the view
     * is built again.
     */
    fun createTimedActionView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        item: AuthStepItem,
        message: ChatMessage,
        actionListener: OnChatItemActionListener?,
        position: Int
    ): View {
        val binding = ItemChatMessageRobotActionSingleBinding.inflate(inflater, parent, false)
        val textView = binding.textView
        // For example, an end time 4,500 ms ahead gives "4" in place of the placeholder, while 800
        // ms ahead gives null, which hides the text and shows the button.
        val text = buildCountdownText(message.message, item.refreshExpirationDate)
        val visible = !text.isNullOrEmpty()
        textView.visibility = if (visible) View.VISIBLE else View.GONE
        textView.text = text
        // The button only appears once the countdown text has expired
        val mb = binding.button
        mb.visibility = if (visible) View.GONE else View.VISIBLE
        // Only the first action is used, so messageActions must not be empty.
        val action = message.messageActions[0]
        mb.text = action.descriptionWithEmoji
        mb.setOnClickListener { v: View ->
            onActionClick(
                actionListener,
                action,
                position,
                v
            )
        }
        return binding.getRoot()
    }

    // Replaces the "[n]" placeholder with the remaining seconds, or returns null once time is up
    private fun buildCountdownText(originText: String?, countdownEndTimestamp: Long): String? {
        // A null or empty text comes back unchanged, so the timed view treats it as expired and
        // shows the button.
        return if (originText == null || originText.isEmpty()) {
            originText
        } else {
            // toSeconds truncates toward zero, so any remainder under 1,000 ms, or an end time
            // already past (a negative value), falls below 1 and returns null.
            val diffInMillis = countdownEndTimestamp - System.currentTimeMillis()
            val remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(diffInMillis)
            if (remainingSeconds < 1L) null else originText.replace(
                "[n]",
                remainingSeconds.toString(),
                false
            )
        }
    }

    /**
     * Looks up the action from messageActions[0] at click time.
     */
    private fun onFirstActionClick(
        listener: OnChatItemActionListener?,
        message: ChatMessage,
        position: Int,
        v: View?
    ) {
        listener?.onItemAction(message.messageActions[0], position)
    }

    private fun onActionClick(
        listener: OnChatItemActionListener?,
        action: ChatMessageAction,
        position: Int,
        v: View?
    ) {
        listener?.onItemAction(action, position)
    }
}
