/*
 * Provides card insurance data by calling the insurance API and subscribing to it on the RxJava io
 * scheduler, off the caller's thread.
 */
package ru.ralveno.data.repository

import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.api.CardInsuranceApi

class AppCardInsuranceRepository(private val cardInsuranceApi: CardInsuranceApi) : CardInsuranceRepository {

    override fun getCardInsurance() =
        cardInsuranceApi.fetchInsurance().subscribeOn(Schedulers.io())

}
