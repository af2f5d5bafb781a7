/*
 * One ticket order that Gson reads from JSON and that can be passed between Android components as
 * a Parcelable.
 */
package ru.ralveno.data.models.tickets

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Parcelize builds the parcel code from constructor properties; only categoryName may be null.
 */
@Parcelize
data class TicketModel(
    @SerializedName("orderId")
    val orderId: Long,
    @SerializedName("imageName")
    val imageName: String,
    @SerializedName("dateStart")
    val dateStart: String,
    @SerializedName("categoryName")
    val categoryName: String?,
    @SerializedName("actionName")
    val actionName: String
) : BaseModel()
