/*
 * Loads the tariff list from ActiveTariffServiceApi, subscribing on the IO scheduler, and parses
 * each element of the response's tariffs array into a TariffActiveModel. An empty result is
 * reported as a RequestError of type CONTENT instead of being emitted.
 */
package ru.ralveno.data.repositories

import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.ralveno.api.ActiveTariffRepository
import ru.ralveno.api.ActiveTariffServiceApi
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.api.error.RequestResponseError
import ru.ralveno.data.models.activetariff.TariffActiveModel

class AppActiveTariffRepository(private val activeTariffServiceApi: ActiveTariffServiceApi) : ActiveTariffRepository {

    override fun loadActiveTariff(): Single<List<TariffActiveModel>> = activeTariffServiceApi
        .getTariffsHistory()
        .subscribeOn(Schedulers.io())
        .flatMap(::parseTariffs)

    private fun parseTariffs(response: JsonObject): Single<List<TariffActiveModel>> {
        val result = mutableListOf<TariffActiveModel>()
        // Each element must be a JSON object. A missing key or non-array throws here, and flatMap
        // turns it into an error on the Single.
        response["tariffs"].asJsonArray.forEach { tariff ->
            result.add(TariffActiveModel(tariff.asJsonObject))
        }
        // An empty array such as [] ends here with a fixed user-facing message, so subscribers
        // never receive an empty list.
        if (result.isEmpty()) throw RequestError(
            RequestResponseError("Извините, ведутся работы по обслуживанию сервера, попробуйте позже", RequestResponseError.RequestResponseErrorType.UNKNOWN),
            RequestError.RequestErrorType.CONTENT
        )
        return Single.just(result)
    }

}
