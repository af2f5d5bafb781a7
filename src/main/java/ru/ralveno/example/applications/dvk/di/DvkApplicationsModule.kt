/*
 * Koin module for the DVK applications screen. It creates the view model with the interactor and
 * UI mapper, resolved by parameter type. The interactor and both mappers are single shared
 * instances.
 */
package ru.ralveno.example.applications.dvk.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.ralveno.example.applications.dvk.DvkApplicationViewModel
import ru.ralveno.example.applications.dvk.domain.DvkApplicationInteractor
import ru.ralveno.example.applications.dvk.domain.DvkApplicationInteractorImpl
import ru.ralveno.example.applications.dvk.domain.mapper.ApplicationsModelToDvkApplicationContainerMapper
import ru.ralveno.example.applications.dvk.ui.mapper.DvkApplicationModelToDvkApplicationUIModelMapper

val dvkApplicationsModule = module {
    viewModel {
        DvkApplicationViewModel(get(), get())
    }
    // The interactor is registered under the DvkApplicationInteractor interface, so injection
    // sites must ask for that type, not the Impl.
    single<DvkApplicationInteractor> {
        // Both constructor arguments are resolved from the Koin graph by their declared parameter
        // types.
        DvkApplicationInteractorImpl(get(), get())
    }
    single {
        ApplicationsModelToDvkApplicationContainerMapper()
    }
    single {
        DvkApplicationModelToDvkApplicationUIModelMapper()
    }
}
