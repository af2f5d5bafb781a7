/*
 * One parcelable rate-info line: text that may carry an HTML font tag, plus its dot colour.
 */
package ru.ralveno.calculate.ui.deposit.detail.rate_info.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositDetailRateInfoItemUIModel(
    val infoText: String,
    val dotColor: String,
) : Parcelable
