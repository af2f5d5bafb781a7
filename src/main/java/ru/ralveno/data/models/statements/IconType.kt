/*
 * Two-valued icon kind that Gson maps from lowercase JSON keys and that can be passed as a
 * Parcelable.
 */
package ru.ralveno.data.models.statements

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
enum class IconType(val key: String) : Parcelable {
    @SerializedName("success")
    SUCCESS("success"),

    @SerializedName("error")
    ERROR("error");

    companion object {
        /**
         * Matches the key ignoring case, and null or unknown keys fall back to SUCCESS: "ERROR"
         * gives ERROR, while "warn" gives SUCCESS.
         */
        fun fromKey(key: String?) =
            values().firstOrNull { it.key.equals(key, true) } ?: SUCCESS
    }
}
