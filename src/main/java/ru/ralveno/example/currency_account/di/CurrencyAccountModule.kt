/*
 * Koin module for the currency-account feature. The view model and interactor get their
 * constructor arguments from the graph, and the interactor is bound to its interface. The mappers
 * and the money string builder are registered as singletons. getModule exposes the private module.
 */
package ru.ralveno.example.currency_account.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import ru.ralveno.example.currency_account.domain.CurrencyAccountInteractor
import ru.ralveno.example.currency_account.domain.CurrencyAccountInteractorImpl
import ru.ralveno.example.currency_account.domain.mapper.DashboardModelToCurrencyAccountModelMapper
import ru.ralveno.example.currency_account.ui.CurrencyAccountViewModel
import ru.ralveno.example.currency_account.ui.mapper.CurrencyAccountContainerToCurrencyAccountItemMapper
import ru.ralveno.utils.MoneyUtils

fun getModule() = currencyAccountModule

private val currencyAccountModule = module {

    // Each get() is resolved by the parameter's type, so every dependency must be defined in this
    // module or another loaded one.
    viewModel {
        CurrencyAccountViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // The explicit type makes the implementation resolvable as CurrencyAccountInteractor.
    single<CurrencyAccountInteractor> {
        CurrencyAccountInteractorImpl(
            get(),
            get()
        )
    }

    single {
        DashboardModelToCurrencyAccountModelMapper()
    }

    single {
        CurrencyAccountContainerToCurrencyAccountItemMapper(
            get(),
            get(),
            get()
        )
    }

    single {
        MoneyUtils.MoneyStringBuilder()
    }
}
