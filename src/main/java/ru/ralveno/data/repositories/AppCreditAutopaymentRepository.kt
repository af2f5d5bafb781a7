/*
 * Sends credit autopayment create, update and delete requests to the API, passing the optional OTP
 * header through. Only creation sets schedulers (IO, then the main thread). Delete and update
 * return the API Completables unchanged, so their threads depend on the caller.
 */
package ru.ralveno.data.repositories

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.api.CreditAutopaymentApiService
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPaymentParams

class AppCreditAutopaymentRepository(
    context: Context,
    creditAutopaymentApiService: CreditAutopaymentApiService
) : AppBaseRepository(context), CreditAutopaymentRepository {

    private val api = creditAutopaymentApiService

    /**
     * The API takes the arguments in a different order: the params first, then the header.
     */
    override fun createAutopayment(otpHeader: String?, autopaymentsParams: AutoPaymentParams): Single<out Any?> {
        return api.createAutopayment(autopaymentsParams, otpHeader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteAutopaymentTemplate(
        templateId: String,
        header: String?
    ): Completable {
        return api.deleteAutopayment(templateId, header)
    }

    override fun updateAutopayment(
        otpHeader: String?,
        templateId: String?,
        autopaymentsParams: AutoPaymentParams
    ): Completable {
        // A null templateId is forwarded unchanged along with the params and the header.
        return api.updateAutopayment(templateId, autopaymentsParams, otpHeader)
    }
}
