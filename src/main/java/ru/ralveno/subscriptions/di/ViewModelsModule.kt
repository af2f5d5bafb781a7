/*
 * Registers the subscription screens' view models in a Koin module, with each one declared as a
 * factory, so every injection builds a new instance. Screens that need context pass injection
 * parameters, and the lambdas take them apart by position. Every other dependency is resolved from
 * the container with get().
 */
package ru.ralveno.subscriptions.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.subscriptions.presentation.models.MerchantUiItem
import ru.ralveno.subscriptions.domain.models.filter.SubscriptionsFilterSettings
import ru.ralveno.subscriptions.presentation.detail.SubscriptionDetailViewModel
import ru.ralveno.subscriptions.presentation.detail.SubscriptionMerchantLoadId
import ru.ralveno.subscriptions.presentation.featureinfo.SubscriptionFeatureInfoViewModel
import ru.ralveno.subscriptions.presentation.filter.SubscriptionsFilterViewModel
import ru.ralveno.subscriptions.presentation.filter.merchant.SubscriptionMerchantsFilterViewModel
import ru.ralveno.subscriptions.presentation.mysubscriptions.MySubscriptionsViewModel

val viewModelsModule = module { defineViewModels() }

private fun Module.defineViewModels() {
    factory { MySubscriptionsViewModel(get(), get()) }
    // The caller must pass a SubscriptionsFilterSettings as the only parameter, and it becomes the
    // view model's starting filter state.
    factory { (settings: SubscriptionsFilterSettings) ->
        SubscriptionsFilterViewModel(
            subscriptionsInteractor = get(),
            resourceRepository = get(),
            initFilterSettings = settings
        )
    }
    factory { SubscriptionFeatureInfoViewModel(get(), get(), get()) }
    // Parameters must arrive in the order merchant id, then amount, since a swap fails the
    // destructuring types. Both are wrapped into one SubscriptionMerchantLoadId.
    factory { (merchantId: String, amount: Double) ->
        SubscriptionDetailViewModel(
            merchantLoadId = SubscriptionMerchantLoadId(merchantId, amount),
            subscriptionsInteractor = get(),
            routing = get(),
            subscriptionToInfoUiModelMapper = get(),
            subscriptionToHistoryUiModelMapper = get()
        )
    }
    factory { (merchants: List<MerchantUiItem>) ->
        SubscriptionMerchantsFilterViewModel(data = merchants)
    }
}
