/*
 * Registers the Koin bindings for the POS credit child screen: its view model, its interactor and
 * two mappers. The interactor and both mappers are singletons shared by every consumer, while each
 * view model request builds a new instance. Routing, ContractsRepository and MoneyStringBuilder
 * are resolved with get() but not declared here, so another loaded module must provide them.
 */
package ru.ralveno.example.poscreditchild.di

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.poscreditchild.domain.PosCreditChildInteractor
import ru.ralveno.example.poscreditchild.domain.PosCreditChildInteractorImpl
import ru.ralveno.example.poscreditchild.domain.mappers.DashboardModelToPosCreditChildContainerMapper
import ru.ralveno.example.poscreditchild.ui.PosCreditChildViewModel
import ru.ralveno.example.poscreditchild.ui.mappers.PosCreditChildContainerToPosCreditChildItemMapper
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.MoneyUtils

/**
 * Built once when the file loads, and getModule returns that same instance each time.
 */
private val module = module { defineModule(this) }

fun getModule() = module

private fun defineModule(module: Module) {
    with(module) {
        // factory gives every injection a fresh view model wired to the shared singletons.
        factory { createViewModel(get(), get(), get()) }

        // get() resolves by parameter type, here the repository and the dashboard mapper.
        single { createInteractor(get(), get()) }

        single { createDashboardMapper() }
        single { createItemMapper(get()) }
    }
}

private fun Scope.createViewModel(
    interactor: PosCreditChildInteractor,
    itemMapper: PosCreditChildContainerToPosCreditChildItemMapper,
    routing: Routing
) = PosCreditChildViewModel(interactor, itemMapper, routing)

private fun Scope.createInteractor(
    repository: ContractsRepository,
    mapper: DashboardModelToPosCreditChildContainerMapper
): PosCreditChildInteractor = PosCreditChildInteractorImpl(repository, mapper)

private fun Scope.createDashboardMapper() = DashboardModelToPosCreditChildContainerMapper()

private fun Scope.createItemMapper(moneyBuilder: MoneyUtils.MoneyStringBuilder) =
    PosCreditChildContainerToPosCreditChildItemMapper(moneyBuilder)
