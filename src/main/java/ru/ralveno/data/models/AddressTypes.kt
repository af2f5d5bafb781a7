/*
 * Address kinds: @SerializedName maps the JSON strings for Gson, and value exposes the same string
 * to code.
 */
package ru.ralveno.data.models

import com.google.gson.annotations.SerializedName

enum class AddressTypes(val value: String) {
    @SerializedName("registration")
    REGISTRATION("registration"),
    @SerializedName("living")
    LIVING("living"),
    @SerializedName("other")
    OTHER("other")
}
