/*
 * Declares one parameterless call that loads dashboard insurance data for cards.
 */
package ru.ralveno.data.repository

import io.reactivex.Single
import ru.ralveno.data.model.DashboardInsuranceResponse

interface CardInsuranceRepository {
    fun getCardInsurance(): Single<DashboardInsuranceResponse>
}
