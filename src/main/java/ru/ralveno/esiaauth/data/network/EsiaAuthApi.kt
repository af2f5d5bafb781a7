/*
 * Declares one Retrofit GET call that sends a redirect URL and a type as query parameters and
 * returns the redirect parameters as a Single.
 */
package ru.ralveno.esiaauth.data.network

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.ralveno.esiaauth.data.models.RedirectParametersResponse

interface EsiaAuthApi {
    @GET("ebs/api/app2app/redirectParams")
    fun fetchRedirectParams(
        @Query("redirectUrl") redirectUrl: String,
        @Query("type") type: String
    ): Single<RedirectParametersResponse>
}
