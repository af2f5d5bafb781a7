/*
 * Gson-parsed option pairing display text with an Int value, made Parcelable through Parcelize.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * isCheck has no SerializedName, so Gson matches it by its field name.
 */
@Parcelize
data class DepositLength(
    @SerializedName("text")
    val text: String,
    @SerializedName("value")
    val value: Int,
    val isCheck: Boolean = false
) : Parcelable
