/*
 * Retrofit interface with a single GET call returning the client's short info as an RxJava Single.
 */
package ru.ralveno.statements.data.api

import io.reactivex.Single
import retrofit2.http.GET
import ru.ralveno.statements.data.model.ShortInfoModel

/**
 * Clients API
 */
interface ClientApiService {

    @GET("clientservice/client/shortinfo")
    fun getShortInfo(): Single<ShortInfoModel>
}
