/*
 * String and CharSequence helpers for Android text: span rewriting, case and character cleanup, a
 * weighted nine-digit checksum, number and phone formatting, and query editing through
 * android.net.Uri. Each helper returns a new value.
 */
package ru.ralveno.utils.extensions

import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.text.HtmlCompat
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

fun CharSequence.applyUrlClickListener(clickListener: (View, url: String) -> Unit): SpannableStringBuilder {
    val spannableString = SpannableStringBuilder(this)
    // Each URLSpan is replaced by a ClickableSpan with the same range and flags, which passes the
    // URL to clickListener. The URLSpan itself is then removed.
    val urlSpans = spannableString.getSpans(0, length, URLSpan::class.java)
    for (urlSpan in urlSpans) {
        val start = spannableString.getSpanStart(urlSpan)
        val end = spannableString.getSpanEnd(urlSpan)
        val spanFlags = spannableString.getSpanFlags(urlSpan)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                clickListener.invoke(view, urlSpan.url)
            }
        }, start, end, spanFlags)
        spannableString.removeSpan(urlSpan)
    }
    return spannableString
}

/**
 * Lowercases the whole string and then title-cases its first character, so "hELLO wORLD" becomes
 * "Hello world".
 */
fun String.capitalize() = lowercase(Locale.getDefault()).replaceFirstChar {
    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
}

fun String.firstCharOrDefault(default: Char = 0.toChar()) =
        firstOrNull() ?: default

fun String.isArrayTypeTag() = startsWith("[", true)
        && endsWith("]", true) && contains("type", true)

/**
 * True only when the entire string parses as a Double, for example "12.5" but not "12a".
 */
fun String.hasFirstChar() = toDoubleOrNull() != null

fun String.isValidChecksum(): Boolean {
    // The length test uses the raw string. Dashes and spaces are then dropped, weights 9 down to 1
    // apply to the first nine digits, and the result is compared with the raw string's last two
    // characters. The digits 112233445 sum to 95, so the string must end in "95".
    if (this.length < 14) return false
    val digitsOnly = this.replace("-", "").replace(" ", "")
    var sum = 0
    for (i in 1..9) {
        sum += digitsOnly[i - 1].toString().toInt() * (10 - i)
    }
    // Sums above 101 are reduced modulo 101, and a result of 100 or 101 counts as "00".
    if (sum > 101) {
        sum %= 101
    }
    if (sum == 100 || sum == 101) {
        sum = 0
    }
    val checksum = sum.toString().padStart(2, '0')
    return (checksum == this.takeLast(2))
}

/**
 * Keeps only ASCII letters, digits, commas and dots, so spaces and Cyrillic letters are removed.
 */
fun String.removeSpecialChars() = replace("[^A-Za-z0-9,.]".toRegex(), "")

fun String.removeAll(vararg value: String): String {
    var newString = this
    value.forEach {
        newString = newString.replace(it, "")
    }
    return newString
}

fun String.stripHtml(): String {
    // "&amp;" is decoded first. Then an entity run ending in "&gt;" is removed, so "&lt;b&gt;"
    // disappears before the real tags are stripped.
    return this
            .replace("&amp;", "&")
            .replace("&nbsp;", " ")
            .replace("&.*?;.*?&gt;".toRegex(), "")
            .replace("<.*?>".toRegex(), "")
}

fun String.formatIntegerString(prettifySymbol: Boolean = false) : String {
    val formatter = NumberFormat.getInstance(Locale("RU")) as DecimalFormat
    val symbols = formatter.decimalFormatSymbols

    symbols.groupingSeparator = ' '
    formatter.decimalFormatSymbols = symbols
    // A non-integer string is returned unchanged. With prettifySymbol, "-12345" gives "–12 345"
    // with an en dash, 500 gives "+500", and zero stays "0".
    val number = this.toIntOrNull() ?: return this
    return formatter.format(number).let {
        when {
            number < 0 && prettifySymbol -> {
                it.replace("-", "–")
            }
            number > 0 && prettifySymbol -> {
                "+$it"
            }
            else -> {
                it
            }
        }
    }
}

fun String.toClickableSpannable(clickableSpan: ClickableSpan,
                                spanStart: Int = 0, spanEnd: Int = this.length,
                                spanFlags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) =
	Spannable.Factory.getInstance().newSpannable(this).apply {
		setSpan(clickableSpan, spanStart, spanEnd, spanFlags)
	}

fun String.colorRange(@ColorInt color: Int, start: Int = 0, end: Int = this.length) =
    SpannableString.valueOf(this).applyForegroundColor(color, start, end)

fun String.formatPhoneNumber(): String {
    val country = Locale.getDefault().country ?: "RU"
    return PhoneNumberUtils.formatNumber(this, country) ?: this
}

/**
 * Capitalizes each part between dashes, so "anna-MARIA" becomes "Anna-Maria".
 */
fun String.capitalizeParts(): String {
    return this.split("-")
        .joinToString("-") {
            it.capitalize()
        }
}

fun String.parseHtml(flags: Int = Html.FROM_HTML_MODE_LEGACY,
                     tagHandler: Html.TagHandler? = null): Spanned =
    HtmlCompat.fromHtml(this, flags, null, tagHandler)

fun String.addQueryParameter(key: String, value: String) : String {
    return Uri.parse(this)
            .buildUpon()
            .appendQueryParameter(key, value)
            .build()
            .toString()
}

fun String.addQueryParameters(vararg parameter: Pair<String, String>) : String {
    val builder = Uri.parse(this).buildUpon()

    parameter.forEach {
        builder.appendQueryParameter(it.first, it.second)
    }

    return builder.build().toString()
}

fun String.removeQueryParametersWithPrefix(key: String) : String {
    val uri = Uri.parse(this)
    val builder = uri.buildUpon()
                     .clearQuery()

    // Rebuilds the query from the names that do not start with key. getQueryParameter returns only
    // the first value of a repeated name, so repeated names keep one value.
    uri.getQueryParameterNames()
            .filter {
                !it.startsWith(key)
            }
            .forEach {
                builder.appendQueryParameter(it, uri.getQueryParameter(it))
            }


    return builder.build().toString()
}
