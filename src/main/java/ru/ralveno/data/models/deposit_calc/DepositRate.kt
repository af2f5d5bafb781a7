/*
 * Gson-parsed text with a colour string and an optional newColour, made Parcelable through
 * Parcelize.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * newColour is the only nullable field, so code that reads it must handle its absence.
 */
@Parcelize
data class DepositRate(
    @SerializedName("colour")
    val colour: String,
    @SerializedName("newColour")
    val newColour: String?,
    @SerializedName("text")
    val text: String
) : Parcelable
