package ru.jalnovio.mirpay.sdk.api.payment

enum class InAppPaymentErrorCode(val value: Int) {
    /**
     * Произошла внутренняя ошибка библиотеки
     */
    INTERNAL_ERROR(1),

    /**
     * Нет доступной платежной карты для оплаты
     */
    NO_AVAILABLE_PAYMENT_CARD(2),
    ;

    /**
     * The empty companion object lets extension functions be declared on InAppPaymentErrorCode.
     */
    companion object
}
