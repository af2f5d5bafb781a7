/*
 * Koin module that wires the POS credit applications feature. The view model is a factory, so each
 * request builds a new one, while the interactor and both mappers are singles shared by everyone
 * who injects them. The JSON mapper registered here is the one the interactor receives.
 */
package ru.ralveno.example.applications.poscredit.di

import org.koin.dsl.module
import ru.ralveno.example.applications.poscredit.domain.PosCreditApplicationInteractor
import ru.ralveno.example.applications.poscredit.domain.PosCreditApplicationInteractorImpl
import ru.ralveno.example.applications.poscredit.domain.mapper.ApplicationsJsonObjectToPosCreditApplicationContainerMapper
import ru.ralveno.example.applications.poscredit.ui.PosCreditApplicationsViewModel
import ru.ralveno.example.applications.poscredit.ui.mapper.PosCreditApplicationModelToPosCreditApplicationUIModelMapper

val posCreditApplicationsModule = module {

    factory { PosCreditApplicationsViewModel(get(), get(), get()) }

    // The interactor is bound to its interface type, so an injection that asks for
    // PosCreditApplicationInteractor gets this one shared implementation.
    single<PosCreditApplicationInteractor> { PosCreditApplicationInteractorImpl(get(), get()) }

    single { ApplicationsJsonObjectToPosCreditApplicationContainerMapper() }

    single { PosCreditApplicationModelToPosCreditApplicationUIModelMapper(get(), get(), get()) }

}
