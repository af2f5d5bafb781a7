/*
 * Holds a key id and an actions flag, read by Gson and passed as Parcelable or Serializable.
 */
package ru.ralveno.data.models.containers.contracts.card

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class IssuePlastic(
    @SerializedName("keyId")
    val keyId: String,
    @SerializedName("actions")
    val actions: Boolean
) : Parcelable, Serializable
