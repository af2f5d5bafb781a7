/*
 * Registers the Koin definitions for the Ofzn portfolio screen: a view model factory, one shared
 * OfznPortfolioInteractor and single instances of both mappers. The interactor depends on the
 * dashboard mapper, and the item mapper and the view model both receive that same interactor
 * instance. Koin resolves these lazily, so declaration order does not matter. ContractsRepository,
 * InvestmentsRepository, BalanceVisibilityInteractor, Routing and MoneyStringBuilder must be
 * defined in another loaded module.
 */
package ru.ralveno.example.investments.ofznportfolio.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.investments.ofznportfolio.domain.OfznPortfolioInteractor
import ru.ralveno.example.investments.ofznportfolio.domain.OfznPortfolioInteractorImpl
import ru.ralveno.example.investments.ofznportfolio.domain.mappers.DashboardModelToOfznPortfolioContainerMapper
import ru.ralveno.example.investments.ofznportfolio.ui.OfznPortfolioViewModel
import ru.ralveno.example.investments.ofznportfolio.ui.mappers.OfznPortfolioContainerToOfznPortfolioItemMapper
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils

val ofznPortfolioModule = module {
    // A new view model is created for each owner, unlike the singles below.
    viewModel {
        OfznPortfolioViewModel(
            interactor = get<OfznPortfolioInteractor>(),
            investmentsRepository = get<InvestmentsRepository>(),
            contractsRepository = get<ContractsRepository>(),
            balanceVisibilityInteractor = get<BalanceVisibilityInteractor>(),
            mapper = get<OfznPortfolioContainerToOfznPortfolioItemMapper>(),
            routing = get<Routing>(),
        )
    }
    single<OfznPortfolioInteractor> {
        OfznPortfolioInteractorImpl(
            contractsRepository = get<ContractsRepository>(),
            mapper = get<DashboardModelToOfznPortfolioContainerMapper>()
        )
    }
    single { DashboardModelToOfznPortfolioContainerMapper() }
    single {
        OfznPortfolioContainerToOfznPortfolioItemMapper(
            interactor = get<OfznPortfolioInteractor>(),
            moneyStringBuilder = get<MoneyUtils.MoneyStringBuilder>()
        )
    }
}
