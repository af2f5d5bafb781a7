/*
 * Declares calls to create and update autopayments and to delete an autopayment template, each
 * taking a nullable header. Only creation emits a value, typed Single<out Any?>, so that value may
 * be null.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.Single

import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPaymentParams

interface CreditAutopaymentRepository {

    fun createAutopayment(otpHeader: String?, autopaymentsParams: AutoPaymentParams): Single<out Any?>

    fun updateAutopayment(otpHeader: String?, templateId: String?, autopaymentsParams: AutoPaymentParams): Completable

    fun deleteAutopaymentTemplate(templateId: String, header: String?): Completable
}
