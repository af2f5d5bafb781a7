/*
 * Registers the Koin definitions for the third-party card screen. The view model receives the
 * interactor, the contracts repository, the balance visibility interactor, the item mapper and
 * routing. The interactor and both mappers are singletons. ContractsRepository,
 * BalanceVisibilityInteractor, Routing and MoneyStringBuilder are not declared here, so another
 * module loaded into the same container must supply them, or resolution fails when the view model
 * is first requested.
 */
package ru.ralveno.example.thirdpartycard.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.scope.Scope
import org.koin.dsl.module

import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.thirdpartycard.domain.ThirdPartyCardInteractor
import ru.ralveno.example.thirdpartycard.domain.ThirdPartyCardInteractorImpl
import ru.ralveno.example.thirdpartycard.domain.mappers.DashboardModelToThirdPartyCardContainerMapper
import ru.ralveno.example.thirdpartycard.ui.ThirdPartyCardViewModel
import ru.ralveno.example.thirdpartycard.ui.mappers.ThirdPartyCardContainerToThirdPartyCardItemMapper
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils

internal val module = module {

    // viewModel ties each instance to its ViewModel owner, while each single is created once and
    // shared by every consumer.
    viewModel { createViewModel() }
    single { createInteractor() }
    single { createDashboardMapper() }
    single { createCardItemMapper() }

}

/**
 * These helpers are Scope extensions so that get can resolve dependencies from the scope in which
 * Koin runs the definition.
 */
private fun Scope.createViewModel() : ThirdPartyCardViewModel {
    return ThirdPartyCardViewModel(
        interactor = get<ThirdPartyCardInteractor>(),
        contractsRepository = get<ContractsRepository>(),
        balanceVisibilityInteractor = get<BalanceVisibilityInteractor>(),
        mapper = get<ThirdPartyCardContainerToThirdPartyCardItemMapper>(),
        routing = get<Routing>()
    )
}

/**
 * The interactor receives the dashboard mapper from its own single above, so every interactor
 * consumer shares that mapper instance.
 */
private fun Scope.createInteractor() : ThirdPartyCardInteractor {
    return ThirdPartyCardInteractorImpl(
        contractsRepository = get<ContractsRepository>(),
        mapper = get<DashboardModelToThirdPartyCardContainerMapper>()
    )
}

private fun Scope.createDashboardMapper() : DashboardModelToThirdPartyCardContainerMapper {
    return DashboardModelToThirdPartyCardContainerMapper()
}

private fun Scope.createCardItemMapper() : ThirdPartyCardContainerToThirdPartyCardItemMapper {
    return ThirdPartyCardContainerToThirdPartyCardItemMapper(
        moneyBuilder = get<MoneyUtils.MoneyStringBuilder>()
    )
}
