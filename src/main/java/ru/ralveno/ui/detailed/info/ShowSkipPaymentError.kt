/*
 * Carries a title string and a description string as a ContractInfoViewState; being a data class,
 * two instances with equal texts compare equal.
 */
package ru.ralveno.ui.detailed.info

data class ShowSkipPaymentError(
    val errorScreenTitleMb: String,
    val errorScreenDescriptionMb: String
) : ContractInfoViewState()
