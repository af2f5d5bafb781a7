/*
 * Describes a single card in the total-balance data. Gson maps it from JSON, and it is Parcelable
 * so it can be handed between screens.
 */
package ru.ralveno.data.models.products.total_balance

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TotalBalanceCardResponseModel(
    @SerializedName("cardAmount")
    val cardAmount: Long = 0,
    @SerializedName("cardNo")
    val cardNo: String = "",
    @SerializedName("displayName")
    val displayName: String = "",
    @SerializedName("imageName")
    val imageName: String = "",
    @SerializedName("paymentSystem")
    val paymentSystem: String = ""
) : Parcelable
