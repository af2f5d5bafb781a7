package ru.ralveno.utils.extensions

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import java.util.Date

/** Other names callers use for String.parseHtml. */
fun String.fromHtml(): Spanned = parseHtml()
fun String.htmlToSpanned(): Spanned = parseHtml()
fun String.toSpanned(): Spanned = parseHtml()
fun String.toSpannableText(): Spanned = parseHtml()
fun String.styleText(): Spanned = parseHtml()
fun String.formatInfoText(): Spanned = parseHtml()

/** Another name callers use for String.toClickableSpannable over the whole text. */
fun String.applyClickableSpan(clickableSpan: ClickableSpan): Spannable = toClickableSpannable(clickableSpan)

fun String.firstCharOrNull(): Char? = firstOrNull()

/** Drops every value of the query parameter [key]; the other parameters keep their order. */
fun String.removeQueryParameter(key: String): String {
    val uri = Uri.parse(this)
    val builder = uri.buildUpon().clearQuery()
    uri.queryParameterNames.filter { it != key }.forEach { name ->
        uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
    }
    return builder.build().toString()
}

/** Another name callers use for Date.formatDate. */
fun Date.toFormattedString(format: String): String = formatDate(format)

@ColorInt
fun Context.getColorCompat(@ColorRes colorResId: Int): Int = ContextCompat.getColor(this, colorResId)

/** Another name callers use for TextView.setTextWithLinks. */
fun TextView.setTextWithLinkClick(text: String, noUnderLine: Boolean = false, action: (URLSpan) -> Unit = {}) =
    setTextWithLinks(text, noUnderLine, action)

fun TextView.setTextAppearanceCompat(@StyleRes resId: Int) = TextViewCompat.setTextAppearance(this, resId)

/** Sets only the start drawable; the other compound drawables are cleared, as setDrawables does. */
fun TextView.setStartDrawable(@DrawableRes drawableResId: Int) = setDrawables(start = drawableResId)
