/*
 * Label and text pair for a commission tooltip, read by Gson and parcelable together with
 * Commission.
 */
package ru.ralveno.data.models.product.commission

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommissionTooltip(
    @SerializedName("label")
    val label: String,
    @SerializedName("text")
    val text: String
) : Parcelable, Serializable
