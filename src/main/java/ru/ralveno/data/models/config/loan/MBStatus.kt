/*
 * Maps the lowercase status strings from JSON onto three enum constants through Gson.
 */
package ru.ralveno.data.models.config.loan

import com.google.gson.annotations.SerializedName

enum class MBStatus {
    @SerializedName("inprogress")
    IN_PROGRESS,
    @SerializedName("expired")
    EXPIRED,
    @SerializedName("accept")
    ACCEPT
}
