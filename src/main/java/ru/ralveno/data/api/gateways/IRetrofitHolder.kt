package ru.ralveno.data.api.gateways

import retrofit2.Retrofit

/**
 * Holds the Retrofit instance. `createService` returns the service typed as asked, so a Koin
 * `single { createService(X::class.java) }` is bound to X (untyped, every one was bound to Any).
 */
interface IRetrofitHolder {
    val retrofit: Retrofit

    fun <T> createService(clazz: Class<T>): T
}
