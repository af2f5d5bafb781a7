/*
 * Wraps the sourceOfFunds block of parameter fields, which stays null when the response has no
 * such key.
 */
package ru.ralveno.data.models.loan

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ParamsFields(
    @SerializedName("sourceOfFunds") val sourceOfFunds: SourceOfFunds? = null
) : Parcelable
