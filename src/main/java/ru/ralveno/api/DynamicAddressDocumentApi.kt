/*
 * Downloads a file from a URL given at call time; @Streaming leaves the body unbuffered, so the
 * caller must read and close it.
 */
package ru.ralveno.api

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DynamicAddressDocumentApi {
    @Streaming
    @GET
    @Headers("dontOverrideUrl: dontOverrideUrl")
    fun downloadFile(@Url fileUrl: String): Single<ResponseBody>
}
