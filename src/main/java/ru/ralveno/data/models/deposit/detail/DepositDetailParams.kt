/*
 * Bundles a deposit's sum, term, rate and code with an optional draft id and a callback that
 * launches an Intent.
 */
package ru.ralveno.data.models.deposit.detail

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositDetailParams(
    val sum: Long,
    val durationNote: String,
    val durationValue: Int,
    val rate: String,
    val depositCode: String,
    val draftId: String? = null,
    val startForResult: (Intent) -> Unit,
) : Parcelable
