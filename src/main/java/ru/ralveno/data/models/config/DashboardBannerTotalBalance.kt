/*
 * Holds a total-balance dashboard banner. Gson reads it from the keys mainLabel, alert and
 * totalBalance, and @Parcelize lets it travel as a Parcelable.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.MoneyModel

/**
 * totalBalance is nullable and mutable, and the two banner flags default to false unless they are
 * passed or set.
 */
@Parcelize
data class DashboardBannerTotalBalance(
    @SerializedName("mainLabel") val mainLabel: String,
    @SerializedName("alert") val alert: Boolean,
    @SerializedName("totalBalance") var totalBalance: List<MoneyModel>?,
    var isPaymentCalendarBanner: Boolean = false,
    var isMultibonusBanner: Boolean = false
) : BaseDashboardBanner(), Parcelable
