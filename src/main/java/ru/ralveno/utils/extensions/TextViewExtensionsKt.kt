/*
 * Extension helpers for TextView, covering background tint, text appearance, a lambda-based text
 * watcher, and HTML text with links. setTextWithLinks parses the string and swaps each URLSpan for
 * a clickable span that calls the given action. It can also strip the underline from those spans.
 * It then sets LinkMovementMethod so that taps reach the spans.
 */
package ru.ralveno.utils.extensions

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/**
 * Lays a ClickableSpan over the exact range and flags of urlSpan and then removes urlSpan. A tap
 * then calls action with the original span instead of running URLSpan's own click handling.
 */
private fun replaceUrlSpanWithClickable(
    builder: SpannableStringBuilder,
    urlSpan: URLSpan,
    action: (URLSpan) -> Unit
) {
    val clickable: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) = action.invoke(urlSpan)
    }
    val start = builder.getSpanStart(urlSpan)
    val end = builder.getSpanEnd(urlSpan)
    val flags = builder.getSpanFlags(urlSpan)
    builder.setSpan(clickable, start, end, flags)
    builder.removeSpan(urlSpan)
}

fun TextView.setBackgroundTint(@ColorInt color: Int?) {
    // A null color sets the tint list to null.
    backgroundTintList = color?.let { ColorStateList.valueOf(it) }
}
fun TextView.setTextWithLinks(
    text: String,
    noUnderLine: Boolean = false,
    action: (URLSpan) -> Unit = {}
) {
    val spanned: CharSequence = text.parseHtml()
    val builder = SpannableStringBuilder(spanned)

    // The array is taken before the loop, so spans added inside it are not visited again.
    val urls = builder.getSpans(
        0,
        spanned.length,
        URLSpan::class.java
    )

    urls.forEach { urlSpan: URLSpan ->

        val urlSpanNoUnderline: UnderlineSpan = object : UnderlineSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        // Range and flags are read here because replaceUrlSpanWithClickable removes urlSpan, after
        // which getSpanStart would return -1.
        val start = builder.getSpanStart(urlSpan)
        val end = builder.getSpanEnd(urlSpan)
        val flags = builder.getSpanFlags(urlSpan)

        replaceUrlSpanWithClickable(builder, urlSpan, action)
        if (noUnderLine) {
            // Covers the same range as the clickable span and switches underlining off in its draw
            // state.
            builder.setSpan(urlSpanNoUnderline, start, end, flags)
        }
    }
    this.text = builder
    //Event handling
    movementMethod = LinkMovementMethod.getInstance()
    //Stop highlighting
    highlightColor = Color.TRANSPARENT
}

fun TextView.setTextAppearance(@StyleRes resId: Int) = TextViewCompat.setTextAppearance(this, resId)

fun TextView.addTextWatcher(
    afterTextChanged: (String) -> Unit = {},
    beforeTextChanged: () -> Unit = {},
    onTextChanged: () -> Unit = {}
) {
    this.addTextChangedListener(
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is passed on as an empty string.
                afterTextChanged.invoke(s?.toString() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                beforeTextChanged.invoke()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChanged.invoke()
            }
        }
    )
}
