/*
 * Shows text that can be cut to a set number of characters and switched between a short and a full
 * form by tapping a link appended to it. The full text is stored apart from what the view shows.
 * Every setter stores its value and calls updateText, which rebuilds the shown text through
 * getDisplayedText. One ClickableSpan serves both links: a tap flips the collapsed flag, and the
 * link's colour is picked from that flag when it is drawn.
 */
package ru.ralveno.ui.widgets

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ru.ralveno.coreui.R
import kotlin.math.min

class ExpandableTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    /**
     * Full text as given to setExpandableText; what is on screen is built from it and may be
     * shorter.
     */
    private var expandableText: CharSequence? = null

    // Indicates whether the text is collapsed or not
    var isCollapsed: Boolean = true
        set(value) {
            field = value
            updateText()
        }

    var expandPrefixText: String = ""
        set(value) {
            field = value
            updateText()
        }

    var expandText = "Читать далее"
        set(value) {
            field = value
            updateText()
        }

    var collapseText = "Свернуть"
        set(value) {
            field = value
            updateText()
        }

    var expandTextColor: Int = Color.parseColor("#3D8AED")
        set(value) {
            field = value
            updateText()
        }

    var collapseTextColor: Int = Color.parseColor("#3D8AED")
        set(value) {
            field = value
            updateText()
        }

    /**
     * Number of characters kept while collapsed; the default cuts nothing and never shows a link.
     * It must not be negative, since it becomes the end index of the copied range.
     */
    var trimLength: Int = Int.MAX_VALUE
        set(value) {
            field = value
            updateText()
        }

    /**
     * Called after each tap on a link with the new collapsed value; setting isCollapsed directly
     * does not call it.
     */
    var collapseStateChangeListener: ((Boolean) -> Unit)? = null

    private val clickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            toggleCollapsed()
        }

        // Runs at draw time, so the link takes the expand colour while collapsed and the collapse
        // colour while expanded, without an underline.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = when {
                isCollapsed -> expandTextColor
                else -> collapseTextColor
            }
            ds.isUnderlineText = false
        }
    }

    /**
     * Placed after the properties because applyAttributes goes through setters that call
     * updateText and use clickableSpan. LinkMovementMethod is what passes taps on to the span.
     */
    init {
        movementMethod = LinkMovementMethod.getInstance()
        applyAttributes(attrs)
    }

    /**
     * Returns null for null or empty text. With 300 characters and trimLength 100, the collapsed
     * form is the first 100 characters, the prefix if any, a space and the expand link. The
     * expanded form is all 300 characters, a space and the collapse link. A link appears only when
     * its label is not empty and the text is longer than trimLength, so text of exactly 100
     * characters shows in full with no link.
     */
    private fun getDisplayedText(): CharSequence? = expandableText?.takeIf { it.isNotEmpty() }?.let { fullText ->
        if (isCollapsed) {
            SpannableStringBuilder(fullText, 0, min(fullText.length, trimLength)).apply {
                if (expandText.isNotEmpty() && fullText.length > trimLength) {
                    val expand = expandText.buildLinkText()
                    if (expandPrefixText.isNotEmpty()) {
                        append(expandPrefixText)
                    }
                    append(" ")
                    append(expand)
                }
            }
        } else {
            SpannableStringBuilder(fullText, 0, fullText.length).apply {
                if (collapseText.isNotEmpty() && fullText.length > trimLength) {
                    val collapse = collapseText.buildLinkText()
                    append(" ")
                    append(collapse)
                }
            }
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // text here is what the superclass constructor read from the layout, so it becomes the
        // stored full text.
        setExpandableText(text)

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.ExpandableTextView).apply {
                // Each value is assigned only when it differs from the current one, which skips a
                // setter and its extra updateText call.
                this
                    .getInt(R.styleable.ExpandableTextView_trimLength, trimLength)
                    .takeIf { it != trimLength }
                    ?.let { trimLength = it }
                getString(R.styleable.ExpandableTextView_expandText)?.let { _expandText ->
                    expandText = _expandText
                }
                getString(R.styleable.ExpandableTextView_expandPrefixText)?.let { _expandText ->
                    expandPrefixText = _expandText
                }
                getString(R.styleable.ExpandableTextView_collapseText)?.let { _collapseText ->
                    collapseText = _collapseText
                }
                this
                    .getColor(R.styleable.ExpandableTextView_expandTextColor, expandTextColor)
                    .takeIf { it != expandTextColor }
                    ?.let { expandTextColor = it }
                this
                    .getColor(R.styleable.ExpandableTextView_collapseTextColor, collapseTextColor)
                    .takeIf { it != collapseTextColor }
                    ?.let { collapseTextColor = it }
                this
                    .getBoolean(R.styleable.ExpandableTextView_isCollapsed, isCollapsed)
                    .takeIf { it != isCollapsed }
                    ?.let { isCollapsed = it }

                recycle()
            }
        }

        // Rebuilds once more so the text is shown even when no attribute changed anything.
        updateText()
    }

    private fun toggleCollapsed() {
        isCollapsed = !isCollapsed
        updateText()
        collapseStateChangeListener?.invoke(isCollapsed)
    }

    private fun String.buildLinkText(): Spannable = Spannable.Factory.getInstance().newSpannable(this).apply {
        // Exclusive at both ends, so text appended next to the link does not join the span.
        setSpan(clickableSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun updateText() = getDisplayedText()?.let {
        super.setText(it)
    } ?: setText(null)

    fun setExpandableText(text: CharSequence?) {
        setText(null)
        expandableText = text
        updateText()
    }

    companion object
}
