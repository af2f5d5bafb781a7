/*
 * Loads a referral product by name and applies a referral code.
 */
package ru.ralveno.data.interactors

import io.reactivex.Completable
import io.reactivex.Single

interface ReferralServiceInteractor {

    fun getReferralProduct(product: String): Single<*>

    fun applyReferralCode(code: String): Completable
}
