/*
 * Carries a tax period, its sum and due date as strings, all declared non-null, unlike the receipt
 * model.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelfEmployedTaxInfoResponse(
    @SerializedName("period") val period: String,
    @SerializedName("sum") val sum: String,
    @SerializedName("dueDate") val dueDate: String
) : Parcelable, Serializable
