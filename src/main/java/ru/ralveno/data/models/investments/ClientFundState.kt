/*
 * Order states for a fund. SerializedName maps lowercase JSON values for Gson, for example
 * "purchased" to PURCHASED.
 */
package ru.ralveno.data.models.investments

import com.google.gson.annotations.SerializedName

@Suppress("unused")
enum class ClientFundState {
    @SerializedName("processing")
    IN_PROGRESS,

    @SerializedName("purchased")
    PURCHASED,

    @SerializedName("sold")
    SOLD,

    @SerializedName("declined")
    DECLINED,

    @SerializedName("unknown")
    UNKNOWN
}
