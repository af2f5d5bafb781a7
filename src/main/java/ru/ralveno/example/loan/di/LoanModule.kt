/*
 * Registers the loan screen's objects with Koin. The view model is a factory, so each request
 * builds a new one, while the interactor and both mappers are singles shared by every caller. Each
 * builder takes its constructor arguments from the same container with get(), so those
 * dependencies must be registered in a loaded module.
 */
package ru.ralveno.example.loan.di

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.ralveno.example.loan.domain.LoanInteractor
import ru.ralveno.example.loan.domain.LoanInteractorImpl
import ru.ralveno.example.loan.domain.mappers.DashboardModelToLoanContainerMapper
import ru.ralveno.example.loan.ui.LoanViewModel
import ru.ralveno.example.loan.ui.mappers.LoanContainerToLoanItemMapper

/**
 * With createdAtStart false, the singles are built lazily on their first request.
 */
val loanModule = module(createdAtStart = false) { declareDefinitions() }

private fun Module.declareDefinitions() {
    factory { createLoanViewModel() }

    single { createLoanInteractor() }

    single { createDashboardMapper() }

    single { createLoanItemMapper() }
}

private fun Scope.createLoanViewModel() =
    LoanViewModel(
        interactor = get(),
        contractsRepository = get(),
        balanceVisibilityInteractor = get(),
        mapper = get(),
        routing = get(),
        configRepository = get()
    )

private fun Scope.createLoanInteractor(): LoanInteractor =
    LoanInteractorImpl(
        contractsRepository = get(),
        mapper = get()
    )

private fun Scope.createDashboardMapper() =
    DashboardModelToLoanContainerMapper()

private fun Scope.createLoanItemMapper() =
    LoanContainerToLoanItemMapper(
        moneyBuilder = get(),
        resourceRepository = get()
    )
