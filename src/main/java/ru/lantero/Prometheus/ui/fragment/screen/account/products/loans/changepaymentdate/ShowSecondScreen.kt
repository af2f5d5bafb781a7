/*
 * Confirmation state holding the formatted terms for the requested day, plus the contractId and
 * newPaymentDay that submitNewPaymentDate takes.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.changepaymentdate

import ru.ralveno.data.models.config.loan.ChangePaymentDateScreen

data class ShowSecondScreen(
    val changePaymentDateScreen: ChangePaymentDateScreen,
    val paymentDueDate:String,
    val paymentDueAmount:String,
    val commission: String,
    val contractId:String,
    val planCloseDate: String,
    val newPaymentDay:String
) : ChangePaymentDateViewState()
