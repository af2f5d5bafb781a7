/*
 * States that decide which variant of a grace-period payment block is shown.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.grace120.payment

enum class BlockState {
    GRACE_PERIOD_NOT_CALCULATED, PAYMENT_MADE, PAYMENT_NOT_MADE, ANOTHER
}
