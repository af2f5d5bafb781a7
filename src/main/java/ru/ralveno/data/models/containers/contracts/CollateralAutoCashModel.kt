/*
 * Holds an optional auto-cash status and its end date, with the date kept as a raw string. The
 * class is both Parcelable and Serializable.
 */
package ru.ralveno.data.models.containers.contracts

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollateralAutoCashModel(
    @SerializedName("status")
    val status: AutoCashStatus? = null,
    @SerializedName("endDate")
    val endDate: String? = null
) : Parcelable, Serializable
