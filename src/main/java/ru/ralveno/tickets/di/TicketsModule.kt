/*
 * Koin module for the tickets feature: the container supplies the view models' dependencies, and
 * one TicketsApiService instance is built from the shared Retrofit holder.
 */
package ru.ralveno.tickets.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.ralveno.data.api.gateways.IRetrofitHolder
import ru.ralveno.data.models.postbankdbo.model.tickets.MyTicketOrderModel
import ru.ralveno.tickets.api.TicketsApiService
import ru.ralveno.tickets.ui.my_ticket.MyTicketViewModel
import ru.ralveno.tickets.ui.my_tickets.MyTicketsViewModel

val module: Module = module {
    viewModel { MyTicketsViewModel(get(), get(), get()) }
    // The order model is passed as a parameter when this view model is requested.
    viewModel { (model: MyTicketOrderModel) -> MyTicketViewModel(get(), get(), get(), model) }
    single { get<IRetrofitHolder>().createService(TicketsApiService::class.java) }
}
