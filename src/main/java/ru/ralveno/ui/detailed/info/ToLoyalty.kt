/*
 * Carries loyaltyCode and agreeId strings as a ContractInfoViewState; equal strings give equal
 * instances.
 */
package ru.ralveno.ui.detailed.info

data class ToLoyalty(
    val loyaltyCode: String,
    val agreeId: String
) : ContractInfoViewState()
