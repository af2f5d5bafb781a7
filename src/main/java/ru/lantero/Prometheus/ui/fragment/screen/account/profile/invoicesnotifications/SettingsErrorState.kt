/*
 * Single error state shared by failed settings loads and failed saves.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.invoicesnotifications

data object SettingsErrorState : SettingsViewState()
