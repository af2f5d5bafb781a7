package ru.ralveno.data.models.timeline

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data class for any additional direction information.
 */
@Parcelize
data class DirectionAdditionalInfo(
    @SerializedName("imageName")
    val imageName: String? = null,
    @SerializedName("cardNo")
    val cardNo: String? = null,
    @SerializedName("paymentSystem")
    val paymentSystem: String? = null,
    @SerializedName("alienCard")
    val alienCard: Boolean? = false
) : Parcelable
