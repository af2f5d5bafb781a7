/*
 * Builds the Koin module for the save-account screen: a new view model per request and one shared
 * interactor, each pulling its dependencies from the scope when created. ConfigRepository,
 * OrderCardRepository, Routing and ResourceRepository must be defined in a module loaded alongside
 * this one, or Koin fails when an instance is first requested.
 */
package ru.ralveno.save_account.di

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.save_account.repository.AppShowSaveAccountInteractor
import ru.ralveno.save_account.repository.ShowSaveAccountInteractor
import ru.ralveno.save_account.ui.SaveAccountFragmentViewModel
import ru.ralveno.ui.routing.Routing

private val saveAccountModule = module {

    defineModule(this)

}

/**
 * Returns the same module instance on each call, since it is built once in the private property.
 */
fun getSaveAccountModule() = saveAccountModule


private fun defineModule(module: Module) {
    module.apply {
        // factory yields a new view model on each injection, while single keeps one interactor for
        // the whole container.
        factory { (createSaveAccountViewModel()) }
        single<ShowSaveAccountInteractor> { createShowSaveAccountInteractor() }
    }
}

private fun Scope.createShowSaveAccountInteractor(): ShowSaveAccountInteractor =
        AppShowSaveAccountInteractor(
                configRepository = get<ConfigRepository>(),
                orderCardRepository = get<OrderCardRepository>())


private fun Scope.createSaveAccountViewModel(): SaveAccountFragmentViewModel =
        SaveAccountFragmentViewModel(interactor = get<ShowSaveAccountInteractor>(),
                routing = get<Routing>(),
                orderCardRepository = get<OrderCardRepository>(),
                resourceRepository = get<ResourceRepository>())
