/*
 * Holds the total-balance settings response as Gson-mapped fields, and is parcelable so it can be
 * passed between Android components.
 */
package ru.ralveno.data.models.products.total_balance

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.MoneyModel

/**
 * Every parameter has a default, so absent JSON keys leave an empty balance list and null
 * sections.
 */
@Parcelize
data class TotalBalanceSettingsResponseModel(
    @SerializedName("totalBalance")
    val totalBalance: List<MoneyModel> = emptyList(),
    @SerializedName("bannerSettings")
    val bannerSettings: TotalBalanceBannerSettingsResponseModel? = null,
    @SerializedName("mainCategory")
    val mainCategory: TotalBalanceCategoryResponseModel? = null,
    @SerializedName("subCategory")
    val subCategory: TotalBalanceCategoryResponseModel? = null,
    @SerializedName("inaccessibilityMessage")
    val inaccessibilityMessage: String? = null,
) : Parcelable
