/*
 * Route parsed by Gson: a reference type plus parameters, with getters that turn nulls into safe
 * defaults.
 */
package ru.ralveno.data.models.deeplink

import com.google.gson.annotations.SerializedName

import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType

data class Route(
    @SerializedName("type")
    val type: ReferenceType?,
    @SerializedName("params")
    private val params: List<ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter>?
) {

    /**
     * Returns an empty list when params was missing or null in the JSON.
     */
    val parameters: List<ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter>
        get() = params ?: emptyList()
    val typeSafe: ReferenceType get() = type ?: ReferenceType.UNDEFINED

    /**
     * Differs from the products_showcase Parameter held by params; reads lowercase or capitalised
     * keys.
     */
    data class Parameter(
        @SerializedName(value = "name", alternate = ["Name"])
        val name: String,
        @SerializedName(value = "value", alternate = ["Value"])
        val value: String
    )

}
