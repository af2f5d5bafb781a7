package ru.ralveno.data.api.gateways

import retrofit2.Retrofit

/**
 * Holds the Retrofit instance. `createService` returns an untyped service, so callers must cast
 * it.
 */
interface IRetrofitHolder {
    val retrofit: Retrofit

    fun createService(clazz: Class<*>): Any
}
