/*
 * Groups ticket orders under one category's id and an optional name.
 */
package ru.ralveno.tickets.data

import ru.ralveno.data.models.postbankdbo.model.tickets.MyTicketOrderModel

data class CategoryItem(
    val categoryName: String?,
    val categoryId: Int,
    val events: List<MyTicketOrderModel>
)
