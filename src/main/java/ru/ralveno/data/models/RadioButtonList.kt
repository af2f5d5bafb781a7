/*
 * Groups radio-button options under an optional header; the list itself and each entry in it may
 * be null, so readers must handle both.
 */
package ru.ralveno.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RadioButtonList(
    @SerializedName("header")
    val header: String?,
    @SerializedName("elements")
    val elements: List<RadioButtonElement?>?,
) : Parcelable, Serializable
