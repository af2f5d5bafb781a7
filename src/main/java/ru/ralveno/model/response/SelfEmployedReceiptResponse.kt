/*
 * Holds one receipt as Gson maps it from JSON, with every field a nullable string, so a key
 * missing from the payload leaves that field null.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties so the receipt can pass
 * through a Bundle, while Serializable allows Java serialization.
 */
@Parcelize
data class SelfEmployedReceiptResponse(
    @SerializedName("customerInn") val customerInn: String?,
    @SerializedName("dateTime") val dateTime: String?,
    @SerializedName("incomeType") val incomeType: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("receiptId") val receiptId: String?,
    @SerializedName("serviceName") val serviceName: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("sum") val sum: String?
) : Parcelable, Serializable
