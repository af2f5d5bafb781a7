/*
 * Registers the draft loan feature in Koin. The view model is built from four resolved
 * dependencies. The interactor is bound to its interface as a singleton taking two dependencies,
 * and both mappers are singletons with no arguments.
 */
package ru.ralveno.example.draft_loan.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import ru.ralveno.example.draft_loan.domain.DraftLoanInteractor
import ru.ralveno.example.draft_loan.domain.DraftLoanInteractorImpl
import ru.ralveno.example.draft_loan.domain.mappers.DashboardModelToDraftLoanContainerMapper
import ru.ralveno.example.draft_loan.ui.DraftLoanViewModel
import ru.ralveno.example.draft_loan.ui.mappers.DraftLoanContainerToLoanItemMapper

val draftLoanModule = module {
    viewModel { DraftLoanViewModel(get(), get(), get(), get()) }
    single<DraftLoanInteractor> { DraftLoanInteractorImpl(get(), get()) }
    single { DashboardModelToDraftLoanContainerMapper() }
    single { DraftLoanContainerToLoanItemMapper() }
}
