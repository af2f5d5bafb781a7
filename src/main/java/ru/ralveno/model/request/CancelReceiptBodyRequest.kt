/*
 * Carries the code and receipt id that form the JSON body of a receipt cancellation request.
 */
package ru.ralveno.model.request

import com.google.gson.annotations.SerializedName

data class CancelReceiptBodyRequest(@SerializedName("code")      val   code: String,
                                     @SerializedName("receiptId") val   receiptId: String)
