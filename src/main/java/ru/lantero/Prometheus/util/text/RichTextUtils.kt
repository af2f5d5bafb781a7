/*
 * Replaces character spans in rich text through pluggable converters; the ones here turn URLSpan
 * links into ClickableSpans that hand the URL to a listener. convertSpans copies the text, pulls
 * every span of a chosen class and re-attaches each converter result at the same range with the
 * same flags.
 */
package ru.lantero.Prometheus.util.text

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

/**
 * Различные утилиты для работы с текстом, поддерживающим форматирование
 */

object RichTextUtils {

    fun interface SpanConverter<A : CharacterStyle, B : CharacterStyle> {

        fun convert(span: A): B

    }

    class UrlClickableSpan(
        private val url: String,
        private val listener: OnClickListener?,
    ) : ClickableSpan() {

        fun interface OnClickListener {
            fun onUrlClick(url: String)
        }

        /**
         * A null listener makes a click do nothing.
         */
        override fun onClick(widget: View) {
            listener?.onUrlClick(url)
        }

    }

    class URLSpanConverter : SpanConverter<URLSpan, ClickableSpan> {

        private var listener: UrlClickableSpan.OnClickListener? = null

        /**
         * Only http and https links, in any case, are wrapped, and only when a listener is set.
         * Any other scheme, or none, or no listener, keeps the original span.
         */
        override fun convert(span: URLSpan): ClickableSpan {
            val uri = span.url
            val protocol = Uri.parse(uri).scheme

            val isHTTPProtocol = protocol.equals("http", ignoreCase = true)
                    || protocol.equals("https", ignoreCase = true)

            val clickListener = listener
            return if (isHTTPProtocol && clickListener != null) UrlClickableSpan(span.url, clickListener) else span
        }

    }

    /**
     * Wraps only tel links, in any case. Other schemes and scheme-less URLs keep the original
     * span.
     */
    class TelSpanConverter(
        private val listener: UrlClickableSpan.OnClickListener,
    ) : SpanConverter<URLSpan, ClickableSpan> {

        override fun convert(span: URLSpan): ClickableSpan {
            val protocol = Uri.parse(span.url).scheme
            return if (protocol != null && protocol.equals("tel", ignoreCase = true)) {
                UrlClickableSpan(span.url, listener)
            } else {
                span
            }
        }

    }

    fun <A : CharacterStyle, B : CharacterStyle> convertSpans(
        original: Spanned?,
        sourceType: Class<*>?, converter: SpanConverter<A, B>,
    ): Spannable {
        // The copy is the one edited, so the passed Spanned is not modified.
        val string = SpannableString(original)
        val spans = string.getSpans(0, string.length, sourceType)


        for (span in spans) {
            val start = string.getSpanStart(span)
            val end = string.getSpanEnd(span)
            val flags = string.getSpanFlags(span)

            // Start, end and flags are read before removal, so the replacement keeps the same
            // range and flags.
            string.removeSpan(span)
            // The cast is unchecked, so sourceType must select spans of the converter's input type
            // A, or the call fails with a ClassCastException.
            string.setSpan(converter.convert(span as A), start, end, flags)
        }
        return string
    }

}
