/*
 * Wires the personal-services feature into Koin. It registers a view model factory whose six
 * constructor arguments are each resolved by type, a singleton interactor, and a singleton mapper.
 */
package ru.ralveno.example.personal_services.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import ru.ralveno.example.personal_services.domain.PersonalServicesInteractor
import ru.ralveno.example.personal_services.domain.PersonalServicesInteractorImpl
import ru.ralveno.example.personal_services.ui.PersonalServicesViewModel
import ru.ralveno.example.personal_services.ui.mapper.PersonalServicesToPersonalServicesItemModelMapper

val personalServicesModule = module {
    viewModel {
        PersonalServicesViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // The binding is typed as the interface, so callers get one shared instance by asking for
    // PersonalServicesInteractor rather than for the Impl class.
    single<PersonalServicesInteractor> {
        PersonalServicesInteractorImpl(
            get()
        )
    }

    single {
        PersonalServicesToPersonalServicesItemModelMapper()
    }
}
