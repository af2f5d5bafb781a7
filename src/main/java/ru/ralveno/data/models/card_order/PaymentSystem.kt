/*
 * Pairs a payment system code with its display name and optional order, parsed by Gson and
 * passable as a Parcelable or Serializable.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize data class PaymentSystem(
    @SerializedName("code")
    val code: PaySystemTypes,
    @SerializedName("name")
    val name: String,
    @SerializedName("order")
    val order: Int?
) : Parcelable, Serializable
