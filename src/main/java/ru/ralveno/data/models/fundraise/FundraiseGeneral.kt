/*
 * Holds a fundraise summary that Gson fills from the JSON keys named in each annotation, with
 * Status limited to NEW or CLOSED.
 */
package ru.ralveno.data.models.fundraise

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Both amounts and the date stay strings exactly as Gson reads them, and ordersCount is the only
 * numeric field.
 */
@Parcelize
data class FundraiseGeneral(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("status")
    val status: Status,

    @SerializedName("amountNeed")
    val amountNeed: String,

    @SerializedName("amountPaid")
    val amountPaid: String,

    @SerializedName("date")
    val date: String,

    @SerializedName("ordersCount")
    val ordersCount: Int
) : BaseModel()
