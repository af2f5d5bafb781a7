/*
 * Holds a JSON-mapped on/off flag together with its ContractScreenText, and is parcelable through
 * the @Parcelize-generated implementation.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class SecuritizedContract(
    @SerializedName("enabled")
    val enabled: Boolean,

    @SerializedName("contractScreenText")
    val contractScreenText: ContractScreenText,
) : Parcelable
