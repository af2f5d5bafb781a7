package ru.ralveno.api

import retrofit2.Retrofit

interface IAppPochtaRetrofitHolder {
    /**
     * retrofit and both builder results are nullable, so chain them with safe calls.
     */
    val retrofit: Retrofit?

    fun setUrl(url: String)

    fun withInterceptors(interceptors: List<*>): IAppPochtaRetrofitHolder?

    fun withNetworkInterceptors(networkInterceptors: List<*>): IAppPochtaRetrofitHolder?
}
