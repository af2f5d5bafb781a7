/*
 * Describes one catalogue group read from JSON: its key, name, type and items, plus optional
 * filter groups, preview count and font colours.
 */
package ru.ralveno.data.models.postbankdbo.model.products_showcase

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CatalogueGroup(

    @SerializedName("key") val key: String,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: GroupTypeEnum,
    @SerializedName("items") val items: List<CatalogueItem>,
    @SerializedName("filterGroups") val filterGroups: List<FilterGroup>?,
    @SerializedName("previewItemCount") val previewItemCount: Int?,
    @SerializedName("nameFontColor") val nameFontColor: String? = "#FFFFFF",
    @SerializedName("benefitFontColor") val benefitFontColor: String? = "#FFFFFF",
    var index: Int = 0

) : Parcelable, Serializable
