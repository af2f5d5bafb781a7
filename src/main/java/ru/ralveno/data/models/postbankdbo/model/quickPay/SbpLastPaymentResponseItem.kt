/*
 * Describes one recent payment entry that Gson fills from JSON and Android can pass as a
 * Parcelable.
 */
package ru.ralveno.data.models.postbankdbo.model.quickPay

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from these constructor properties, so any property added
 * here is also written.
 */
@Parcelize
data class SbpLastPaymentResponseItem(

    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("logo")
    val logoName: String,

    @SerializedName("presentationValue")
    val presentationValue: String,

    @SerializedName("account")
    val account: String,

    @SerializedName("spbBankId")
    val spbBankId: String

) : Parcelable
