package ru.ralveno.promocode.data.repository

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import ru.ralveno.promocode.data.api.ReferralServiceApi
import ru.ralveno.promocode.data.models.PromoCodeSendRequestBody
import ru.ralveno.promocode.domain.repository.ReferralServiceRepository

class AppReferralServiceRepository(
    private val api: ReferralServiceApi,
) : ReferralServiceRepository {

    /**
     * Cold: nothing is sent until subscribed, and each subscription sends the code again,
     * subscribing on the Schedulers.io() scheduler.
     */
    override fun applyReferralCode(code: String): Completable =
        api.sendPromoCode(PromoCodeSendRequestBody(code))
            .subscribeOn(Schedulers.io())
}
