/*
 * Describes a dashboard banner that Gson builds from JSON through the SerializedName keys, with a
 * nested bonus block that can also be written to a Parcel; the banner passes the MULTI_BONUS type
 * to its base class.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * This banner passes an explicit type to BaseDashboardBanner, while the other banner models here
 * use its no-argument constructor.
 */
@Parcelize
data class DashboardBannerMultiBonus(
    @SerializedName("mainLabel")
    val mainLabel: String,
    @SerializedName("multibonus")
    val multiBonus: MultiBonus,
) : BaseDashboardBanner(TopHorizontalBannerType.MULTI_BONUS) {
    /**
     * Only status is non-nullable, so every other field may be missing, and the JSON key text
     * fills statusDescription.
     */
    @Parcelize
    data class MultiBonus(
        @SerializedName("status")
        val status: String,
        @SerializedName("title")
        val title: String?,
        @SerializedName("buttonName")
        val buttonName: String?,
        @SerializedName("mb")
        val mb: String?,
        @SerializedName("balance")
        val balance: String?,
        @SerializedName("text")
        val statusDescription: String?,
        @SerializedName("payDate")
        val payDate: String?,
        @SerializedName("bonusSum")
        val bonusSum: String?,
        @SerializedName("cashbackSelection")
        val cashbackSelection: Boolean?,
        @SerializedName("isCategorical")
        val isCategorical: Boolean?
    ) : Parcelable
}
