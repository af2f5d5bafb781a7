package ru.ralveno.data.models

/**
 * Тип кликабельного элемента из банковского сообщения.
 */
enum class ClickedBankMessageElementType {
    URL,
    ACTIVE_BUTTON,
    ACTION_BUTTON
}
