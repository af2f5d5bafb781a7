/*
 * Tells the view whether the edited settings differ from the saved baseline.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.invoicesnotifications

data class SettingsChanged(val isSettingsChanged: Boolean) : SettingsViewState()
