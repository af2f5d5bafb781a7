package ru.ralveno.utils.text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject

/**
 * Shows the "link" text of a server hint, where each <linkN>title</linkN> becomes a clickable span
 * that passes the hint's "linkN" value to the listener; <br> breaks the line.
 */
object HintLinkHtmlTagHandler {

    fun interface UrlClickListener {
        fun onUrlClick(title: String)
    }

    private val linkTag = Regex("<(link\\d+)>(.*?)</\\1>", RegexOption.DOT_MATCHES_ALL)
    private val lineBreak = Regex("<br\\s*/?>", RegexOption.IGNORE_CASE)

    @JvmStatic
    fun applyLinks(json: JsonObject, textView: TextView, underline: Boolean, listener: UrlClickListener) {
        textView.text = build(json, underline, listener)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    @JvmStatic
    fun process(json: JsonObject, textView: TextView, underline: Boolean, listener: UrlClickListener) =
        applyLinks(json, textView, underline, listener)

    @JvmStatic
    fun appendText(json: JsonObject, textView: TextView, underline: Boolean, listener: UrlClickListener) {
        textView.text = SpannableStringBuilder(textView.text).append(build(json, underline, listener))
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    @JvmStatic
    fun build(json: JsonObject, underline: Boolean, listener: UrlClickListener): CharSequence {
        val source = (json.get("link")?.asString ?: "").replace(lineBreak, "\n")
        val result = SpannableStringBuilder()
        var last = 0
        for (match in linkTag.findAll(source)) {
            result.append(source, last, match.range.first)
            val start = result.length
            result.append(match.groupValues[2])
            val value = json.get(match.groupValues[1])?.asString ?: ""
            result.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onUrlClick(value)
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = underline
                }
            }, start, result.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            last = match.range.last + 1
        }
        return result.append(source, last, source.length)
    }
}
