/*
 * Wraps the debt text list read by Gson from the "findOutTheDebt" key.
 */
package ru.ralveno.data.models.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FindOutTheDebtTexts(
    @SerializedName("findOutTheDebt") val findOutTheDebt: List<DebtTextModel>
) : Parcelable, Serializable
