package ru.ralveno.data.model.subway

import com.google.gson.annotations.SerializedName

/**
 * Class represents the related City subway line.
 *
 * @property id Id
 * @property sortOrder Sort order
 * @property color Color
 * @property stationList Stations related to the line
 */
data class CitySubwayLineModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("sortOrder")
    val sortOrder: Int = 0,
    @SerializedName("color")
    val color: String? = "",
    @SerializedName("stations")
    val stationList: MutableList<CitySubwayStationModel>? = mutableListOf()
)
