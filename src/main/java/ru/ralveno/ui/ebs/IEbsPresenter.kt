/*
 * Contract the EBS view uses to start registration, load credentials, fetch print forms and read
 * biometry flags. The presenter answers through IEbsView.
 */
package ru.ralveno.ui.ebs

import ru.ralveno.data.models.ebs.PrintFormsPhase
import ru.ralveno.ui.base.mvp.IPresenter
import ru.ralveno.ui.ebs.registration.EbsRegistrationFormModel

interface IEbsPresenter : IPresenter<IEbsView> {

    fun loadEbsConfig()
    fun fetchRegistrationData(resSecret: String)
    fun submitRegistration(model: EbsRegistrationFormModel)
    fun isBiometryEnabled(): Boolean?
    fun isLivenessCheckEnabled(): Boolean?
    fun requestPrintForms(phase: PrintFormsPhase)
}
