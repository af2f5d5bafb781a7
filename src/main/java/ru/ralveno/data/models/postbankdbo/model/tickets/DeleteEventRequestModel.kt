package ru.ralveno.data.models.postbankdbo.model.tickets

import com.google.gson.annotations.SerializedName

/** Body of the request that hides (deletes) a ticket order from the list. */
data class DeleteEventRequestModel(
    @SerializedName("delete")
    val delete: Boolean,
    @SerializedName("orderId")
    val orderId: Long
)
