package ru.ralveno.utils.extensions

/**
 * Longest text a chat message gives when copied.
 */
const val LIMIT_TEXT_MAX_LENGTH = 4096

/**
 * Chat message text as it is copied: markup removed, surrounding blanks trimmed and cut to
 * [maxLength] characters.
 */
fun String.limitText(maxLength: Int = LIMIT_TEXT_MAX_LENGTH): String = stripHtml().trim().take(maxLength)
