/*
 * Wires the safe account screen in Koin. The view model is built anew on each request, while the
 * interactor, both mappers and the money string builder are singletons resolved by type through
 * get().
 */
package ru.ralveno.example.safe_account.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.example.safe_account.domain.SafeAccountInteractor
import ru.ralveno.example.safe_account.domain.mappers.DashboardModelToSafeAccountContainerMapper
import ru.ralveno.example.safe_account.ui.SafeAccountViewModel
import ru.ralveno.example.safe_account.ui.mappers.SafeAccountContainerToSafeAccountItemMapper
import ru.ralveno.utils.MoneyUtils

private val module: Module = module {
    // contractsRepository and routing are not declared here, so their definitions must come from
    // other loaded modules.
    factory {
        SafeAccountViewModel(
            interactor = get(),
            contractsRepository = get(),
            routing = get(),
            mapper = get()
        )
    }

    single {
        SafeAccountInteractor(
            contractsRepository = get(),
            mapper = get()
        )
    }

    single { DashboardModelToSafeAccountContainerMapper() }

    single {
        SafeAccountContainerToSafeAccountItemMapper(
            moneyBuilder = get(),
            balanceVisibilityInteractor = get(),
            resourceRepository = get()
        )
    }

    // One builder instance is shared by every mapper that resolves it.
    single { MoneyUtils.MoneyStringBuilder() }
}

/**
 * Exposes the private module so callers can load it into Koin.
 */
fun getModule() = module
