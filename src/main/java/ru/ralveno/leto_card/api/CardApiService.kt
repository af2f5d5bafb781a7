package ru.ralveno.leto_card.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import ru.ralveno.data.models.AssignDvkModel
import ru.ralveno.data.models.CheckAssignDvkModel

/**
 * Retrofit endpoints of the card service, each returning an Rx Single that emits the parsed
 * response once.
 */
interface CardApiService {

    @GET("cardservice/api/letoCard/checkAssign")
    fun checkAssign(): Single<CheckAssignDvkModel>

    /**
     * The token goes into the Authorization header, and Retrofit leaves the header out when the
     * token is null.
     */
    @POST("cardservice/api/letoCard/assign")
    fun assignDvk(@Header("Authorization") token: String?) : Single<AssignDvkModel>

}
