/*
 * Holds a base URL and a list of template names. The secondary constructor fills them from a Gson
 * JsonObject, and the object can be passed between Android components as a Parcelable.
 */
package ru.ralveno.data.models.promo

import android.os.Parcelable

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import kotlinx.parcelize.Parcelize

import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Deprecated(
    "нужно использовать дто из Api"
)
@Parcelize
class PromoTemplatesModel(
    var templateList: MutableList<String>? = null,
    var baseURL: String? = null
) : BaseModel(), Parcelable {

    @Suppress("DEPRECATION")
    constructor(sourceObject: JsonObject?): this() {
        baseURL = JsonUtils.getStringOrDefault(sourceObject, "baseURL", "")
        val promoTemplates = JsonUtils.getJsonArrayOrDefault(sourceObject, "templateList", null)
        // The list is replaced with a new empty list before filtering, so after this constructor
        // it is non-null even when the array is absent.
        templateList = mutableListOf()
        // Only string primitives are taken as template names
        promoTemplates?.forEach { template ->
            if (template != null
                && !template.isJsonNull
                && template.isJsonPrimitive
                && (template as JsonPrimitive).isString
            ) {
                templateList?.add(template.asString)
            }
        }
    }

    override fun describeContents() = 0
}
