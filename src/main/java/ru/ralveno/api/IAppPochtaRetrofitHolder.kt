/*
 * Holds a Retrofit instance: setUrl sets its base URL, and the with methods return a holder, so
 * interceptor lists can be chained.
 */
package ru.ralveno.api

import okhttp3.Interceptor
import retrofit2.Retrofit

interface IAppPochtaRetrofitHolder {
    fun getRetrofit(): Retrofit

    fun setUrl(url: String)

    fun withInterceptors(interceptors: List<Interceptor>): IAppPochtaRetrofitHolder

    fun withNetworkInterceptors(networkInterceptors: List<Interceptor>): IAppPochtaRetrofitHolder
}
