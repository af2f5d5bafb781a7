/*
 * Route with a credit settings URL; the view model always passes false.
 */
package ru.ralveno.ui.lite.show_case

internal data class ShowCreditSettingsInBrowser(
        val url: String,
        val needCloseAfterRedirect: Boolean): LiteShowCaseRouteState()
