/*
 * Registers the MFO loan feature in a Koin module: the view model is built fresh on each request,
 * while the interactor and both mappers are singletons.
 */
package ru.ralveno.example.mfo_loan.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.example.mfo_loan.domain.MfoLoanInteractor
import ru.ralveno.example.mfo_loan.domain.MfoLoanInteractorImpl
import ru.ralveno.example.mfo_loan.domain.mapper.DashboardModelToMfoLoanContainerMapper
import ru.ralveno.example.mfo_loan.ui.MfoLoanViewModel
import ru.ralveno.example.mfo_loan.ui.mapper.MfoLoanContainerToLoanItemMapper

val mfoLoanModule: Module = module { defineModule() }

private fun Module.defineModule() {

    factory { MfoLoanViewModel(get(), get(), get(), get(), get(), get()) }
    // Bound under the interface type, so a request for MfoLoanInteractor resolves to this
    // implementation.
    single<MfoLoanInteractor> { MfoLoanInteractorImpl(get(), get()) }
    single { DashboardModelToMfoLoanContainerMapper() }
    single { MfoLoanContainerToLoanItemMapper(get(), get()) }
}
