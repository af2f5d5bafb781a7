/*
 * Lists the four stages of the under-control activation flow.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.undercontrol.activate

enum class ActivationState {
    START,
    ERROR,
    BUSINESS_ERROR,
    SUCCESS
}
