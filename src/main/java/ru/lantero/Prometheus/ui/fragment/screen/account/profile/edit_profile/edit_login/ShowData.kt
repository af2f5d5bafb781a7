/*
 * Current login to display and whether submitting is allowed.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.edit_profile.edit_login

data class ShowData(
    val login: String,
    val isButtonEnabled: Boolean
) : EditLoginViewState()
