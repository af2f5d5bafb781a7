package ru.ralveno.ui.detailed.info

/**
 * Error state with an optional message; using the default gives a null message.
 */
data class Error(val error: String? = null) : ContractInfoViewState()
