/*
 * Selects which amount an own-account top-up tap pays.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.grace120.payment

enum class PaymentAmountType {
    MIN_AMOUNT,
    FIRST_GRACE_AMOUNT
}
