package ru.ralveno.loans.ui.topup

/**
 * Opens the top-up page at this path; written from its callers (TopUpViewModel, TopUpFragment).
 */
data class OpenPage(val path: String) : TopUpViewState()
