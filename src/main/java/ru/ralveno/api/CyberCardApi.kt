/*
 * Hides one cyber card application by id with a bodyless POST, reporting only success or failure.
 */
package ru.ralveno.api

import io.reactivex.Completable

import retrofit2.http.POST
import retrofit2.http.Path

interface CyberCardApi {
    @POST("cardorderservice/api/cyber/hideapplication/{serviceId}")
    fun hideCyberApplication(@Path("serviceId") applicationId: String): Completable
}
