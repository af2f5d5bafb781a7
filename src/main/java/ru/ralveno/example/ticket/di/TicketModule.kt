/*
 * Declares the Koin bindings for the ticket feature and exposes them as one module. The view model
 * is built fresh on each request, while the interactor and both mappers are shared singletons.
 */
package ru.ralveno.example.ticket.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.example.ticket.domain.TicketInteractor
import ru.ralveno.example.ticket.domain.TicketInteractorImpl
import ru.ralveno.example.ticket.domain.mappers.DashboardModelToTicketContainerMapper
import ru.ralveno.example.ticket.ui.TicketViewModel
import ru.ralveno.example.ticket.ui.mappers.TicketContainerToTicketItemMapper

private val ticketModule = module {
    defineTicketModule()
}

internal fun getTicketModule(): Module = ticketModule

private fun Module.defineTicketModule() {
    // Koin resolves each of the four get() calls by the type of the matching constructor
    // parameter.
    factory {
        TicketViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    // The binding is registered under the interface type, so consumers asking for TicketInteractor
    // receive this implementation.
    single<TicketInteractor> {
        TicketInteractorImpl(
            get(),
            get()
        )
    }

    single {
        DashboardModelToTicketContainerMapper()
    }

    single {
        TicketContainerToTicketItemMapper()
    }
}
