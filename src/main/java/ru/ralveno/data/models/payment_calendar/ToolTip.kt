/*
 * Holds the tooltip texts of a payment calendar, which Gson reads from the keys information,
 * mainLabel and text.
 */
package ru.ralveno.data.models.payment_calendar

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * It implements both interfaces so it can travel inside a parcelled or serialized
 * PaymentCalendarModel.
 */
@Parcelize
data class ToolTip(

    @SerializedName("information")
    val information: String,

    @SerializedName("mainLabel")
    val mainLabel: String,

    @SerializedName("text")
    val text: String
) : Parcelable, Serializable
