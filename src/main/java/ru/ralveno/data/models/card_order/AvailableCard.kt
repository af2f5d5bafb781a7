/*
 * Describes one orderable card product whose fields Gson reads from JSON; as a Parcelable and
 * Serializable it can be passed between Android components.
 */
package ru.ralveno.data.models.card_order

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable
import java.io.Serializable

/**
 * selectedPaymentSystem and showSelectButton are mutable and have no SerializedName; when built in
 * code they default to null and false. benefitsDescription and order are nullable.
 */
@Parcelize
data class AvailableCard(
    @SerializedName("cardProductId")
    val cardProductId: String,
    @SerializedName("cardType")
    val cardType: CardTypes,
    @SerializedName("paySystem")
    val paySystem: PaySystemTypes,
    @SerializedName("productName")
    val productName: String,
    @SerializedName("imageName")
    val imageName: String,
    @SerializedName("payAddImage")
    val payAddImage: String,
    @SerializedName("benefitsDescription")
    val benefitsDescription: BenefitsDescription?,
    @SerializedName("order")
    val order: Int?,
    var selectedPaymentSystem: String? = null,
    var showSelectButton: Boolean = false
) : Parcelable , Serializable
