package ru.ralveno.data.models.products

/**
 * Shared status type for a card's mainState and productInfoState.
 */
enum class ProductInfoState {
    OK, // Активно

    WAITING, // Ожидает

    ALERT,

    NOTIFICATION,

    INFO,

    WARNING, // Внимание

    BLOCKED, // Заблокирована

    TEMPORARILY_BLOCKED, // Заблокирована временно

    EXPIRED // Истекла
}
