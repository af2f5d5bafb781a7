/*
 * Sealed root of the notification settings states the view model posts.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.invoicesnotifications

sealed class SettingsViewState
