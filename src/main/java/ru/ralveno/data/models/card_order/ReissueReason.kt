/*
 * Holds one reissue reason sent by the server: a code and the text shown for it.
 */
package ru.ralveno.data.models.card_order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * showWarning and order are boxed nullable types, so a missing key leaves them null rather than
 * false or zero.
 */
@Parcelize
data class ReissueReason(

    @SerializedName("reasonCode")
    val reasonCode: String,
    @SerializedName("reasonDescription")
    val reasonDescription: String,
    @SerializedName("showWarning")
    val showWarning: Boolean?,
    @SerializedName("order")
    val order: Int?
) : Parcelable, Serializable
