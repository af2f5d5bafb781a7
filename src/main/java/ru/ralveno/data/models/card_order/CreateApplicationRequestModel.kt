/*
 * Describes a card application request as nine fields, each serialized by Gson under the JSON key
 * named in its SerializedName annotation.
 */
package ru.ralveno.data.models.card_order

import com.google.gson.annotations.SerializedName

import ru.ralveno.data.models.DeliveryAddress

/**
 * Only reasonCode and cardProductId are non-null. The other seven fields accept null. All nine are
 * var, so callers can reassign them after construction.
 */
data class CreateApplicationRequestModel(
    @SerializedName("cardUid") var cardUid: String?,
    @SerializedName("applicationId") var applicationId: String?,
    @SerializedName("reasonCode") var reasonCode: String,
    @SerializedName("cardProductId") var cardProductId: String,
    @SerializedName("translitName") var translitName: String?,
    @SerializedName("addressType") var addressType: String?,
    @SerializedName("deliveryType") var deliveryType: String?,
    @SerializedName("deliveryOrgCode") var deliveryOrgCode: String?,
    @SerializedName("deliveryAddress") var deliveryAddress: DeliveryAddress?,
)
