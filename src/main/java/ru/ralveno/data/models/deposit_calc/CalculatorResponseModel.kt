/*
 * Gson decodes the top-level calculator response into this class: one CalcSettings plus a list of
 * DepositInfo entries.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so every nested type must also be Parcelable.
 */
@Parcelize
data class CalculatorResponseModel(
    @SerializedName("calcSettings")
    val calcSettings: CalcSettings,
    @SerializedName("depositInfo")
    val depositInfo: List<DepositInfo>
) : Parcelable
