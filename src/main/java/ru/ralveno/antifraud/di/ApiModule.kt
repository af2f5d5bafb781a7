/*
 * Registers the Retrofit-backed service as a Koin singleton, created on first request from
 * whichever IRetrofitHolder the graph provides.
 */
package ru.ralveno.antifraud.di

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.antifraud.data.network.AntiFraudApiService
import ru.ralveno.data.api.gateways.IRetrofitHolder

private val module = module {
    declareApi(this)
}

private fun declareApi(module: Module) {
    // Because the definition is single, every later get() for AntiFraudApiService receives this
    // same instance.
    module.single { createApiService(this, it) }
}

private fun createApiService(scope: Scope, holder: ParametersHolder): AntiFraudApiService =
    scope.get<IRetrofitHolder>().createService(AntiFraudApiService::class.java)

fun getApiModule() = module
