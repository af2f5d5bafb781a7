/*
 * Holds one payment-system entry read by Gson under its SerializedName keys, and can be passed on
 * as Parcelable or Serializable.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.PaySystemTypes
import java.io.Serializable

/**
 * Every field is nullable, so any key missing from the JSON simply stays null.
 */
@Parcelize
data class PaySystem(
	@SerializedName("order") val order: Int?,
	@SerializedName("cardType") val cardType: CardTypes?,
	@SerializedName("cardPaySystemValue") val cardPaySystemValue: String?,
	@SerializedName("type") val type: PaySystemTypes?,
	@SerializedName("comment") val comment: String?
): Parcelable, Serializable
