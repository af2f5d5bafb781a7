/*
 * Parcelable, Gson-mapped draft of a deposit change: a nullable id plus product code, day count
 * and amount.
 */
package ru.ralveno.data.models.deposit

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangeDepositDraft(
    @SerializedName("id")
    val id: String?,

    @SerializedName("productCode")
    val productCode: String,

    @SerializedName("days")
    val days: Int,

    @SerializedName("amount")
    val amount: Long
) : Parcelable
