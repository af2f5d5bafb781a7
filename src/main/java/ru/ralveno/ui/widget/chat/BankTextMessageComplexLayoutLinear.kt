/*
 * Lays out a chat message as a TableLayout in which the overridden addView wraps each child in its
 * own TableRow, so text blocks and buttons stack vertically. setNodes groups text the same way as
 * the flex variant: pending text and non-button markup become a text view whenever a button
 * arrives or the list ends. For each button it also works out whether it ends a group (last node,
 * or followed by a line break) and whether the message holds only one button. Those two flags
 * decide whether the button gets its background drawable. A line break that directly follows the
 * final button is skipped. setLinkedText instead shows plain text whose auto-detected links report
 * to clickListener.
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
import android.view.Gravity
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import ru.ralveno.chat.R
import ru.ralveno.data.models.ClickedBankMessageElementType
import ru.ralveno.utils.extensions.dp
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.parseHtml
import ru.ralveno.utils.extensions.setDebouncedClickListener

/**
 * Every child reaches the table through the single-argument addView below, so each sits in its own
 * row.
 */
internal class BankTextMessageComplexLayoutLinear @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TableLayout(context, attrs) {

    /**
     * The background drawable is applied when the message is treated as having one button, or when
     * this button is not last in its group. Example: buttons A, B, C back to back, with more than
     * one button in the list: A and B get it, C does not. A tap reports the element text as
     * ACTIVE_BUTTON.
     */
    private fun createButton(element: Element, isLast: Boolean, isOne: Boolean): View {
        val view = TextView(context)
        if (isOne || !isLast) view.setBackgroundResource(R.drawable.a)
        // Padding between the text and any compound drawable; the 48dp minimum height keeps each
        // row at least that tall.
        view.compoundDrawablePadding = 7.dp
        view.minHeight = 48.dp
        view.gravity = Gravity.CENTER_VERTICAL
        view.tag = BUTTON_TAG
        view.setTypeface(ResourcesCompat.getFont(context, R.font.a), Typeface.NORMAL)
        view.setTextColor(ContextCompat.getColor(context, R.color.g))
        view.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            16f
        )
        view.setPadding(
            0,
            12.dp,
            0,
            12.dp
        )

        view.text = element.text()

        val params = TableRow.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            0,
            context.dpToPx(4f),
            0,
            context.dpToPx(4f)
        )
        view.layoutParams = params

        view.setDebouncedClickListener {
            if (::clickListener.isInitialized) {
                clickListener(element.text(), ClickedBankMessageElementType.ACTIVE_BUTTON)
            }
        }

        // Clears the pressed state and returns true, consuming the long press so no normal click
        // follows.
        view.setOnLongClickListener {
            view.isPressed = false

            if (::longClickListener.isInitialized) {
                longClickListener()
            }
            true
        }

        return view
    }

    /**
     * isFromOperator picks Linkify auto-links on the raw text. Otherwise the text is parsed as
     * HTML and its URL spans are replaced with reporting spans.
     */
    private fun createTextView(text: String, isWrapBefore: Boolean, isFromOperator: Boolean): View {
        val view = TextView(context)
        view.setTypeface(ResourcesCompat.getFont(context, R.font.a), Typeface.NORMAL)
        view.setTextColor(ContextCompat.getColor(context, R.color.b))
        view.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            16f
        )

        if (isFromOperator) {
            view.autoLinkMask = Linkify.ALL
            view.setLinkTextColor(ContextCompat.getColor(context, R.color.g))
            view.text = text
        } else {
            view.text = toLinkedText(text)
        }

        val params = TableRow.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        view.layoutParams = params
        view.movementMethod = LinkMovementMethod.getInstance()
        view.isLongClickable = true
        view.setOnLongClickListener {
            view.isPressed = false
            // Marks the long press so the next span click is swallowed and clears this tag.
            view.tag = LONG_CLICK_TEXT
            if (::longClickListener.isInitialized) {
                longClickListener()
            }
            true
        }
        return view
    }

    /**
     * A null message yields an empty builder. Each URLSpan becomes a ClickableSpan covering the
     * same range.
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
     * A line break is either an element whose HTML is exactly a bare br, or a text node for which
     * isBlank() is true.
     */
    private fun isLineBreak(node: Node) = node is Element && node.toString() == "<br>" || node is TextNode && node.isBlank()

    /**
     * Matches by tag name only, whatever the element's attributes or content.
     */
    private fun isButton(node: Node) = node is Element && node.tag().getName().equals("button")

    /**
     * Shows text whose links are found by Linkify and then routed to clickListener. Long clicks
     * are disabled, so this method never tags the view to skip a link click.
     */
    fun setLinkedText(text: String, clickListener: (text: String, elementName: ClickedBankMessageElementType) -> Unit) {
        this.clickListener = clickListener
        removeAllViews()

        val view = TextView(context)
        view.setTypeface(ResourcesCompat.getFont(context, R.font.a), Typeface.NORMAL)
        view.setTextColor(ContextCompat.getColor(context, R.color.b))
        view.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            16f
        )

        view.autoLinkMask = Linkify.ALL
        view.setLinkTextColor(ContextCompat.getColor(context, R.color.g))
        // With autoLinkMask set, assigning the text adds URLSpans for any links found.
        view.text = text

        val params = TableRow.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        view.layoutParams = params
        view.movementMethod = LinkMovementMethod.getInstance()
        view.isLongClickable = false
        // Clearing the mask before reassigning the text keeps setText from linkifying again.
        // linkify then swaps the URLSpans for reporting spans.
        view.autoLinkMask = 0
        view.text = linkify(view.text)

        addView(view)
    }

    /**
     * Works on a copy of the already linkified text, replacing every URLSpan over the whole
     * length.
     */
    private fun linkify(message: CharSequence): SpannableStringBuilder {
        val strBuilder = SpannableStringBuilder(message)

        val urls = strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)

        for (span in urls) {
            replaceUrlSpan(strBuilder, span)
        }
        return strBuilder
    }

    /**
     * The new span keeps the original range and flags, so the same characters stay clickable.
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
     * Each child gets its own wrap-content row. removeAllViews therefore removes rows, not the
     * children directly.
     */
    override fun addView(child: View) {
        val row = TableRow(context)
        row.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        row.addView(child)
        super.addView(row)
    }

    lateinit var clickListener: (text: String, elementName: ClickedBankMessageElementType) -> Unit
    lateinit var longClickListener: () -> Unit

    fun setNodes(
        nodes: List<Node>,
        clickListener: (text: String, elementName: ClickedBankMessageElementType) -> Unit,
        longClickListener: () -> Unit
    ) {
        removeAllViews()
        this.clickListener = clickListener
        this.longClickListener = longClickListener

        // For an empty list this is -1; the loop never runs and nothing is added.
        val maxIndex = nodes.size - 1

        var textBefore = ""
        // Example: [text, button, br] has one button, so isOne is true and that button gets the
        // background even though it is last.
        val isOne = nodes.size == 1 || nodes.count { isButton(it) } == 1
        for ((index, item) in nodes.withIndex()) {
            // A trailing line break right after the last button is not shown
            if (index == maxIndex && maxIndex >= 1 && isButton(nodes[maxIndex-1]) && isLineBreak(item)) {
                continue
            }

            val nextItem = nodes.getOrNull(index + 1)

            // Example: [A, br, B]: A is last because a line break follows it, and B is last
            // because it is the final node. So neither gets the background unless isOne.
            val isLast = index == maxIndex || nextItem != null && isLineBreak(nextItem)

            when {
                // Blank text nodes are added too, so a line break between buttons becomes a text
                // view before the next button.
                item is TextNode -> textBefore += item.text()
                item is Element && item.tag().getName().equals("button") -> {
                    if (textBefore.isEmpty()) {
                        addView(createButton(item, isLast, isOne))
                    } else {
                        addView(createTextView(textBefore, isWrapBefore = true, isFromOperator = false))
                        addView(createButton(item, isLast, isOne))
                        textBefore = ""
                    }
                }
                // Non-button elements such as a br keep their HTML markup, which is parsed later
                // when the text view is built.
                item is Element -> textBefore += item.toString()
            }
        }

        // Text after the last button, or a message with no buttons, ends up in one final row.
        if (textBefore.isNotEmpty()) {
            addView(createTextView(textBefore, false, false))
        }
    }

    /**
     * clickListener is not set here, so link spans call it only if an earlier setNodes or
     * setLinkedText set it.
     */
    fun setPlainText(text: String, longClickListener: () -> Unit) {
        removeAllViews()
        this.longClickListener = longClickListener
        addView(createTextView(text, false, true))
    }

    companion object {
        private const val LONG_CLICK_TEXT = "LongClickText"
        private const val BUTTON_TAG = "button"
    }
}
