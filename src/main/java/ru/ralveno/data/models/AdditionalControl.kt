/*
 * Gson-mapped control entry with an order, an icon, a title and a click value. All of them are
 * nullable, and it can be passed via Parcel or Java serialization.
 */
package ru.ralveno.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalControl(
    @SerializedName("order")
    val order: Int?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("click")
    val click: String?
) : Parcelable, Serializable
