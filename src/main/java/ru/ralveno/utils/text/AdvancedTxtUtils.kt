/*
 * Stateless text helpers for encoding, cleanup, joining, version comparison and ruble-sign
 * formatting, plus an input filter that strips Cyrillic letters. Each function works on its
 * arguments alone. Only formatRubleText reaches another object: it takes FontUtils.typefaceF for
 * the sign, so its first call also initializes FontUtils.
 */
package ru.ralveno.utils.text

import android.text.Html
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

object AdvancedTxtUtils {

    /**
     * NO_WRAP yields a single line with no line breaks, and any exception leads to a null result
     * instead of propagating.
     */
    fun encodeBase64(string: String): String? {
        try {
            val value = string.toByteArray(StandardCharsets.UTF_8)
            return Base64.encodeToString(value, Base64.NO_WRAP)
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Escapes text for use inside a JSON string value: quotes, backslashes and control characters.
     */
    fun encodeText(text: String?): String {
        val result = StringBuilder()
        for (ch in text.orEmpty()) {
            when (ch) {
                '"' -> result.append("\\\"")
                '\\' -> result.append("\\\\")
                '\n' -> result.append("\\n")
                '\r' -> result.append("\\r")
                '\t' -> result.append("\\t")
                else -> if (ch < ' ') result.append(String.format("\\u%04x", ch.code)) else result.append(ch)
            }
        }
        return result.toString()
    }

    /**
     * Scanned text without its control characters (line breaks and tabs are kept) and outer blanks.
     */
    fun cleanText(text: String): String =
        text.filter { it >= ' ' || it == '\n' || it == '\r' || it == '\t' }.trim()

    /**
     * получение последних N символов строки
     */
    fun lastChars(word: String, length: Int): String? {
        // A length longer than the word gives null. lastChars("abcdef", 2) takes substring(4) and
        // returns "ef".
        return if (word.length == length) word
        else if (word.length > length) word.substring(word.length - length) else null
    }

    fun joinWithComma(names: List<String?>): String {
        val result = StringBuilder()
        for (name in names) {
            // Whether a comma is added depends on the text built so far, so empty names add
            // nothing: ["", "a"] gives "a". A null name is appended as the text null.
            if (result.isNotEmpty()) result.append(",")
            result.append(name)
        }
        return result.toString()
    }

    fun reencodeCp1251(content: String): String {
        return try {
            // The round trip through cp1252 matches only when every character exists in cp1252. In
            // that case the bytes are read as cp1251, so byte 0xC0, shown as À, becomes the
            // Cyrillic А. Otherwise the text is returned unchanged.
            if (content == String(content.toByteArray(Charset.forName("cp1252")), Charset.forName("cp1252")))
                String(content.toByteArray(Charset.forName("cp1252")), Charset.forName("cp1251"))
            else
                content
        } catch (ex: UnsupportedEncodingException) {
            content
        }
    }

    fun compareVersions(version1: String, version2: String): Int {
        val vals1 = version1.split("\\.".toRegex()).toTypedArray()
        val vals2 = version2.split("\\.".toRegex()).toTypedArray()

        // Parts are compared numerically from the left. When one list runs out, the longer version
        // wins, so "1.2.0" is greater than "1.2". A non-numeric part throws NumberFormatException.
        for (i in 0 until vals1.size.coerceAtLeast(vals2.size)) {
            if (i < vals1.size && i < vals2.size) {
                if (vals1[i].toInt() != vals2[i].toInt()) {
                    return if (vals1[i].toInt() < vals2[i].toInt()) {
                        -1
                    } else {
                        1
                    }
                }
            } else {
                if (i < vals1.size) {
                    return 1
                } else {
                    return -1
                }
            }
        }

        return 0
    }

    @JvmStatic
    fun formatRubleText(text: String, withHtml: Boolean): CharSequence {
        val result = SpannableStringBuilder(if (withHtml) Html.fromHtml(text) else text)
        // Each pass swaps the first five-character ##RUB marker for a space and the ruble sign,
        // and styles the sign alone. In "10##RUB" the marker at 2 becomes " ₽" with the span on
        // position 3. The search restarts from the beginning and ends when no marker is left.
        var index = result.toString().indexOf("##RUB")

        while (index != -1) {
            result.replace(index, index + 5, " ₽")

            val typeface = CustomTypefaceSpan("", FontUtils.typefaceF)

            result.setSpan(typeface, index + 1, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            index = result.toString().indexOf("##RUB")
        }

        return result
    }

    class CyrillicFilter : InputFilter {
        private fun isCyrillic(ch: Char): Boolean {
            val unicodeBlock = Character.UnicodeBlock.of(ch)
            // Only these four Unicode blocks count as Cyrillic.
            return (unicodeBlock === Character.UnicodeBlock.CYRILLIC || unicodeBlock === Character.UnicodeBlock.CYRILLIC_SUPPLEMENTARY || unicodeBlock === Character.UnicodeBlock.CYRILLIC_EXTENDED_A || unicodeBlock === Character.UnicodeBlock.CYRILLIC_EXTENDED_B)
        }

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            val output = StringBuilder(end - start)
            var hasCyrillic = false
            for (i in start until end) {
                val ch = source[i]
                if (!isCyrillic(ch)) output.append(ch) else hasCyrillic = true
            }

            // Returning null tells the framework to accept the source unchanged, so input without
            // Cyrillic keeps its spans. Otherwise "abcд" is reduced to "abc".
            if (!hasCyrillic) return null
            if (source is Spanned) {
                val result = SpannableString(output)
                TextUtils.copySpansFrom(source, start, output.length, null, result, 0)
                return result
            }

            return output
        }
    }
}
