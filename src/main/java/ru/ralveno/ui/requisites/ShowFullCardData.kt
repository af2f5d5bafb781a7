/*
 * State carrying the loaded card number, expiry, CVV and plastic-card holder name.
 */
package ru.ralveno.ui.requisites

data class ShowFullCardData(
    val cardNumber: String,
    val cardExpireDate: String,
    val cardCvv: String,
    val cardHolderFullName: String?
) : RequisitesViewState()
