/*
 * Gson wrapper for the "applicationList" array, left null when the key is missing.
 */
package ru.ralveno.data.models.config.profile.applications

import com.google.gson.annotations.SerializedName

data class ClientApplicationsModel(
    @SerializedName("applicationList")
    val applicationList: List<ClientApplication>? = null
)
