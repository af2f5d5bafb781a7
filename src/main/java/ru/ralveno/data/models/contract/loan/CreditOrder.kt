/*
 * Carries one credit order entry from JSON: amount, icon description, status label and url.
 */
package ru.ralveno.data.models.contract.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the four declared non-null constructor properties.
 */
@Parcelize
data class CreditOrder(
    @SerializedName("creditAmount") val creditAmount: Int,
    @SerializedName("iconDescription") val iconDescription: String,
    @SerializedName("statusLabel") val statusLabel: String,
    @SerializedName("url") val url: String
) : Parcelable, Serializable
