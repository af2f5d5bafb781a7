/*
 * Carries the link and receiptId that Gson reads from a bill response, and can be passed on as
 * Parcelable or Serializable.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelfEmployedMakeBillResponse(
    @SerializedName("link")
    val link: String,
    @SerializedName("receiptId")
    val receiptId: String
) : Parcelable, Serializable
