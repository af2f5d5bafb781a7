/*
 * Sets the User-Agent header on every request to the string given at construction, replacing any
 * earlier value, then proceeds.
 */
package ru.ralveno.api.interceptors

import okhttp3.Interceptor
import okhttp3.Response

class NetworkInterceptor(private val userAgent: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .header("User-Agent", userAgent)
            .build()

        return chain.proceed(request)
    }
}
