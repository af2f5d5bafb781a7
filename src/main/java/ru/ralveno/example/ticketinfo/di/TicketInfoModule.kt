/*
 * Declares the Koin module for the ticket info screen. It defines a view model built from four
 * resolved dependencies, an interactor bound to its interface, and two mappers as singletons.
 * getTicketInfoModule exposes the module for registration.
 */
package ru.ralveno.example.ticketinfo.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.example.ticketinfo.domain.TicketInfoInteractor
import ru.ralveno.example.ticketinfo.domain.TicketInfoInteractorImpl
import ru.ralveno.example.ticketinfo.domain.mappers.DashboardModelToTicketInfoContainerMapper
import ru.ralveno.example.ticketinfo.ui.TicketInfoViewModel
import ru.ralveno.example.ticketinfo.ui.mappers.TicketInfoContainerToTicketInfoItemMapper

private val ticketInfoModule: Module = module {
    // Each get() is resolved by the constructor parameter type, so every such type must be defined
    // in a loaded module.
    viewModel { TicketInfoViewModel(
        get(),
        get(),
        get(),
        get()
    )
    }
    // Registered under the interface type, so requests for TicketInfoInteractor receive this one
    // instance.
    single<TicketInfoInteractor> { TicketInfoInteractorImpl(get(), get()) }
    single { DashboardModelToTicketInfoContainerMapper() }
    single { TicketInfoContainerToTicketInfoItemMapper() }
}

fun getTicketInfoModule() = ticketInfoModule
