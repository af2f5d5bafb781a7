/*
 * Checks the DVK assignment state with a GET and parses it into CheckAssignDvkModel.
 */
package ru.ralveno.api

import io.reactivex.Single

import retrofit2.http.GET

import ru.ralveno.data.models.CheckAssignDvkModel

interface DvkApi {
    @GET("cardservice/api/dvk/checkAssign")
    fun checkAssign(): Single<CheckAssignDvkModel>
}
