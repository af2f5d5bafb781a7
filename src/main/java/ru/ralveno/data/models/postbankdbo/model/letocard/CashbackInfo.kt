/*
 * Holds card cashback state as data parsed by Gson that can also be passed between Android
 * components as Parcelable or Serializable. It carries a condition code, a summary of accrued
 * bonuses with upcoming payouts, and banner text. The nested types only hold data, and the single
 * behaviour turns the condition string into an active flag.
 */
package ru.ralveno.data.models.postbankdbo.model.letocard

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Every nested type also implements Parcelable and Serializable, so a whole CashbackInfo,
 * including its summary, payouts and banner, can be written either way.
 */
@Parcelize
data class CashbackInfo(
    @SerializedName("condition") val condition: String? = null,
    @SerializedName("summary") val summary: Summary? = null,
    @SerializedName("bannerInfo") val bannerInfo: BannerInfo? = null
) : Parcelable, Serializable {

    @Parcelize
    data class AdditionalInfo(
        @SerializedName("mainLabel") val mainLabel: String = "",
        @SerializedName("subLabel") val subLabel: String = ""
    ) : Parcelable, Serializable

    @Parcelize
    data class BannerInfo(
        @SerializedName("title") val title: String = "",
        @SerializedName("additionalInfo") val additionalInfo: AdditionalInfo? = null
    ) : Parcelable, Serializable

    @Parcelize
    data class Payout(
        @SerializedName("sum") val sum: Double? = null,
        @SerializedName("payDate") val payDate: Date? = null
    ) : Parcelable, Serializable

    @Parcelize
    data class Summary(
        @SerializedName("accruedBonuses") val accruedBonuses: Double = 0.0,
        @SerializedName("nextPayoutList") val nextPayoutList: List<Payout>? = null
    ) : Parcelable, Serializable

    fun isCashbackActive(): Boolean? {
        // The result has three states: null if condition is null or unlisted, true for each listed
        // ACTIVE_ code, and false for the two INACTIVE_ codes. For example, "ACTIVE_MAX_CASHBACK"
        // gives true and an unknown code gives null.
        return when (condition ?: return null) {
            "ACTIVE_CASHBACK_FULL",
            "ACTIVE_CASHBACK_LETO",
            "ACTIVE_CASHBACK_NONE",
            "ACTIVE_CASHBACK", -> true
            "ACTIVE_WITHOUT_CASHBACK_LETO",
            "ACTIVE_WITHOUT_CASHBACK_NONE",
            "ACTIVE_WITHOUT_CASHBACK" -> true
            "ACTIVE_MAX_CASHBACK",
            "ACTIVE_CASHBACK_PUSH" -> true
            "INACTIVE_CASHBACK",
            "INACTIVE_WITHOUT_CASHBACK" -> false
            else -> null
        }
    }

}
