/*
 * A Parcelable and Serializable pair of a Float rate and its text, filled by Gson from the keys
 * rate and text.
 */
package ru.ralveno.data.models.containers.contracts

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class InterestDetailsInfoModel(
    @SerializedName("rate")
    val rate: Float,
    @SerializedName("text")
    val text: String
) : Parcelable, Serializable
