/*
 * Event that opens a credit-settings web page, optionally closing it after a redirect.
 */
package ru.ralveno.products_showcase.common

data class ShowCreditSettingsInBrowser(
    val url: String,
    val needCloseAfterRedirect: Boolean
) : BaseShowCaseViewState()
