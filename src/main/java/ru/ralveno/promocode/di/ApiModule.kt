/*
 * Koin module that builds one shared ReferralServiceApi from the Retrofit holder resolved in the
 * container.
 */
package ru.ralveno.promocode.di

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.promocode.data.api.ReferralServiceApi

private val apiModule = module {
    declareApiDefinition(this)
}

private fun declareApiDefinition(module: Module) {
    module.single { createReferralServiceApi() }
}

private fun Scope.createReferralServiceApi(): ReferralServiceApi {
    // An IRetrofitHolder must be registered by another loaded module, or Koin resolution fails
    // when this single is first created.
    return get<IRetrofitHolder>().createService(ReferralServiceApi::class.java)
}

fun getApiModule(): Module = apiModule
