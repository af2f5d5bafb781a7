package ru.ralveno.utils.extensions

import java.text.SimpleDateFormat
import java.util.Date

import ru.ralveno.utils.Config

/**
 *  Форматирует значение даты с помощью переданного формата вывода даты, используя локаль проекта.
 *
 *
 *  @param format формат вывода даты
 * @return String
 * @see SimpleDateFormat формат даты
 *
 *
 */
fun Date.formatDate(format: String): String {
    // A new formatter is made on each call because SimpleDateFormat is not thread-safe. An invalid
    // pattern throws IllegalArgumentException.
    return SimpleDateFormat(format, Config.RU_LOCALE).format(this)
}
