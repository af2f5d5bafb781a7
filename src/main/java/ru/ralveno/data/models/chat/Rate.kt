/*
 * Gson-mapped, Parcelable record of whether rating is available for a chat; the raw sender string
 * stays private and is exposed only as a RateFrom.
 */
package ru.ralveno.data.models.chat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Rate(
    @SerializedName("rateAvailable") val rateAvailable: Boolean,
    @SerializedName("chatId") val chatId: String,
    @SerializedName("from") private val from: String?
) : Parcelable {

    /**
     * Recomputed on each read; a null from becomes "" and so UNKNOWN, while "Bot" gives BOT.
     */
    val fromType: RateFrom
        get() = RateFrom.fromType(from ?: "")
}
