/*
 * Deprecated Parcelable base for verification models. Subclasses supply type from the nested enum.
 * toString returns an empty string unless a subclass overrides it, and toJsonObject always returns
 * null.
 */
package ru.ralveno.data.models.verification

import android.os.Parcelable

import com.google.gson.JsonObject

@Deprecated("")
abstract class VerificationModel: Parcelable {

    abstract val type: VerificationType?

    override fun toString(): String {
        return ""
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toJsonObject(): JsonObject? = null

    enum class VerificationType {
        OTP,
        D3S,
        RANDOM_AMOUNT,
        NONE
    }
}
