/*
 * Groups calculator labels, nesting two label objects beside plain strings, so one Gson parse
 * fills the whole tree.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The mainLabel default covers Kotlin callers that omit it; Gson may still leave it null if the
 * key is missing.
 */
@Parcelize
data class TextLabels(
    @SerializedName("allDepositsLabel")
    val allDepositsLabel: AllDepositsLabel,
    @SerializedName("availableDepositsLabel")
    val availableDepositsLabel: String,
    @SerializedName("depositLengthLabel")
    val depositLengthLabel: String,
    @SerializedName("depositValueLabel")
    val depositValueLabel: String,
    @SerializedName("mainLabel")
    val mainLabel: String? = "Подберите вклад",
    @SerializedName("notAvailableDepositsLabel")
    val notAvailableDepositsLabel: NotAvailableDepositsLabel
): Parcelable
