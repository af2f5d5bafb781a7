package ru.ralveno.loans.ui.creditline.topuplimit

/**
 * Opens the limit top-up web view; written from its callers (TopUpLimitViewModel, TopUpLimitFragment).
 */
data class OpenWebView(val url: String) : TopUpLimitViewState()
