/*
 * Holds the email verification status read from JSON: the resend limit and interval, a
 * blocked-timer value, optional screen settings and a ttl.
 */
package ru.ralveno.profile.data.models.email

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class EmailVerificationStatusModel(
    @SerializedName("maxResendAttempts") val maxResendAttempts: Int,
    @SerializedName("resendInterval") val resendInterval: Int,
    @SerializedName("resendTimerBlocked") val resendTimerBlocked: Int?,
    @SerializedName("screenSettings") val screenSettings: EmailVerificationStatusScreenSettings?,
    @SerializedName("ttl") val ttl: Int
) : Parcelable, Serializable
