/*
 * Registers three mappers as Koin factories, so each injection builds a new instance with its
 * dependencies resolved by type.
 */
package ru.ralveno.subscriptions.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.subscriptions.data.mappers.SubscriptionsResponseToUiModelMapper
import ru.ralveno.subscriptions.presentation.featureinfo.mappers.SubscriptionAboutToFeatureInfoMapper
import ru.ralveno.subscriptions.presentation.models.mappers.SubscriptionInfoToUiModelMapper

private val module = module {
  defineMappersModule(this)
}

fun getMappersModule() = module

private fun defineMappersModule(module: Module) {
  with(module) {
    factory {
      // Each new mapper still gets the same interactor, because the interactor is bound as a
      // single.
      SubscriptionsResponseToUiModelMapper(
        subscriptionsInteractor = get(),
        moneyBuilder = get()
      )
    }

    factory {
      // This mapper takes the resource repository where the first one takes the money builder.
      SubscriptionInfoToUiModelMapper(
        subscriptionsInteractor = get(),
        resourceRepository = get()
      )
    }

    factory {
      SubscriptionAboutToFeatureInfoMapper(
        resourceRepository = get(),
      )
    }
  }
}
