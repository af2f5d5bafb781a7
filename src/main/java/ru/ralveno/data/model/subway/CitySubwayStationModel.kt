package ru.ralveno.data.model.subway

import com.google.gson.annotations.SerializedName

/**
 * Class represents a subway station of the City.
 *
 * @property id Id
 * @property sortOrder Sort order
 * @property name Name
 * @property latlng Coordinates
 */
data class CitySubwayStationModel(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("sortOrder")
    var sortOrder: Int = 0,
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("latlng")
    var latlng: String? = ""
)
