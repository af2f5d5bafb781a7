/*
 * Gathers one deposit product's data into a single Gson-mapped Parcelable that nests label, rate,
 * text, settings and item objects beside a product code and a sort order.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The banner, advertisement label and predefined settings are declared nullable, so callers must
 * handle their absence; items is the only var, so it can be reassigned after parsing.
 */
@Parcelize
data class DepositInfo(
	@SerializedName("additionalInfoBanner") val additionalInfoBanner: AdditionalInfoBanner?,
	@SerializedName("advertisementLabel") val advertisementLabel: AdvertisementLabel?,
	@SerializedName("defaultDepositSettings") val defaultDepositSettings: DefaultDepositSettings,
	@SerializedName("depositCalculatedInfo") val depositCalculatedInfo: DepositCalculatedInfo,
	@SerializedName("depositConditionsLabel") val depositConditionsLabel: List<DepositConditionsLabel>,
	@SerializedName("depositRateInfo") val depositRateInfo: DepositRateInfo,
	@SerializedName("depositTextInfo") val depositTextInfo: DepositTextInfo,
	@SerializedName("items") var items: List<Item>,
	@SerializedName("predefinedDepositSettings") val predefinedDepositSettings: PredefinedDepositSettings?,
	@SerializedName("productCDRCode") val productCDRCode: String,
	@SerializedName("sortOrder") val sortOrder: Int
) : Parcelable
