/*
 * Gson model of a pension transfer application: the applicant's snils, the pfr code and name, a
 * nested Address for the client, and the birth country and region; snils and birthRegionName may
 * be null.
 */
package ru.ralveno.esia.data.models.response.pension

import com.google.gson.annotations.SerializedName

import ru.ralveno.esia.data.models.response.Address

data class PensionTransferApplication(
    @field:SerializedName("snils")
    val snils: String?,
    @field:SerializedName("pfrCode")
    val pfrCode: String,
    @field:SerializedName("pfrName")
    val pfrName: String,
    @field:SerializedName("clientAddress")
    val clientAddress: Address,
    @field:SerializedName("birthCountryCode")
    val birthCountryCode: String,
    @field:SerializedName("birthRegionCode")
    val birthRegionCode: String,
    @field:SerializedName("birthRegionName")
    val birthRegionName: String?
)
