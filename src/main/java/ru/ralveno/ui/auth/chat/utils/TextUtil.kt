/*
 * String helpers for message text: they turn U+ or 0x code-point notations into characters,
 * convert newlines to <br> tags and mask text with bullets.
 */
package ru.ralveno.ui.auth.chat.utils

object TextUtil {
    private fun codePointToString(originalUnicode: Int): String {
        return String(Character.toChars(originalUnicode))
    }

    fun replaceUnicodeEscapes(content: String?): String? {
        var result = content ?: return null
        result = result.replace("U\\+".toRegex(), "0x")
        var startPos = result.indexOf("0x", 0, false)
        while (startPos >= 0) {
            val endPos = result.indexOf(" ", startPos, false)
            if (endPos > startPos) {
                val searchText = result.substring(startPos, endPos)
                // The lookahead means only tokens followed by a space are replaced, and replace
                // swaps every such occurrence at once, e.g. "0x41 0x41 " becomes "A A ".
                val replacePattern = Regex(Regex.escape(searchText) + "(?= )")
                val replaceText = try {
                    codePointToString(Integer.decode(searchText))
                } catch (e: NumberFormatException) {
                    // Tokens that are not valid numbers, such as "0xZZ", are left unchanged.
                    null
                }
                if (replaceText != null) {
                    result = result.replace(replacePattern, replaceText)
                }
            }
            startPos = result.indexOf("0x", startPos + 2, false)
        }
        return result
    }

    fun newlinesToBr(text: String?): String? {
        return text?.replace("\n", "<br>", false)
    }

    fun maskWithBullets(text: String?): String? {
        // (?s) lets . match line breaks too, so every character, newlines included, becomes a
        // bullet.
        return text?.replace("(?s).".toRegex(), "\u25cf")
    }
}
