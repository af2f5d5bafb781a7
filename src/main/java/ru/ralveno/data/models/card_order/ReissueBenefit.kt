/*
 * Holds one reissue benefit's texts and nullable order, read by Gson and passed between Android
 * components as Parcelable or Serializable.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReissueBenefit(
    @SerializedName("mainText") val mainText: String?,
    @SerializedName("secondaryText") val secondaryText: String?,
    @SerializedName("order") val order: Int?
): Parcelable,
    Serializable
