/*
 * Request body pairing the current activity list and region with new ones; all fields default to
 * null, which Gson omits unless it is configured to serialize nulls.
 */
package ru.ralveno.model.request

import com.google.gson.annotations.SerializedName

data class ChangingActivityRequest(
    @SerializedName("currentActivities")
    val currentActivities: List<String>? = null,
    @SerializedName("currentRegion")
    val currentRegion: String? = null,
    @SerializedName("newActivities")
    val newActivities: List<String>? = null,
    @SerializedName("newRegion")
    val newRegion: String? = null
)
