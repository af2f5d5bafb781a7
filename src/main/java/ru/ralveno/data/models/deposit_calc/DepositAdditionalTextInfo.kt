/*
 * Wraps a single string read by Gson from the JSON key "text".
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositAdditionalTextInfo(
    @SerializedName("text")
    val text: String
) : Parcelable
