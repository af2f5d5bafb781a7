/*
 * Parcelable rate-info screen model: the filled-in main rate title and its list of coloured
 * sub-rate items.
 */
package ru.ralveno.calculate.ui.deposit.detail.rate_info.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositDetailRateInfoUIModel(
    val rateTitle: String,
    val additionalInfoList: List<DepositDetailRateInfoItemUIModel>
) : Parcelable
