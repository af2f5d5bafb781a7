/*
 * Retrofit service, wrapped in RxJava Singles, for fetching intro categories and downloading their
 * files.
 */
package ru.ralveno.intro.data.network

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import ru.ralveno.intro.data.models.IntroCategoriesResponse

interface IntroApiService {

    @GET("settings?configurationType=introv2")
    fun getCategories(): Single<IntroCategoriesResponse>

    /**
     * Streaming leaves the body unbuffered for the caller to read and close; Response lets non-2xx
     * codes arrive without an error.
     */
    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Single<Response<ResponseBody>>
}
