/*
 * Registers the API interface in Koin as a singleton, built through the Retrofit holder that the
 * same container supplies.
 */
package ru.ralveno.esiaauth.di

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.esiaauth.data.network.EsiaAuthApi

val apiModule: Module = module {
    single<EsiaAuthApi> { createEsiaAuthApi() }
}

private fun Scope.createEsiaAuthApi(): EsiaAuthApi {
    return get<IRetrofitHolder>().createService(EsiaAuthApi::class.java)
}
