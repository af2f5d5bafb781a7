package ru.ralveno.ui.detailed.info

/**
 * State that carries a contract id and an isAlternative flag for card design.
 */
data class ShowCardDesign(
    val contractId: String,
    val isAlternative: Boolean
) : ContractInfoViewState()
