/*
 * Holds a tooltip that Gson reads from JSON: a name and text, plus an optional header and Benefit
 * that may be null. Parcelization lets it travel in Android bundles.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Tooltip(
    @SerializedName("name")
    val name: String,
    @SerializedName("descriptionHeader")
    val descriptionHeader: String?,
    @SerializedName("text")
    val text: String,
    @SerializedName("benefit")
    val benefit: Benefit?,
) : Parcelable, Serializable
