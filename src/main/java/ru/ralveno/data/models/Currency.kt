/*
 * Gson-mapped currency with a code and icon, Parcelable for passing between Android components.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Currency (
    @SerializedName("code") val code: String,
    @SerializedName("icon") val icon: String
) : Parcelable
