/*
 * Registers screen-level view models in a Koin module as factories, so each request yields a new
 * instance. Runtime arguments such as account keys, a transaction id and amount, or a search query
 * arrive through parametersOf. The remaining constructor arguments are resolved from the
 * container.
 */
package ru.ralveno.di.koin.modules

import org.koin.dsl.module
import ru.lantero.Prometheus.ui.activity.common.deeplink.DeeplinkHandleViewModel
import ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal.CashWithdrawalViewModel
import ru.lantero.Prometheus.ui.fragment.screen.account.products.services.closeAccount.CloseAccountViewModel
import ru.lantero.Prometheus.ui.fragment.screen.account.verification.nativeBiometry.BiometryNativeViewModel
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.ui.loyality.timeline.detailed.LoyaltyOperationPreDetailedViewModel
import ru.ralveno.ui.loyality.timeline.search.LoyaltyOperationsSearchViewModel

private val screensModule = module {
    factory { (from: AccountKey) -> CashWithdrawalViewModel(from, get(), get()) }
    // Parameters are positional, so a caller must pass the AccountKey before the reason string.
    factory { (key: AccountKey, reason: String) -> CloseAccountViewModel(key, reason, get(), get(), get()) }
    factory { (tranId: String, amount: String) -> LoyaltyOperationPreDetailedViewModel(tranId, amount, get()) }
    factory { (query: String) -> LoyaltyOperationsSearchViewModel(get(), query) }
    factory { (launchMode: DeeplinkHandleViewModel.LaunchMode) ->
        DeeplinkHandleViewModel(get(), get(), get(), get(), launchMode)
    }

    // Needs no runtime parameters; all three dependencies come from the container.
    factory { BiometryNativeViewModel(get(), get(), get()) }
}

/** @see screensModule */
fun getScreensModule() = screensModule
