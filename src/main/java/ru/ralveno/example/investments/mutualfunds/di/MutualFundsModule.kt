/*
 * Registers the mutual funds screen's objects with Koin: one view model, built on request, and
 * three singletons. Each get() is resolved by parameter type when its object is first created, so
 * the order of declarations does not matter.
 */
package ru.ralveno.example.investments.mutualfunds.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import ru.ralveno.example.investments.mutualfunds.domain.MutualFundsInteractor
import ru.ralveno.example.investments.mutualfunds.domain.MutualFundsInteractorImpl
import ru.ralveno.example.investments.mutualfunds.domain.mappers.DashboardModelToMutualFundsContainerMapper
import ru.ralveno.example.investments.mutualfunds.ui.MutualFundViewModel
import ru.ralveno.example.investments.mutualfunds.ui.mappers.MutualFundContainerToMutualFundItemMapper

internal val mutualFundsModule = module {
    viewModel {
        MutualFundViewModel(
            interactor = get(),
            balanceVisibilityInteractor = get(),
            contractsRepository = get(),
            mapper = get(),
            routing = get(),
            investmentsRepository = get()
        )
    }

    // This is bound to the interface type, so every get() that asks for MutualFundsInteractor,
    // including the item mapper's below, receives this one shared instance.
    single<MutualFundsInteractor> {
        MutualFundsInteractorImpl(
            contractsRepository = get(),
            mapper = get()
        )
    }

    single {
        DashboardModelToMutualFundsContainerMapper()
    }

    single {
        MutualFundContainerToMutualFundItemMapper(
            interactor = get(),
            moneyStringBuilder = get()
        )
    }
}
