/*
 * Account state: toolbar title, info rows keyed by string resource id, and account type.
 */
package ru.ralveno.ui.requisites

data class ShowProductData(
    val toolbarTitle: String,
    val infoHashMap: LinkedHashMap<Int, String>,
    val accountType: String?
) : RequisitesViewState()
