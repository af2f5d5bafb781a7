/*
 * Whether the new-login field should show its error message.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.edit_profile.edit_login

data class ShowInputFieldError(
    val isShowError: Boolean
) : EditLoginViewState()
