/*
 * Binds the domain EntertainmentSubscriptionRepository interface to the API-backed implementation
 * as a Koin singleton.
 */
package ru.ralveno.subscriptions.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.subscriptions.data.repositories.AppEntertainmentSubscriptionRepository
import ru.ralveno.subscriptions.domain.repository.EntertainmentSubscriptionRepository

private val module =
  module {
    defineRepositoriesModule(this)
  }

fun getRepositoriesModule() = module

private fun defineRepositoriesModule(module: Module) {
  with(module) {
    single<EntertainmentSubscriptionRepository> {
      // get() resolves the SubscriptionsApiService singleton, so the repository and the service
      // are each created only once.
      AppEntertainmentSubscriptionRepository(get())
    }
  }
}
