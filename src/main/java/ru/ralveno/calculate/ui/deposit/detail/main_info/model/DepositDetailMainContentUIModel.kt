/*
 * Parcelable bundle of label/value rows and the about button's title and enabled flag.
 */
package ru.ralveno.calculate.ui.deposit.detail.main_info.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositDetailMainContentUIModel(
    val list: List<Pair<String, CharSequence>>,
    val aboutButtonTitle: String?,
    val aboutButtonEnabled: Boolean,
) : Parcelable
