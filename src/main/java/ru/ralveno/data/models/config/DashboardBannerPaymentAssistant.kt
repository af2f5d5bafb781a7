/*
 * Models a payment-reminder banner that is parsed from JSON and made Parcelable through Parcelize.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * paymentDate stays a raw String, so any date formatting happens outside this class.
 */
@Parcelize
data class DashboardBannerPaymentAssistant(
    @SerializedName("alert")
    val alert: Boolean,
    @SerializedName("mainLabel")
    val mainLabel: String,
    @SerializedName("paymentDate")
    val paymentDate: String,
    @SerializedName("paymentSum")
    val paymentSum: Double,
) : BaseDashboardBanner(), Parcelable
