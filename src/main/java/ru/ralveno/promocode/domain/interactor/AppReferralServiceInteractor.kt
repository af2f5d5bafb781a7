/*
 * Implements the referral interactor: applying a code passes straight to the repository, and the
 * product check reads the promo-code config on the io scheduler.
 */
package ru.ralveno.promocode.domain.interactor

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.interactors.ReferralServiceInteractor
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.promocode.domain.repository.ReferralServiceRepository

class AppReferralServiceInteractor(
    private val configRepository: ConfigRepository,
    private val referralServiceRepository: ReferralServiceRepository
) : ReferralServiceInteractor {

    override fun applyReferralCode(code: String): Completable =
        referralServiceRepository.applyReferralCode(code)

    override fun getReferralProduct(productCode: String): Single<Boolean> {
        return Single.fromCallable {
            // A missing config, a null product list or no match all give false, and a null isShow
            // counts as hidden.
            configRepository.getPromoCodeConfig()?.products?.any {
                it.productCode == productCode && it.isShow == true
            } == true
        }.subscribeOn(Schedulers.io())
    }
}
