/*
 * Gson-parsed term with a key, display text and sortOrder, made Parcelable through Parcelize.
 */
package ru.ralveno.data.models.deposit_calc

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * enabled is the only var, so it can be toggled after parsing; changing it also changes equals and
 * hashCode results.
 */
@Parcelize
data class DepositTerm(
    @SerializedName("enabled")
    var enabled: Boolean,
    @SerializedName("key")
    val key: String,
    @SerializedName("sortOrder")
    val sortOrder: Int,
    @SerializedName("text")
    val text: String
) : Parcelable
