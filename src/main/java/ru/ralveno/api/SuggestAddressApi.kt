package ru.ralveno.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import ru.ralveno.data.models.postbankdbo.model.common.SuggestionsResponse
import ru.ralveno.data.models.suggest.AddressRequestModel

/**
 * Сервис дополнения адреса
 */
interface SuggestAddressApi {
    /**
     * POST '/suggest/address'
     *
     * @param requestData всегда в json
     *
     * @return [SuggestionsResponse]
     */
    @POST("suggest/address")
    fun suggestAddress(@Body requestData: AddressRequestModel): Single<SuggestionsResponse>
}
