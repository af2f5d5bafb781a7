/*
 * Binds SubscriptionsInteractor to one shared AppSubscriptionsInteractor instance in Koin.
 */
package ru.ralveno.subscriptions.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.subscriptions.domain.interactors.SubscriptionsInteractor
import ru.ralveno.subscriptions.domain.interactors.impl.AppSubscriptionsInteractor

private val module = module {
  defineInteractorsModule(this)
}

fun getInteractorsModule() = module

private fun defineInteractorsModule(module: Module) {
  with(module) {
    single<SubscriptionsInteractor> {
      // Both repositories are resolved by type through get(). Koin fails at resolution time if
      // either one has no binding.
      AppSubscriptionsInteractor(
        subscriptionsRepository = get(),
        contractsRepository = get()
      )
    }
  }
}
