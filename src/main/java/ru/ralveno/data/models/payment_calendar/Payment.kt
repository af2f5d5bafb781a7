/*
 * Holds one payment-calendar entry mapped by Gson from same-named JSON keys; missing keys leave
 * nulls.
 */
package ru.ralveno.data.models.payment_calendar

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * Both Parcelable and Serializable; paymentDate stays a raw string, with no date parsing here.
 */
@Parcelize
data class Payment(
    @SerializedName("iconImage") val iconImage: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("paymentSum") val paymentSum: Double?,
    @SerializedName("paymentDate") val paymentDate: String?
): Parcelable, Serializable
