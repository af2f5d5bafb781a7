/*
 * Retrofit interface that checks photo quality for an entity; a null entityId omits the query
 * parameter.
 */
package ru.ralveno.api

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

import ru.ralveno.data.models.photoQuality.PhotoQuality

interface ApplicationApiService {

    @GET("creditService/ui/checkPhoto")
    fun checkPhotoQuality(@Query("entityId") entityId: String?): Single<PhotoQuality>
}
