package ru.ralveno.data.repository

import io.reactivex.Single

/**
 * Insurance data for cards, as an untyped value, with no parameters.
 */
interface CardInsuranceRepository {
    fun getCardInsurance(): Single<Any>
}
