/*
 * Sets up the fundraise feature in Koin. The view model gets the interactor, an item mapper and
 * routing. The interactor gets the contracts repository and a dashboard mapper. The interactor and
 * both mappers are single instances. Routing, the money string builder and the resource repository
 * come from other modules, so those modules must be loaded with this one.
 */
package ru.ralveno.example.fundraise.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.example.fundraise.domain.FundraiseInteractor
import ru.ralveno.example.fundraise.domain.FundraiseInteractorImpl
import ru.ralveno.example.fundraise.domain.mappers.DashboardModelToFundraiseContainerMapper
import ru.ralveno.example.fundraise.ui.FundraiseViewModel
import ru.ralveno.example.fundraise.ui.mappers.FundraiseContainerToFundraiseItemMapper
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils

private val fundraiseModule = module {
    // The viewModel DSL makes Koin scope this instance to the Android view model lifecycle of
    // whatever requests it.
    viewModel<FundraiseViewModel> {
        FundraiseViewModel(
            fundraiseInteractor = get<FundraiseInteractor>(),
            mapper = get<FundraiseContainerToFundraiseItemMapper>(),
            routing = get<Routing>(),
        )
    }

    single<FundraiseInteractor> {
        FundraiseInteractorImpl(
            contractsRepository = get<ContractsRepository>(),
            mapper = get<DashboardModelToFundraiseContainerMapper>(),
        )
    }

    single<DashboardModelToFundraiseContainerMapper> {
        DashboardModelToFundraiseContainerMapper()
    }

    single<FundraiseContainerToFundraiseItemMapper> {
        FundraiseContainerToFundraiseItemMapper(
            moneyBuilder = get<MoneyUtils.MoneyStringBuilder>(),
            resourceRepository = get<ResourceRepository>(),
        )
    }
}

/**
 * Exposes the private module so start-up code can add it to the Koin module list.
 */
fun getFundraiseModule() = fundraiseModule
