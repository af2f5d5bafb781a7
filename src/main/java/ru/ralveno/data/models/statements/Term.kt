/*
 * Holds one filter option, made of a filter type, a count kept as text, a display name and a sort
 * order, read from JSON through Gson.
 */
package ru.ralveno.data.models.statements

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

/**
 * The mutable checked flag keeps the selection state and is written to the parcel along with the
 * other constructor properties.
 */
@Parcelize
data class Term(
    @SerializedName("type") val type: FilterType,
    @SerializedName("count") val count: String,
    @SerializedName("name") val name: String,
    @SerializedName("order") val order: Int,
    var checked: Boolean = false
) : Parcelable, Serializable
