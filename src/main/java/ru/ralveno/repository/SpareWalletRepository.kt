/*
 * Declares agreement and application operations as RxJava Single sources with an open element
 * type, so callers must cast each emitted value; the header and agreement id getters return plain
 * strings synchronously.
 */
package ru.ralveno.repository

import io.reactivex.Single

import ru.ralveno.data.models.postbankdbo.model.sparewallet1000.AgreementRequest

interface SpareWalletRepository {
    fun createAgreement(otpHeader: String?, agreementRequest: AgreementRequest?): Single<*>

    fun loadAgreements(): Single<*>

    fun loadAgreement(agreeId: String): Single<*>

    fun getOtpHeader(): String

    fun getAgreeId(): String

    /**
     * Header parameters here are nullable, although the header getters return non-null strings.
     */
    fun updateAgreementStatus(header: String?,
                              agreeId: String,
                              status: String): Single<*>

    fun checkAgreementStatus(header: String?, agreeId: String): Single<*>

    fun getSessionHeader(): String

    fun loadApplication(applicationId: String?): Single<*>

    fun cancelApplication(applicationId: String?): Single<*>

    fun loadDefaultAgreement(): Single<*>
}
