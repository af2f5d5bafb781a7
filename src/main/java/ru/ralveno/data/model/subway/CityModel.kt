package ru.ralveno.data.model.subway

import com.google.gson.annotations.SerializedName

/**
 * Class represents the City.
 *
 * @property id Id
 * @property sortOrder Sort order
 * @property name Name
 * @property lines List of related subway lines
 */
data class CityModel(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("sortOrder")
    var sortOrder: Int = 0,
    @SerializedName("name")
    var name: String? = "",
    @SerializedName("lines")
    var lines: MutableList<CitySubwayLineModel>? = mutableListOf()
)
