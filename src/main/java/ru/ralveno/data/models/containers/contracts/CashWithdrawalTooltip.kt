/*
 * Carries a tooltip's label and comment text from JSON. It is Parcelable, so it can be stored
 * inside CardProductLimit.
 */
package ru.ralveno.data.models.containers.contracts

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CashWithdrawalTooltip(
        @SerializedName("comment")
        val comment: String,
        @SerializedName("label")
        val label: String
) : Parcelable
