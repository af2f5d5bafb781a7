package ru.ralveno.utils.exceptions

/**
 * Ошибка недоступности сервиса.
 */
class InaccessibilityException(
    val messageText: String
) : Exception(messageText)
