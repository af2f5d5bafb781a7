package ru.ralveno.ui.products

import ru.ralveno.data.models.postbankdbo.model.tickets.MyTicketOrderModel

/**
 * Opens the given ticket order (written from its caller).
 */
data class OpenTicket(val order: MyTicketOrderModel) : ProductsViewState()
