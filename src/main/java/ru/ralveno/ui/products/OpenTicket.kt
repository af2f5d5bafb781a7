package ru.ralveno.ui.products

import ru.ralveno.data.models.postbankdbo.model.tickets.MyTicketOrderModel

/**
 * Opens the given ticket order.
 */
data class OpenTicket(val order: MyTicketOrderModel) : ProductsViewState()
