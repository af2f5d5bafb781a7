/*
 * Holds one payment calendar as Gson reads it from JSON, with each property bound to the key in
 * its SerializedName and the payments and tooltip nested as their own models.
 */
package ru.ralveno.data.models.payment_calendar

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties, so the nested Payment and
 * ToolTip types must be parcelable too. The null default for inaccessibilityMessage applies to
 * Kotlin callers.
 */
@Parcelize
data class PaymentCalendarModel(

    @SerializedName("agreementId")
    val agreementId: String,

    @SerializedName("buttonName")
    val buttonName: String,

    @SerializedName("buttonSubLabel")
    val buttonSubLabel: String,

    @SerializedName("mainLabel")
    val mainLabel: String,

    @SerializedName("paymentDateLabel")
    val paymentDateLabel: String?,

    @SerializedName("payments")
    val payments: List<Payment>,

    @SerializedName("recommendedAmount")
    val recommendedAmount: Double,

    @SerializedName("recommendedAmountLabel")
    val recommendedAmountLabel: String,

    @SerializedName("remains")
    val remains: Double,

    @SerializedName("remainsLabel")
    val remainsLabel: String,

    @SerializedName("serviceId")
    val serviceId: String,

    @SerializedName("tooltip")
    val tooltip: ToolTip,

    @SerializedName("inaccessibilityMessage")
    val inaccessibilityMessage: String? = null
) : Parcelable, Serializable
