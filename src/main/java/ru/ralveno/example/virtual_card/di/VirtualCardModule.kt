/*
 * Registers the Koin bindings for the virtual card screen. The view model is a factory, so each
 * request builds a new one, while the interactor and both mappers are singles shared by the
 * container. The view model needs the interactor and the UI mapper, and the interactor needs the
 * dashboard mapper. Routing, ContractsRepository, BalanceVisibilityInteractor and
 * MoneyUtils.MoneyStringBuilder are not declared here, so another loaded module must provide them
 * or get fails when the view model is created.
 */
package ru.ralveno.example.virtual_card.di

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.virtual_card.VirtualCardViewModel
import ru.ralveno.example.virtual_card.domain.VirtualCardInteractor
import ru.ralveno.example.virtual_card.domain.VirtualCardInteractorImpl
import ru.ralveno.example.virtual_card.domain.mapper.DashboardModelToVirtualCardModelMapper
import ru.ralveno.example.virtual_card.ui.mapper.VirtualCardModelToVirtualCardUIModelMapper
import ru.ralveno.ui.routing.Routing

val virtualCardModule = module {
    declareBeans(this)
}

private fun declareBeans(module: Module) {
    module.factory { createVirtualCardViewModel(this) }
    module.single { createVirtualCardInteractor(this) }
    module.single { createDashboardModelMapper(this) }
    module.single { createVirtualCardUIModelMapper(this) }
}

private fun createVirtualCardViewModel(it: Scope): VirtualCardViewModel {
    return VirtualCardViewModel(
        it.get<Routing>(),
        it.get<ContractsRepository>(),
        it.get<VirtualCardInteractor>(),
        it.get<BalanceVisibilityInteractor>(),
        it.get<VirtualCardModelToVirtualCardUIModelMapper>()
    )
}

private fun createVirtualCardInteractor(it: Scope): VirtualCardInteractor {
    return VirtualCardInteractorImpl(
        it.get<ContractsRepository>(),
        it.get<DashboardModelToVirtualCardModelMapper>()
    )
}

private fun createDashboardModelMapper(it: Scope): DashboardModelToVirtualCardModelMapper {
    return DashboardModelToVirtualCardModelMapper()
}

private fun createVirtualCardUIModelMapper(it: Scope): VirtualCardModelToVirtualCardUIModelMapper {
    // get() infers its type from the constructor parameter, so it resolves a
    // MoneyUtils.MoneyStringBuilder.
    return VirtualCardModelToVirtualCardUIModelMapper(it.get())
}
