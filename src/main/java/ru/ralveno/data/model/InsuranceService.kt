/*
 * Gson model for an insurance service with its sort order, connected service count and connected
 * services.
 */
package ru.ralveno.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON leave these defaults in place.
 */
data class InsuranceService(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("sortOrder")
    val sortOrder: Int = 0,
    @SerializedName("numberOfConnectedServices")
    val numberOfConnectedServices: Int = 0,
    @SerializedName("connectedInsuranceServices")
    val connectedInsuranceServices: List<ConnectedInsuranceService> = emptyList()
) {

}
