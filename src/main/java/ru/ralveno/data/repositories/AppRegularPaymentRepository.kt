package ru.ralveno.data.repositories

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.api.RegularPaymentApiService
import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment

/**
 * Each operation subscribes on the Schedulers.io() scheduler and delivers completion or error on
 * the Android main thread, so callers can update the UI in their handlers. Null arguments are
 * passed to the API unchanged.
 */
class AppRegularPaymentRepository(
        private val api: RegularPaymentApiService
) : RegularPaymentRepository {
    override fun deleteRegularPayment(scheduleId: String?, header: String?): Completable {
        return api.deleteSchedule(scheduleId, header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun updateRegularPayment(scheduleId: String?, regularPayment: RegularPayment?, header: String?): Completable {
        return api.updateSchedule(scheduleId, regularPayment, header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun createRegularPayment(regularPayment: RegularPayment?, header: String?): Completable {
        return api.createSchedule(regularPayment, header)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
