/*
 * Settings view state object signalling an email error; it carries no data.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.invoicesnotifications

data object EmailErrorState : SettingsViewState()
