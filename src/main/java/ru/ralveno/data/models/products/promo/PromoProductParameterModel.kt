/*
 * Parcelable name/value pair for a promo action, and Gson accepts lowercase or capitalized JSON
 * keys for either field.
 */
package ru.ralveno.data.models.products.promo

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoProductParameterModel(
        @SerializedName(value = "name", alternate = ["Name"])
        val name: String?,
        @SerializedName(value = "value", alternate = ["Value"])
        val value: String?
): Parcelable
