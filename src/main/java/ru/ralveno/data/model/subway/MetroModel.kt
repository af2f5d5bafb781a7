package ru.ralveno.data.model.subway

import com.google.gson.annotations.SerializedName

/**
 * Class represents the Metro.
 *
 * @property cities City list
 */
data class MetroModel(
    @SerializedName("cities")
    val cities: MutableList<CityModel> = mutableListOf()
)
