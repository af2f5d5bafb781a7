/*
 * Holds a birth place as Gson reads it from a JSON response, with each property bound to the key
 * named in its @SerializedName.
 */
package ru.ralveno.esia.data.models.response

import com.google.gson.annotations.SerializedName

/**
 * Only cityName, pfrCode and place are nullable, and the trailing comments give the JSON type of
 * each key.
 */
data class BirthPlace(

    @SerializedName("countryCode")
    var countryCode: String, // "string"
    @SerializedName("countryName")
    var countryName: String, // "string"
    @SerializedName("cityName")
    var cityName: String?, // "string|null"
    @SerializedName("pfrCode")
    var pfrCode: String?, // "string|null"
    @SerializedName("areaName")
    var areaName: String, // "string"
    @SerializedName("place")
    var place: String? // "string|null"

)
