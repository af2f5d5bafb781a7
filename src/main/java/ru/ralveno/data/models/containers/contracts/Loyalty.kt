/*
 * Holds a loyalty balance, code and status as raw nullable values decoded by Gson, so absent keys
 * stay null; Parcelize generates the parceling.
 */
package ru.ralveno.data.models.containers.contracts

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class Loyalty(

    @SerializedName("balance")
    val balance: Int?,
    @SerializedName("loyaltyCode")
    val loyaltyCode: String?,
    @SerializedName("status")
    val status: String?
): BaseModel(), Parcelable
