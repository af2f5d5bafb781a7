/*
 * Builds a chat message from parsed HTML nodes as a FlexboxLayout of text views and button-styled
 * views. In setNodes, text nodes and non-button elements collect into a pending string. Each
 * button element first turns any pending text into a text view, then adds itself on a new flex
 * line. setNodes and setPlainText both clear the layout and store the listener lambdas that the
 * child views call later. A long press on a text view leaves a tag on it, and the link span checks
 * that tag to skip the click that follows the long press.
 */
package ru.ralveno.ui.widget.chat

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.flexbox.FlexboxLayout
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import ru.ralveno.chat.R
import ru.ralveno.data.models.ClickedBankMessageElementType
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.parseHtml
import ru.ralveno.utils.extensions.setDebouncedClickListener

/**
 * Children flow left to right in flex lines; a child whose params have isWrapBefore set starts a
 * new line.
 */
internal class BankTextMessageComplexLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {


    /**
     * The button is a plain text view showing the element's text. A tap reports that text as
     * ACTIVE_BUTTON through a debounced listener. The 8dp right margin spaces out buttons that
     * share a line.
     */
    private fun addButton(element: Element, isWrapBefore: Boolean) {
        val view = WrapWidthTextView(context)
        view.background = ContextCompat.getDrawable(context, R.drawable.y)
        view.setTypeface(ResourcesCompat.getFont(context, R.font.a), Typeface.NORMAL)
        view.setTextColor(ContextCompat.getColor(context, R.color.f))
        view.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            16f
        )
        view.setPadding(
            context.dpToPx(16f),
            context.dpToPx(8f),
            context.dpToPx(16f),
            context.dpToPx(8f)
        )

        view.text = element.text()

        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            0,
            context.dpToPx(4f),
            context.dpToPx(8f),
            context.dpToPx(4f)
        )
        // True only when text came just before this button, which puts the button on the line
        // after that text.
        params.isWrapBefore = isWrapBefore
        view.layoutParams = params

        view.setDebouncedClickListener {
            if (::clickListener.isInitialized) {
                clickListener(element.text(), ClickedBankMessageElementType.ACTIVE_BUTTON)
            }
        }

        view.setOnLongClickListener {
            // Clears the pressed highlight, which would otherwise stay after the long press is
            // consumed.
            view.isPressed = false

            if (::longClickListener.isInitialized) {
                longClickListener()
            }
            // Returning true consumes the long press, so the view does not also deliver a normal
            // click when the finger lifts.
            true
        }

        addView(view)
    }

    /**
     * With isFromOperator the raw text is shown and Linkify marks links itself. Otherwise the text
     * is parsed as HTML, and its URL spans are replaced with spans that report to clickListener.
     */
    private fun addTextView(text: String, isWrapBefore: Boolean, isFromOperator: Boolean) {
        val view = TextView(context)
        view.setTypeface(ResourcesCompat.getFont(context, R.font.a), Typeface.NORMAL)
        view.setTextColor(ContextCompat.getColor(context, R.color.b))
        view.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            16f
        )

        if (isFromOperator) {
            view.autoLinkMask = Linkify.ALL
            view.setLinkTextColor(ContextCompat.getColor(context, R.color.f))
            view.text = text
        } else {
            view.text = toLinkedText(text)
        }

        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        params.isWrapBefore = isWrapBefore
        view.layoutParams = params
        // Without a movement method, spans in the text get no touch events, so links would not
        // react.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.isLongClickable = true
        view.setOnLongClickListener {
            view.isPressed = false
            // The tag stays on the view until the next span click clears it.
            view.tag = LONG_CLICK_TEXT
            if (::longClickListener.isInitialized) {
                longClickListener()
            }
            true
        }
        addView(view)
    }

    /**
     * A null message gives an empty builder. Every URLSpan in the parsed text is swapped for a
     * reporting ClickableSpan.
     */
    private fun toLinkedText(message: String?): SpannableStringBuilder {
        val sequence = message?.parseHtml() ?: ""
        val strBuilder = SpannableStringBuilder(sequence)
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)

        for (span in urls) {
            replaceUrlSpan(strBuilder, span)
        }

        return strBuilder
    }

    /**
     * The new span reuses the old span's start, end and flags, so it covers exactly the same link
     * text.
     */
    private fun replaceUrlSpan(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {
                // A long click tags the view; the click that follows it is skipped and the tag reset
                if (view.tag == null && ::clickListener.isInitialized) {
                    clickListener(span.url, ClickedBankMessageElementType.URL)
                } else {
                    view.tag = null
                }
            }
        }
        strBuilder.removeSpan(span)
        strBuilder.setSpan(clickable, start, end, flags)
    }

    /**
     * Both listeners are set only through setNodes or setPlainText, so every caller checks
     * isInitialized before invoking them.
     */
    lateinit var clickListener: (text: String, elementName: ClickedBankMessageElementType) -> Unit
    lateinit var longClickListener: () -> Unit

    /**
     * Example: nodes [text "Hi ", button Yes, button No] give a text view "Hi ", then Yes with
     * wrap-before, then No on the same line as Yes. Text left after the last button becomes a
     * final text view.
     */
    fun setNodes(
        nodes: List<Node>,
        clickListener: (text: String, elementName: ClickedBankMessageElementType) -> Unit,
        longClickListener: () -> Unit
    ) {
        removeAllViews()
        this.clickListener = clickListener
        this.longClickListener = longClickListener

        var textBefore = ""
        for (item in nodes) {
            when {
                // The node's text joins the pending string. That string is later parsed as HTML in
                // toLinkedText.
                item is TextNode -> textBefore += item.text()
                item is Element && item.tag().getName().equals("button") -> {
                    if (textBefore.isEmpty()) {
                        addButton(item, false)
                    } else {
                        addTextView(
                            textBefore,
                            isWrapBefore = true,
                            isFromOperator = false
                        )
                        addButton(item, true)
                        textBefore = ""
                    }
                }
                // Other elements are added as their HTML markup, so links and formatting survive
                // the later parse.
                item is Element -> textBefore += item.toString()
            }
        }

        // Flushes text that no button followed; it is laid out without a forced line break.
        if (textBefore.isNotEmpty()) {
            addTextView(textBefore, false, false)
        }
    }

    /**
     * Shows one auto-linked text view. clickListener is not assigned here, so span clicks reach it
     * only if setNodes ran earlier.
     */
    fun setPlainText(text: String, longClickListener: () -> Unit) {
        removeAllViews()
        this.longClickListener = longClickListener
        addTextView(text, false, true)
    }

    companion object {
        private const val LONG_CLICK_TEXT = "LongClickText"
    }
}
