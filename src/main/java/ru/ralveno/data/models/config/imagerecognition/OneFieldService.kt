/*
 * Describes a service by id, name and a plain list of field-name strings, set directly or read
 * from a Gson JsonObject with the same key handling as FullDocService, minus a document kind.
 */
package ru.ralveno.data.models.config.imagerecognition

import android.os.Parcelable
import com.google.gson.JsonObject
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OneFieldService(var serviceId: String = "",
                           var serviceName: String = "",
                           var mFields: MutableList<String>? = null) : Parcelable, Serializable {

    val fields: List<String>?
        get() = mFields

    /**
     * A missing key, JSON null or non-primitive value keeps that name or id empty; a null
     * sourceObject also leaves mFields null.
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
            // Set before the key check, so {"serviceId":"a"} yields an empty list, not null.
            mFields = ArrayList()
            if (sourceObject.has(JSON_KEY_FIELDS)) {
                sourceObject.get(JSON_KEY_FIELDS)
                        ?.takeIf { it.isJsonArray }
                        ?.asJsonArray?.let {
                            for (i in 0 until it.size()) {
                                // Gson's asString throws for an object or JSON null element,
                                // aborting the whole constructor.
                                mFields?.add(it[i].asString)
                            }
                        }
            }
        }
    }

    companion object {

        private const val JSON_KEY_SERVICE_ID = "serviceId"
        private const val JSON_KEY_SERVICE_NAME = "serviceName"
        private const val JSON_KEY_FIELDS = "fields"
    }
}
