/*
 * Pairs one step's text with an integer order value, read by Gson and Parcelable.
 */
package ru.ralveno.data.models.products

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IZPStep(
    @SerializedName("text")
    val text: String,
    @SerializedName("order")
    val order: Int
):Parcelable
