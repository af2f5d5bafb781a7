/*
 * Carries a list of Code entries read from the JSON key codes, passable as Parcelable or
 * Serializable.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelfEmployedCancelReceiptListResponse(
    @SerializedName("codes")
    val codes: List<Code>
) : Parcelable, Serializable
