/*
 * Contract for creating, updating and deleting regular payments; each call completes without a
 * value and carries a nullable header next to its schedule id or payment.
 */
package ru.ralveno.data.repositories

import io.reactivex.Completable

import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment

interface RegularPaymentRepository {

    fun createRegularPayment(regularPayment: RegularPayment?, header: String?): Completable

    fun deleteRegularPayment(scheduleId: String?, header: String?): Completable

    fun updateRegularPayment(scheduleId: String?, regularPayment: RegularPayment?, header: String?): Completable
}
