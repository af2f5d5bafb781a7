/*
 * Groups ticket orders with a sort order, a menu flag and two labels, read by Gson and parcelled
 * whole.
 */
package ru.ralveno.data.models.tickets

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * The order list is parcelled through each TicketModel's own Parcelize code.
 */
@Parcelize
data class TicketsModel(
    @SerializedName("sortOrder")
    val sortOrder: Int,
    @SerializedName("order")
    val order: List<TicketModel>,
    @SerializedName("showTicketMenuInformation")
    val showTicketMenuInformation: Boolean,
    @SerializedName("label1")
    val label1: String,
    @SerializedName("label2")
    val label2: String
) : BaseModel()
