/*
 * Describes one operation for display: a title, an optional direction from and to, and an amount
 * with its currency code, read by Gson and Parcelable.
 */
package ru.ralveno.deep_search.api.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeepSearchQueryOperationDescriptionModelResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("directionFrom")
    val directionFrom: String?,
    @SerializedName("directionTo")
    val directionTo: String?,
    @SerializedName("amount")
    val amount: Long,
    @SerializedName("currencyCode")
    val currencyCode: String
) : Parcelable
