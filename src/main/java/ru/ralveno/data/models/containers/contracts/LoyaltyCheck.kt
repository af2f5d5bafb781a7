/*
 * The result of a loyalty check: Gson reads the same balance, loyaltyCode and status keys as
 * Loyalty but decodes code and status into LoyaltyCode and LoyaltyStatus. It adds a list of card
 * type strings and a cashback selection flag, and all fields are nullable.
 */
package ru.ralveno.data.models.containers.contracts

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.personalservices.LoyaltyCode
import ru.ralveno.data.models.personalservices.LoyaltyStatus

@Parcelize
data class LoyaltyCheck(

    @SerializedName("balance")
    val balance: Int?,
    @SerializedName("cardTypeList")
    val cardTypeList: List<String>?,
    @SerializedName("loyaltyCode")
    val loyaltyCode: LoyaltyCode?,
    @SerializedName("status")
    val status: LoyaltyStatus?,
    @SerializedName("cashbackSelection")
    val cashbackSelection: Boolean?
): BaseModel(), Parcelable
