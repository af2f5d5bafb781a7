/*
 * Holds a label with its list of ParamField options for the source of funds; values defaults to an
 * empty list.
 */
package ru.ralveno.data.models.loan

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class SourceOfFunds(
    @SerializedName("label") val label: String? = null,
    @SerializedName("values") val values: List<ParamField> = listOf()
) : Parcelable
