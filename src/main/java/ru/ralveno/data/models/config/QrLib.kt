/*
 * Gson maps the strings "sber" and "google" to these constants.
 */
package ru.ralveno.data.models.config

import com.google.gson.annotations.SerializedName

enum class QrLib(val key: String) {
    @SerializedName("sber")
    SBER("sber"),

    @SerializedName("google")
    GOOGLE("google")
}
