/*
 * Identifies a deposit by code and optional draft, flags whether it came from the calculator, and
 * carries a callback that starts an Intent from a Context.
 */
package ru.ralveno.data.models.deposit.detail

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositDetailWithCalcParams(
    val depositCode: String,
    val draftId: String? = null,
    val fromCalc: Boolean = false,
    val startForResult: (Context, Intent) -> Unit,
) : Parcelable
