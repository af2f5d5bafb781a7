/*
 * Holds the ticket-info list state for the screen and supplies the adapter delegate that renders
 * each row. loadTicketInfos fills the state on the calling thread from the interactor, mapping
 * each container to an item model. The delegate's callbacks route back here: a row click opens
 * ticket info through routing, and a hide click removes that item from the current list once a
 * tickets request calls back. The view observes getState and gets no value until loadTicketInfos
 * runs.
 */
package ru.ralveno.example.ticketinfo.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.repositories.TicketsRepository
import ru.ralveno.example.ticketinfo.domain.TicketInfoInteractor
import ru.ralveno.example.ticketinfo.ui.delegates.TicketInfoItemDelegate
import ru.ralveno.example.ticketinfo.ui.delegates.TicketInfoItemDelegate.TicketInfoItemModel
import ru.ralveno.example.ticketinfo.ui.mappers.TicketInfoContainerToTicketInfoItemMapper
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class TicketInfoViewModel(
    private val ticketInfoInteractor: TicketInfoInteractor,
    private val ticketsRepository: TicketsRepository,
    private val mapper: TicketInfoContainerToTicketInfoItemMapper,
    private val routing: Routing,
) : BaseViewModel() {

    private val stateLiveData = MutableLiveData<TicketInfoViewState>()

    fun getItemDelegate() = TicketInfoItemDelegate.creator(
        onClick = this::onClick,
        onHideClick = this::onHideClick,
    )

    fun getState(): LiveData<TicketInfoViewState> =
        stateLiveData

    fun loadTicketInfos() {
        // Setting LiveData.value directly requires the main thread, so this method must be called
        // there.
        stateLiveData.value = TicketInfoViewState(
            items = ticketInfoInteractor.getTicketInfoContainers().map(mapper::map).toMutableList(),
        )
    }

    private fun onClick() {
        routing.openTicketInfo()
    }

    private fun onHideClick(item: TicketInfoItemModel) {
        // The tickets returned are ignored; removal happens inside the callback, so it waits for
        // the request to call back.
        subscribeLoadingSingleSource(ticketsRepository.getAllTickets(), { _ ->
            val newState = getState().value?.items?.toMutableList() ?: mutableListOf()
            // remove relies on TicketInfoItemModel.equals, dropping the first item equal in all
            // five fields; if none matches, the list stays as it was but a new state is still
            // emitted.
            newState.remove(item)
            stateLiveData.value = TicketInfoViewState(items = newState)
        })
    }
}
