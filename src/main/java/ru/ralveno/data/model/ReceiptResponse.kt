/*
 * Receipt data read by Gson, with the same fields as the receipt request model plus a nullable id.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

data class ReceiptResponse(

    @SerializedName("id")
    val id: String?,

    @SerializedName("title")
    val title: String,

    @SerializedName("category")
    val category: String,

    @SerializedName("mcc")
    private val mccCode: String?,

    @SerializedName("imageName")
    val imageName: String,

    @SerializedName("amount")
    val amount: Long,

    @SerializedName("currency")
    val currency: String,

    ) {
    /**
     * Exposes the nullable mcc JSON value as a non-null string, returning an empty string when the
     * key is missing or null.
     */
    val mcc: String
        get() = mccCode ?: ""
}
