/*
 * Wraps the list of product offers read from a JSON object's "applicationProduct" array, building
 * one ApplicationProductModel per element.
 */
package ru.ralveno.data.models.loan.dbo.loan.order

import com.google.gson.JsonObject

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class ApplicationProductsModel(
    var applicationProduct: MutableList<ApplicationProductModel>? = null
) : BaseModel() {

    constructor(jsonObject: JsonObject?) : this() {
        // Created before reading, so a JSON-built instance holds an empty list rather than null
        // when the array is absent.
        applicationProduct = ArrayList()
        JsonUtils.getJsonArrayOrDefault(
            jsonObject,
            "applicationProduct",
            null
        )?.forEach {
            // Gson's asJsonObject throws if an element is not a JSON object.
            applicationProduct?.add(ApplicationProductModel(it.asJsonObject))
        }
    }
}
