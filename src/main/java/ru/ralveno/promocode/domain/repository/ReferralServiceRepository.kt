/*
 * Sends a referral code; the Completable reports success or failure.
 */
package ru.ralveno.promocode.domain.repository

import io.reactivex.Completable

interface ReferralServiceRepository {
    fun applyReferralCode(code: String): Completable
}
