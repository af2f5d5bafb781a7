/*
 * Wraps a list of receipt entries so it can be read from JSON and written to a Parcel.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The list itself and each of its elements may be null.
 */
@Parcelize
data class ReceiptsResponse(
    @SerializedName("receipts")
    val receipts: List<SelfEmployedReceiptListResponse?>?
) : Parcelable, Serializable
