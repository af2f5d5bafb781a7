/*
 * Registers the Koin bindings for the federal bonds screen: a new OfznViewModel per request, and
 * one shared instance each of the interactor and both mappers. The view model gets containers
 * through the interactor, which maps the dashboard with the domain mapper. It then turns those
 * containers into list items with the UI mapper.
 */
package ru.ralveno.example.investments.ofzn.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.investments.ofzn.domain.OfznInteractor
import ru.ralveno.example.investments.ofzn.domain.OfznInteractorImpl
import ru.ralveno.example.investments.ofzn.domain.mappers.DashboardModelToOfznContainerMapper
import ru.ralveno.example.investments.ofzn.ui.OfznViewModel
import ru.ralveno.example.investments.ofzn.ui.mappers.OfznContainerToOfznItemMapper
import ru.ralveno.ui.routing.Routing

private val module = module {
    // factory builds a fresh view model on every request; hideDelayMS is not passed here, so its
    // default of 1000 ms applies.
    factory {
        OfznViewModel(
            interactor = get<OfznInteractor>(),
            investmentsRepository = get<InvestmentsRepository>(),
            contractsRepository = get<ContractsRepository>(),
            balanceVisibilityInteractor = get<BalanceVisibilityInteractor>(),
            mapper = get<OfznContainerToOfznItemMapper>(),
            routing = get<Routing>()
        )
    }
    single<OfznInteractor> {
        OfznInteractorImpl(
            contractsRepository = get<ContractsRepository>(),
            mapper = get<DashboardModelToOfznContainerMapper>()
        )
    }

    // Dashboard model -> Ofzn container
    single { DashboardModelToOfznContainerMapper() }
    single {
        OfznContainerToOfznItemMapper(
            moneyStringBuilder = get()
        )
    }
}

/**
 * Exposes the private module so it can be loaded into Koin.
 */
fun getModule(): Module {
    return module
}
