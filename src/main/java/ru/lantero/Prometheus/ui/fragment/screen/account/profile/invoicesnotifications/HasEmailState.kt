/*
 * Settings view state carrying whether an email is present, as hasEmail.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.invoicesnotifications

data class HasEmailState(val hasEmail: Boolean) : SettingsViewState()
