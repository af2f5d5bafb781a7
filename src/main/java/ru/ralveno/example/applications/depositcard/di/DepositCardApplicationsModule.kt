/*
 * Koin definitions for the deposit card applications screen: a ViewModel built through Koin's
 * viewModel scope, plus an interactor and two mappers kept as singletons.
 */
package ru.ralveno.example.applications.depositcard.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.example.applications.depositcard.domain.DepositCardApplicationInteractor
import ru.ralveno.example.applications.depositcard.domain.DepositCardApplicationInteractorImpl
import ru.ralveno.example.applications.depositcard.domain.mapper.ApplicationsModelToDebitCardApplicationContainerMapper
import ru.ralveno.example.applications.depositcard.ui.DepositCardApplicationsViewModel
import ru.ralveno.example.applications.depositcard.ui.mapper.DepositCardApplicationModelToDepositCardApplicationUIModelMapper

val module: Module = module {
    viewModel {
        // Each get() resolves a constructor argument by its parameter type when the ViewModel is
        // created.
        DepositCardApplicationsViewModel(get(), get(), get(), get(), get())
    }
    // Declared with the interface type, so requests for DepositCardApplicationInteractor receive
    // one shared instance of the implementation.
    single<DepositCardApplicationInteractor> { DepositCardApplicationInteractorImpl(get(), get()) }

    single { ApplicationsModelToDebitCardApplicationContainerMapper() }
    single { DepositCardApplicationModelToDepositCardApplicationUIModelMapper() }
}
