/*
 * Gson-mapped subway point of interest, a city or a station by its type; Gson leaves latLng and
 * sortOrder null when their keys are absent.
 */
package ru.ralveno.data.model.subway

import com.google.gson.annotations.SerializedName

data class PoiSubwayItem(
    @SerializedName("type")
    val type: PoiSubwayItemType,
    @SerializedName("id")
    val id: Int,
    @SerializedName("color")
    val color: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("latlng")
    val latLng: String? = null,
    @SerializedName("sortOrder")
    val sortOrder: Int? = null
)
