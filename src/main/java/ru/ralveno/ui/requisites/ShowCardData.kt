/*
 * Card state without a loaded model: title, card fields, masked CVV and ordered info rows.
 */
package ru.ralveno.ui.requisites

data class ShowCardData(
    val toolbarTitle: String,
    val cardNumber: String,
    val cardExpireDate: String,
    val cardCvv: String,
    val cardHolderFullName: String?,
    val infoHashMap: LinkedHashMap<Int, String>,
    val accountType: String?
) : RequisitesViewState()
