/*
 * Outcome of a login change request; requestError is null on success.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.edit_profile.edit_login

import ru.ralveno.data.api.error.RequestError

data class ShowDialogStatus(
    val requestError: RequestError?,
    val isChangeLoginSuccess: Boolean
) : EditLoginViewState()
