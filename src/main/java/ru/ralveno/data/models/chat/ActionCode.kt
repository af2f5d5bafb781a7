package ru.ralveno.data.models.chat

/**
 * **ActionCode**
 *
 * Класс Типов [Action]
 */
enum class ActionCode(var code: String) {

    /**
     * Пополнение кошелька
     */
    TOP_UP_CASH_NEW_AGREEMENT("TopUpCashNewAgreement"),

    /**
     * Кэш счет
     */
    CASH("Cash"),

    /**
     *  Кэш счет не предодобрен
     */
    CASH_NOT_PREAPPROVED("CashNotPreapproved"),

    /**
     * Карта предодобрена
     */
    CARD_PREAPPROVED("CardPreapproved"),

    /**
     * Карта не предодобрена
     */
    CARD_NOT_PREAPPROVED("CardNotPreapproved")
}
