/*
 * Text block with an optional order number, read from JSON by Gson and passable as Parcelable or
 * Serializable.
 */
package ru.ralveno.data.models.statements

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Paragraph(
    @SerializedName("order") val order: Int?,
    @SerializedName("text") val text: String?
) : Parcelable, Serializable
