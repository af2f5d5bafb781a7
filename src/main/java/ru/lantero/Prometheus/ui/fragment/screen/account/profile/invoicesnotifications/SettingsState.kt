/*
 * The three notification flags, mutable so the view model can copy into them.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.invoicesnotifications

data class SettingsState(
    var push: Boolean,
    var email: Boolean,
    var story: Boolean
) : SettingsViewState()
