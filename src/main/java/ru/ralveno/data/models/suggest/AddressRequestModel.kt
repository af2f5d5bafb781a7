/*
 * Request body that Gson serializes for an address query, carrying a result count and optional
 * bounds.
 */
package ru.ralveno.data.models.suggest

import com.google.gson.annotations.SerializedName

data class AddressRequestModel(
    @SerializedName("query")
    val query: String,
    @SerializedName("count")
    val count: Int,
    @SerializedName("from_bound")
    val fromBound: Bound?,
    @SerializedName("to_bound")
    val toBound: Bound?
) {
    /**
     * Each bound serializes as an object with a single value key.
     */
    data class Bound(
        @SerializedName("value")
        val value: String,
    )
}
