package ru.ralveno.data.models

/**
 * Lifecycle state of a message, covering both outgoing sending and incoming loading.
 */
enum class MessageStatus {
    ON_SEND,   // Отправляется
    ON_RECEIVED, // Отправлено
    ON_LOADING, // Загружается
    ON_ERROR // Ошибка отправки/загрузки
}
