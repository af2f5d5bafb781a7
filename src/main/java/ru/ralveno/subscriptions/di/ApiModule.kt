/*
 * Registers the Retrofit-backed SubscriptionsApiService as a Koin singleton, built from the
 * IRetrofitHolder that the graph provides.
 */
package ru.ralveno.subscriptions.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.subscriptions.data.network.api.SubscriptionsApiService

private val module =
  module {
    defineApiModule(this)
  }

private fun defineApiModule(module: Module) {
  with(module) {
    single<SubscriptionsApiService> {
      // Koin runs this when the service is first resolved.
      get<IRetrofitHolder>().createService(SubscriptionsApiService::class.java)
    }
  }
}

fun getApiModule() = module
