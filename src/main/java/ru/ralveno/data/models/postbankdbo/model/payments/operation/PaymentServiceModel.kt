/*
 * Service id and optional attribute list, mapped from the JSON keys serviceId and attributes.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.operation

import com.google.gson.annotations.SerializedName

data class PaymentServiceModel(
    @SerializedName("serviceId")
    val serviceId: String = "",
    @SerializedName("attributes")
    val attributes: List<Attribute>? = null,
)
