/*
 * Gson model of the notification object nested in ErrorResponseModel; each field is a nullable
 * string that defaults to empty when built from Kotlin.
 */
package ru.ralveno.data.api.error

import com.google.gson.annotations.SerializedName

data class FinalNotification(
        @SerializedName("id")
        val id: String? = "",
        @SerializedName("icon")
        val icon: String? = "",
        @SerializedName("label")
        val label: String? = "",
        @SerializedName("sublabel")
        val sublabel: String? = ""
)
