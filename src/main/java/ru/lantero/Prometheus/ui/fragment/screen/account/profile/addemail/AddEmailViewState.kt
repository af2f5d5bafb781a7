/*
 * Closed set of states for the add-email screen; only ShowSuccess carries data, the verification
 * status passed on to routing.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.profile.addemail

import ru.ralveno.profile.data.models.email.EmailVerificationStatusModel

sealed class AddEmailViewState {
    data class ShowSuccess(val verificationStatusModel: EmailVerificationStatusModel) : AddEmailViewState()
    data object SendingEmail : AddEmailViewState()
    data object ShowEmailNotValid : AddEmailViewState()
    data object ShowFail : AddEmailViewState()
}
