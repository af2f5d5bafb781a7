/*
 * Loads the initial showcase products from LiteClientServiceApi as a Single subscribed on the IO
 * scheduler.
 */
package ru.ralveno.data.repositories

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import ru.ralveno.api.LiteClientServiceApi
import ru.ralveno.data.models.lite.LiteShowCaseResponse

class AppLiteShowCaseRepository(
    private val liteClientServiceApi: LiteClientServiceApi
) : LiteShowCaseRepository {

    override fun getShowCaseItems(): Single<LiteShowCaseResponse> =
        liteClientServiceApi.getInitialProducts()
            .subscribeOn(Schedulers.io())

}
