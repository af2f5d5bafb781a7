package ru.ralveno.data.model.subway

import com.google.gson.annotations.SerializedName

/**
 * Class represents the response model for getting cities and subway stations from the API.
 *
 * @property metro Metro
 */
data class CitiesAndSubwayStationResponseModel(
    @SerializedName("metro")
    val metro: MetroModel = MetroModel()
)
