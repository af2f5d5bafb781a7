/*
 * Card design entry read by Gson, with its type, order number, name and optional image info,
 * passable in a Parcel.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardDesign(
    @SerializedName("type")
    val type: DesignTypes,
    @SerializedName("order")
    val order: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("imageInfo")
    val imageInfo: List<String>?
) : Parcelable
