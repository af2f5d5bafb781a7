/*
 * Holds a type key with a main label and a sublabel read by Gson, and can be passed as either
 * Parcelable or Serializable.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DebtTextModel(
    @SerializedName("type") val type: String,
    @SerializedName("mainLabel") val mainLabel: String,
    @SerializedName("sublabel") val sublabel: String,
) : Parcelable, Serializable
