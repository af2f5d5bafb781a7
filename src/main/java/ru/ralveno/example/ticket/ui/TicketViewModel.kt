package ru.ralveno.example.ticket.ui

import ru.ralveno.data.models.postbankdbo.model.tickets.TicketsOrder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.repositories.TicketsRepository
import ru.ralveno.example.ticket.domain.TicketInteractor
import ru.ralveno.example.ticket.ui.delegates.TicketItemDelegate
import ru.ralveno.example.ticket.ui.mappers.TicketContainerToTicketItemMapper
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

/**
 * Backs the ticket screen. updateViewState maps the interactor's containers to items and publishes
 * them through LiveData. A click on an item, wired through the delegate, loads that ticket order
 * by id and opens it.
 */
class TicketViewModel(
    private val ticketInteractor: TicketInteractor,
    private val ticketsRepository: TicketsRepository,
    private val mapper: TicketContainerToTicketItemMapper,
    private val routing: Routing,
) : BaseViewModel() {

    private val viewState = MutableLiveData<TicketViewState>()

    fun getTicketItemDelegate() = TicketItemDelegate.creator { loadOrder(it) }

    fun getViewState(): LiveData<TicketViewState> = viewState

    fun updateViewState() {
        val list = ticketInteractor.getTicketContainers().map { mapper.map(it) }
        // Setting value directly is LiveData's main-thread setter, so updateViewState has to be
        // called on the main thread.
        viewState.value = TicketViewState(list)
    }

    /**
     * On success the response is cast to TicketsOrder and only its first order is opened; an empty
     * order list opens nothing. On error the generic error screen is shown, and its retry calls
     * loadOrder again with the same id.
     */
    private fun loadOrder(ticketOrderId: Long) {
        subscribeLoadingSingleSource(
            ticketsRepository.getTickets("tickets", ticketOrderId),
            { response ->
                (response as TicketsOrder).order
                    .firstOrNull()
                    ?.let { routing.ticketOrder(it) }
            },
            { routing.genericError(onRetryAction = { loadOrder(ticketOrderId) }) },
        )
    }
}
