/*
 * Koin module for the insurance screen. It builds a new InsuranceViewModel per request from four
 * injected dependencies, binds InsuranceInteractor to InsuranceInteractorImpl as one shared
 * instance, and registers both mappers as singletons.
 */
package ru.ralveno.example.insurance.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.ralveno.example.insurance.domain.InsuranceInteractor
import ru.ralveno.example.insurance.domain.InsuranceInteractorImpl
import ru.ralveno.example.insurance.domain.mappers.DashboardInsuranceResponseToInsuranceCardContainerMapper
import ru.ralveno.example.insurance.ui.InsuranceViewModel
import ru.ralveno.example.insurance.ui.mappers.InsuranceCardContainerToInsuranceItemMapper

val insuranceModule = module {
    // Each get() is resolved by the type of its constructor parameter. ConfigRepository and
    // Routing are not declared here, so another loaded module has to provide them.
    viewModel { InsuranceViewModel(get(), get(), get(), get()) }
    single<InsuranceInteractor> { InsuranceInteractorImpl(get(), get()) }
    single { DashboardInsuranceResponseToInsuranceCardContainerMapper() }
    single { InsuranceCardContainerToInsuranceItemMapper() }
}
