package ru.ralveno.loans.ui.creditline.topuplimit

/**
 * Opens the limit top-up web view; used by TopUpLimitViewModel and TopUpLimitFragment.
 */
data class OpenWebView(val url: String) : TopUpLimitViewState()
