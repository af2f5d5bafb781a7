/*
 * Mirrors ReceiptsResponse, but Gson reads the list from "receiptsListOffline" and its elements
 * are the offline receipt type.
 */
package ru.ralveno.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * The list and its elements are both nullable.
 */
@Parcelize
data class ReceiptsResponseOffline(
    @SerializedName("receiptsListOffline")
    val receiptsListOffline : List<SelfEmployedReceiptListResponseOffline?>?
): Parcelable, Serializable
