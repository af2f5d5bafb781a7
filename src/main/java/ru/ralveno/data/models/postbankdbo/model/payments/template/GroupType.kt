/*
 * Template group kinds, mapped from JSON by their serialized names, with a lookup that falls back
 * to COMMON.
 */
package ru.ralveno.data.models.postbankdbo.model.payments.template

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmStatic

import kotlinx.parcelize.Parcelize

@Parcelize
enum class GroupType : Serializable, Parcelable {
    @SerializedName("all")
    ALL,

    @SerializedName("subs")
    SUBSCRIPTIONS,

    @SerializedName("auto")
    AUTO,

    @SerializedName("regular")
    REGULAR,

    @SerializedName("common")
    COMMON;

    companion object {
        @JvmStatic
        fun fromString(type: String?): GroupType {
            for (entry in values()) {
                // Matches the constant name, ignoring case, not the serialized name.
                // "subscriptions" gives SUBSCRIPTIONS, but "subs" gives COMMON.
                if (entry.name.equals(type, true)) return entry
            }
            // Reached for null or any unmatched text.
            return COMMON
        }
    }
}
