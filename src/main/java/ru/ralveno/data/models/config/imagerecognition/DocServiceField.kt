/*
 * Holds one pairing of a service field id with a form field id, either passed directly or read
 * from a Gson JsonObject; both ids default to empty strings.
 */
package ru.ralveno.data.models.config.imagerecognition

import android.os.Parcelable
import com.google.gson.JsonObject
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocServiceField(var serviceFieldId: String = "",
                           var formFieldId: String = "") : Parcelable, Serializable {

    /**
     * A null object, a missing key, a JSON null or a non-primitive value leaves that id empty; a
     * number or boolean is stored as its string form.
     */
    constructor(sourceObject: JsonObject?) : this() {
        sourceObject?.let {
            if (sourceObject.has(JSON_KEY_SERVICE_FIELD_ID)) {
                sourceObject.get(JSON_KEY_SERVICE_FIELD_ID)
                        ?.takeIf { it.isJsonPrimitive }
                        ?.let { serviceFieldId = it.asString }
            }
            if (sourceObject.has(JSON_KEY_FORM_FIELD_ID)) {
                sourceObject.get(JSON_KEY_FORM_FIELD_ID)
                        ?.takeIf { it.isJsonPrimitive }
                        ?.let { formFieldId = it.asString }
            }
        }
    }

    companion object {

        private const val JSON_KEY_SERVICE_FIELD_ID = "serviceFieldId"
        private const val JSON_KEY_FORM_FIELD_ID = "formFieldId"
    }
}
