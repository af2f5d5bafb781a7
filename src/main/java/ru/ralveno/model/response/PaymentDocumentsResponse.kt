/*
 * Holds a payment-documents response that Gson builds from JSON, matching fields by the keys given
 * in @SerializedName. The outer response and each nested document implement both Parcelable and
 * Serializable, so a parsed response can be passed in Android bundles or through Java
 * serialization without conversion.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentDocumentsResponse(
    @SerializedName("documentList")
    val documentList: List<Document>
                                   ) : Parcelable, Serializable
{
    // Each Document maps one JSON object. Most values stay as raw strings, amount included;
    // dueDate is turned into a Date by the Gson instance's date handling, and sourceId is read as
    // a Long.
    @Parcelize
    data class Document(
        @SerializedName("type") val type: String,
        @SerializedName("address") val address: String,
        @SerializedName("amount") val amount: String,
        @SerializedName("code101") val code101: String,
        @SerializedName("code106") val code106: String,
        @SerializedName("code107") val code107: String,
        @SerializedName("code110") val code110: String,
        @SerializedName("documentIndex") val documentIndex: String,
        @SerializedName("fullName") val fullName: String,
        @SerializedName("inn") val inn: String,
        @SerializedName("kbk") val kbk: String,
        @SerializedName("oktmo") val oktmo: String,
        @SerializedName("recipient") val recipient: String,
        @SerializedName("recipientAccountNumber") val recipientAccountNumber: String,
        @SerializedName("recipientBankAccountNumber") val recipientBankAccountNumber: String,
        @SerializedName("recipientBankBik") val recipientBankBik: String,
        @SerializedName("recipientBankName") val recipientBankName: String,
        @SerializedName("recipientInn") val recipientInn: String,
        @SerializedName("recipientKpp") val recipientKpp: String,
        @SerializedName("dueDate") val dueDate: Date,
        @SerializedName("createTime") val createTime: String,
        @SerializedName("sourceId") val sourceId: Long
                           ) : Parcelable, Serializable
    {
        object Type
    }
}
