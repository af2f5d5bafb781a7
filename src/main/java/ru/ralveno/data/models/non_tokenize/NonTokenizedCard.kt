/*
 * A single card as Gson parses it, also passable between Android components because @Parcelize
 * generates the Parcelable code from the constructor properties. Only agreeId, paymentSystem and
 * currency are declared nullable.
 */
package ru.ralveno.data.models.non_tokenize

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
data class NonTokenizedCard(
    @SerializedName(value = "agreeId")
    val agreeId: String?,
    @SerializedName(value = "cardUid")
    val cardUid: String,
    @SerializedName(value = "cardNo")
    val cardNumber: String,
    @SerializedName(value = "paySystem")
    val paymentSystem: String?,
    @SerializedName(value = "displayName")
    val displayName: String,
    @SerializedName(value = "balance")
    val balance: String,
    @SerializedName(value = "imageName")
    val imageName: String,
    @SerializedName(value = "currency")
    val currency: String?,
) : BaseModel(), Parcelable
