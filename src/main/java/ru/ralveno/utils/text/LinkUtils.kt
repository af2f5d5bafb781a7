/*
 * Turns URL-like text in a TextView into URLSpans and sends taps on them to a callback instead of
 * letting the spans open themselves. linkify builds the spans and installs a
 * SensibleLinkMovementMethod. That method records the URL under the finger on each touch release,
 * and the view's click listener then passes it through handleLinkClick. The movement method
 * instance is the state shared between the two steps.
 */
package ru.ralveno.utils.text

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import java.util.regex.Pattern

object LinkUtils {

    interface OnClickListener {
        fun onLinkClick(link: String?)
    }

    class SensibleUrlSpan protected constructor() : URLSpan((null as String?))

    class SensibleLinkMovementMethod : LinkMovementMethod() {

        private var linkClicked = false
        private var clickedLink: String? = null

        fun getClickedLink(): String? {
            return clickedLink
        }

        fun isLinkClicked(): Boolean {
            return linkClicked
        }

        /**
         * On ACTION_UP the touch point moves from view coordinates into layout coordinates (minus
         * padding, plus scroll) and maps to a line, then a character offset, where a ClickableSpan
         * is looked up. A hit stores its URL and returns true without calling super, so the span's
         * own click never runs.
         */
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                linkClicked = true
                clickedLink = null

                var x = event.x.toInt()
                var y = event.y.toInt()

                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                val spans = buffer.getSpans(off, off, ClickableSpan::class.java)
                if (spans.isNotEmpty()) {
                    val span = spans[0] as URLSpan
                    clickedLink = span.url
                    linkClicked = true
                    return true
                }
            }
            super.onTouchEvent(widget, buffer, event)
            return false
        }
    }

    private val URL_PATTERN =
        Pattern.compile("((https?|ftp)(://[-_.!~*'()a-zA-Z0-9;/?:@&=+$,%#]+))")

    private fun handleLinkClick(method: SensibleLinkMovementMethod, listener: OnClickListener, view: View) {
        if (method.isLinkClicked()) {
            val link = method.getClickedLink()
            if (!link.isNullOrEmpty()) {
                listener.onLinkClick(method.getClickedLink())
            }
        }
    }

    @JvmStatic
    fun extractYoutubeVideoId(url: String): String? {
        var videoId: String? = null
        val pattern = Pattern.compile("(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|watch\\?v%3D|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&\\?\\n]*")
        val matcher = pattern.matcher(url)

        if (matcher.find()) {
            videoId = matcher.group()
        }
        return videoId
    }

    /**
     * A non-empty patternStr must define capture group 1, since only that group's range becomes a
     * span. Empty text returns early, leaving the movement method and click listener untouched.
     */
    fun linkify(view: TextView, listener: OnClickListener?, patternStr: String = "") {
        val s = view.text.toString()
        if (view.text.isEmpty()) {
            return
        }
        val spannable = SpannableString(s)
        val pattern: Pattern = if (patternStr.isEmpty()) {
            URL_PATTERN
        } else {
            Pattern.compile(patternStr)
        }
        val matcher = pattern.matcher(s)
        while (matcher.find()) {
            matcher.group(1)?.let {
                spannable.setSpan(
                    URLSpan(it),
                    matcher.start(1),
                    matcher.end(1),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        view.setText(spannable, TextView.BufferType.SPANNABLE)
        val method = SensibleLinkMovementMethod()
        view.movementMethod = method
        listener?.let { clickListener ->
            view.setOnClickListener { clickedView ->
                handleLinkClick(method, clickListener, clickedView)
            }
        }
    }

    fun getGoogleDocsViewerUrl(url: String): String =
        "https://drive.google.com/viewerng/viewer?embedded=true&url=$url"
}
