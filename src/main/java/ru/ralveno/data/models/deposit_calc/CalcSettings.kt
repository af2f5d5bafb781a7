/*
 * Holds the deposit calculator settings that Gson decodes from JSON, with each property bound to
 * the key named in its SerializedName annotation.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only depositLengthDefault is nullable, so its key may be absent from the JSON.
 */
@Parcelize
data class CalcSettings(
    @SerializedName("depositLength")
    val depositLength: List<DepositLength>,
    @SerializedName("depositLengthDefault")
    val depositLengthDefault: Int?,
    @SerializedName("depositTerms")
    val depositTerms: List<DepositTerm>,
    @SerializedName("displaySettings")
    val displaySettings: DisplaySettings,
    @SerializedName("textLabels")
    val textLabels: TextLabels
) : Parcelable
