/*
 * Registers the broker account screen's objects with Koin: a new BrokerAccountViewModel for each
 * request, one shared interactor, and one instance of each mapper.
 */
package ru.ralveno.example.investments.brokeraccount.di

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

import ru.ralveno.example.investments.brokeraccount.domain.BrokerAccountInteractor
import ru.ralveno.example.investments.brokeraccount.domain.BrokerAccountInteractorImpl
import ru.ralveno.example.investments.brokeraccount.domain.mappers.DashboardModelToBrokerAccountContainerMapper
import ru.ralveno.example.investments.brokeraccount.ui.BrokerAccountViewModel
import ru.ralveno.example.investments.brokeraccount.ui.mappers.BrokerAccountContainerToBrokerAccountItemMapper

val brokerAccountModule = module { defineBrokerAccountModule() }

private fun Module.defineBrokerAccountModule() {

    factory { createBrokerAccountViewModel() }

    // The helper's explicit return type registers this definition as BrokerAccountInteractor, so
    // callers must ask for the interface type.
    single { createBrokerAccountInteractor() }

    single { createDashboardModelMapper() }

    single { createBrokerAccountItemMapper() }
}

/**
 * Each get() is resolved by the type of its constructor parameter. If any of those types is not
 * defined in a loaded module, creation fails when the ViewModel is first requested.
 */
private fun Scope.createBrokerAccountViewModel(): BrokerAccountViewModel =
    BrokerAccountViewModel(
        get(),
        get(),
        get(),
        get(),
        get()
    )

private fun Scope.createBrokerAccountInteractor(): BrokerAccountInteractor =
    BrokerAccountInteractorImpl(
        get(),
        get()
    )

private fun Scope.createDashboardModelMapper() = DashboardModelToBrokerAccountContainerMapper()

private fun Scope.createBrokerAccountItemMapper() = BrokerAccountContainerToBrokerAccountItemMapper(
    get()
)
