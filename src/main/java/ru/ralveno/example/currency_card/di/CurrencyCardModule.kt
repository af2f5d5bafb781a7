/*
 * Registers the currency-card feature with Koin: both mappers and the interactor are singletons
 * shared by every lookup, and the view model is a factory. Dependencies not declared here are
 * resolved by type from the rest of the Koin graph.
 */
package ru.ralveno.example.currency_card.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.example.currency_card.domain.CurrencyCardInteractor
import ru.ralveno.example.currency_card.domain.CurrencyCardInteractorImpl
import ru.ralveno.example.currency_card.domain.mapper.DashboardModelToCurrencyCardModelMapper
import ru.ralveno.example.currency_card.ui.CurrencyCardViewModel
import ru.ralveno.example.currency_card.ui.mappers.CurrencyCardContainerToCurrencyCardUIModelMapper

val module: Module = module {
    single<DashboardModelToCurrencyCardModelMapper> {
        DashboardModelToCurrencyCardModelMapper()
    }

    single<CurrencyCardContainerToCurrencyCardUIModelMapper> {
        CurrencyCardContainerToCurrencyCardUIModelMapper(
            get(),
        )
    }

    single<CurrencyCardInteractor> {
        CurrencyCardInteractorImpl(
            contractsRepository = get(),
            mapper = get(),
        )
    }

    // The factory gives each lookup a fresh view model, so its state is not shared between
    // screens.
    factory {
        CurrencyCardViewModel(
            interactor = get(),
            contractsRepository = get(),
            balanceVisibilityInteractor = get(),
            routing = get(),
            mapper = get(),
        )
    }
}
