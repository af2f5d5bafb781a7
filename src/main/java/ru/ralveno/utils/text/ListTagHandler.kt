/*
 * Renders HTML lists as text with bullet or number markers drawn in the leading margin.
 * convertListHtml renames ul, ol and li tags so Html hands them to a ListTagHandler. The handler
 * keeps a stack of open lists and drops a zero-length mark where each item begins. When the item
 * closes, it replaces the mark with a TextLeadingMarginSpan covering the item's text. Stack depth
 * sets how far the marker is indented.
 */
package ru.ralveno.utils.text

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Html
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import androidx.core.text.HtmlCompat
import org.xml.sax.XMLReader
import java.util.Stack

class ListTagHandler : Html.TagHandler {

    override fun handleTag(
        opening: Boolean,
        tag: String,
        output: Editable,
        xmlReader: XMLReader
    ) {
        // listitem needs an enclosing list tag: on an empty stack Stack.peek throws
        // EmptyStackException. Indentation is stack depth minus one, so a top-level list gives 0
        // and a list nested one level gives 1.
        when (tag) {
            "ordered" -> if (opening) {
                tagStack.push(Ol())
            } else {
                tagStack.pop()
            }

            "unordered" -> if (opening) {
                tagStack.push(Ul())
            } else {
                tagStack.pop()
            }

            "listitem" -> if (opening) {
                tagStack.peek().startItem(output)
            } else {
                tagStack.peek()
                    .finishItem(output, tagStack.size - 1)
            }
        }
    }

    private interface ListTag {
        fun startItem(text: Editable)

        fun finishItem(text: Editable, indentation: Int)
    }

    private class Ul : ListTag {
        override fun startItem(text: Editable) {
            appendNewlineIfMissing(text)
            insertMarkAtEnd(text, BulletListItem())
        }

        override fun finishItem(text: Editable, indentation: Int) {
            appendNewlineIfMissing(text)
            // Inner items have already had their marks removed on their own close, so the last
            // remaining BulletListItem is this item's. With none, the item is left unstyled.
            val mark: BulletListItem = text.getSpans(0, text.length, BulletListItem::class.java).lastOrNull() ?: return
            applyStyleToMark(text, mark, TextLeadingMarginSpan(50, indentation, "\u2022"))
        }
    }

    private class Ol : ListTag {
        /**
         * Counted per Ol instance, so every ordered list restarts at 1 and its items get "1.",
         * "2.", "3." in order.
         */
        private var nextNumber = 1
        override fun startItem(text: Editable) {
            appendNewlineIfMissing(text)
            insertMarkAtEnd(text, NumberListItem(nextNumber))
            nextNumber++
        }

        override fun finishItem(text: Editable, indentation: Int) {
            appendNewlineIfMissing(text)
            val mark: NumberListItem = text.getSpans(
                0, text.length, NumberListItem::class.java
            ).lastOrNull() ?: return
            val styledText = "${mark.number}."
            applyStyleToMark(text, mark, TextLeadingMarginSpan(50, indentation, styledText))
        }
    }

    class BulletListItem : Mark

    class NumberListItem(val number: Int) : Mark

    interface Mark

    class TextLeadingMarginSpan(
        private val marginWidth: Int,
        private val indentation: Int,
        private val marginText: String
    ) : LeadingMarginSpan {
        override fun getLeadingMargin(first: Boolean) = marginWidth

        override fun drawLeadingMargin(
            canvas: Canvas,
            paint: Paint,
            x: Int,
            dir: Int,
            top: Int,
            baseline: Int,
            bot: Int,
            text: CharSequence,
            start: Int,
            end: Int,
            first: Boolean,
            layout: Layout
        ) {
            // Drawn only on the line where the span starts, so wrapped lines of an item get no
            // marker. The x argument is ignored: the text goes at marginWidth times indentation,
            // e.g. 50 at depth 1.
            if ((text as Spanned).getSpanStart(this) == start) {
                val overflowX = marginWidth * indentation
                canvas.drawText(marginText, overflowX.toFloat(), baseline.toFloat(), paint)
            }
        }
    }

    private val tagStack: Stack<ListTag> = Stack()

    @Suppress("MagicNumber")
    companion object {
        fun convertListHtml(html: String?): Spanned {
            if (html == null) return SpannableString("")
            val bulletRegex = "(?i)<ul[^>]*>".toRegex()
            val newStart = "(?i)</ul>".toRegex()
            val orderedRegex = "(?i)<ol[^>]*>".toRegex()
            val newEnd = "(?i)</ol>".toRegex()

            // Html passes tags it does not handle to the TagHandler, so renaming list tags (any
            // case, with attributes) routes them to handleTag.
            val html1 = bulletRegex.replace(html, "<unordered>")
            val html2 = newStart.replace(html1, "</unordered>")
            val html3 = orderedRegex.replace(html2, "<ordered>")
            val html4 = newEnd.replace(html3, "</ordered>")
            val htmlCompat = "(?i)<li[^>]*>".toRegex()
            val newOpenLi = "(?i)</li>".toRegex()
            val html5 = htmlCompat.replace(html4, "<listitem>")
            val html6 = newOpenLi.replace(html5, "</listitem>")

            return HtmlCompat.fromHtml(html6, HtmlCompat.FROM_HTML_MODE_LEGACY, null, ListTagHandler())
        }

        private fun appendNewlineIfMissing(text: Editable) {
            if (text.isEmpty() || text.last() == '\n') return
            text.append("\n")
        }

        // SPAN_MARK_MARK keeps the zero-length span before text later appended at its position, so
        // its start stays where the item began.
        private fun insertMarkAtEnd(text: Spannable, mark: Mark) {
            val len = text.length
            text.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK)
        }

        private fun applyStyleToMark(text: Spannable, mark: Mark, styleSpan: Any) {
            val markStart = text.getSpanStart(mark)
            text.removeSpan(mark)
            val len = text.length
            // An empty item leaves markStart equal to the length, and no span is set.
            if (markStart != len) {
                text.setSpan(styleSpan, markStart, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
