/*
 * Declares two untyped Single card loads, one of them taking a non-null otpHeader string.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single

interface CardRepository {

    fun loadCards(): Single<Any>

    fun loadCardsWithOtp(otpHeader: String): Single<Any>
}
