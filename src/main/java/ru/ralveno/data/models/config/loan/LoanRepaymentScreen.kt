/*
 * Carries the repayment screen's deposit banner settings, read by Gson from the matching keys and
 * passed between Android components as a Parcelable.
 */
package ru.ralveno.data.models.config.loan

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Unlike the other loan models here, it does not extend BaseModel, and every banner field is
 * required by its Kotlin type.
 */
@Parcelize
data class LoanRepaymentScreen(
    @SerializedName("depositBannerEnable") val depositBannerEnable: Boolean,
    @SerializedName("depositBannerTitle") val depositBannerTitle: String,
    @SerializedName("depositBannerProductCode") val depositBannerProductCode: String,
    @SerializedName("depositBannerDays") val depositBannerDays: Int,
    @SerializedName("depositBannerMinSum") val depositBannerMinSum: Int,
    @SerializedName("depositBannerDescription") val depositBannerDescription: String,
): Parcelable
