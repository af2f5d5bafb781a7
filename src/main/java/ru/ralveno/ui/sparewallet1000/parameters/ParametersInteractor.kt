/*
 * Thin pass-through over SpareWalletRepository: loadParameters and createAgreement forward their
 * arguments unchanged, including a null application id or OTP header.
 */
package ru.ralveno.ui.sparewallet1000.parameters

import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.AgreementRequest
import ru.ralveno.repository.SpareWalletRepository

class ParametersInteractor(
    private val repository: SpareWalletRepository
) {
    fun loadParameters(applicationId: String?) =
        repository.loadApplication(applicationId)

    fun createAgreement(otpHeader: String?, agreementRequest: AgreementRequest) =
        repository.createAgreement(otpHeader, agreementRequest)
}
