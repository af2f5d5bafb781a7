/*
 * Pairs an operation id with a one-time code; Gson maps the same-named JSON keys, and both may be
 * null.
 */
package ru.ralveno.data.models.otp

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class OtpModel(
    @SerializedName("operationId") val operationId: String?,
    @SerializedName("otp") val otp: String?
): Parcelable
