/*
 * Describes a recognition service by id, name, optional document kind and a list of
 * DocServiceField pairings, set directly or read from a Gson JsonObject. The JSON constructor
 * reads the scalar keys first, then turns each array element into a DocServiceField.
 */
package ru.ralveno.data.models.config.imagerecognition

import android.os.Parcelable
import com.google.gson.JsonObject
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class FullDocService(var serviceId: String = "",
                          var serviceName: String = "",
                          var documentKind: String? = null,
                          var mFields: MutableList<DocServiceField>? = null) : Parcelable, Serializable {

    /**
     * Returns the same list object as mFields under a read-only type, so later changes to mFields
     * show here.
     */
    val fields: List<DocServiceField>?
        get() = mFields

    /**
     * A null sourceObject leaves every property at its default, the field list included as null.
     */
    constructor(sourceObject: JsonObject?) : this() {
        sourceObject?.let {
            if (sourceObject.has(JSON_KEY_SERVICE_ID)) {
                sourceObject.get(JSON_KEY_SERVICE_ID)
                        ?.takeIf { it.isJsonPrimitive }
                        ?.let { serviceId = it.asString }
            }
            if (sourceObject.has(JSON_KEY_SERVICE_NAME)) {
                sourceObject.get(JSON_KEY_SERVICE_NAME)
                        ?.takeIf { it.isJsonPrimitive }
                        ?.let { serviceName = it.asString }
            }

            documentKind = JsonUtils.getStringOrDefault(sourceObject, JSON_KEY_DOCUMENT_KIND, null)

            // Created before the key check, so any non-null source gives an empty list, not null,
            // when "fields" is absent or not an array.
            mFields = ArrayList()
            if (sourceObject.has(JSON_KEY_FIELDS)) {
                sourceObject.get(JSON_KEY_FIELDS)
                        ?.takeIf { it.isJsonArray }
                        ?.asJsonArray?.let {
                            it.forEach {
                                // Each element must be a JSON object, or Gson's asJsonObject
                                // throws.
                                mFields?.add(DocServiceField(it.asJsonObject))
                            }
                        }
            }
        }
    }

    companion object {

        private const val JSON_KEY_SERVICE_ID = "serviceId"
        private const val JSON_KEY_SERVICE_NAME = "serviceName"
        private const val JSON_KEY_FIELDS = "fields"
        private const val JSON_KEY_DOCUMENT_KIND = "documentKind"
    }
}
