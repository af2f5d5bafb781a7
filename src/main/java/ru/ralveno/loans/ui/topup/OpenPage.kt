package ru.ralveno.loans.ui.topup

/**
 * Opens the top-up page at this path; used by TopUpViewModel and TopUpFragment.
 */
data class OpenPage(val path: String) : TopUpViewState()
