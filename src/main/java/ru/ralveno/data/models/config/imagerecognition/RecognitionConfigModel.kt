/*
 * Holds a recognition configuration made of two service lists, full-document services and
 * one-field services, built from a Gson JsonObject and passed between Android components as
 * Parcelable or Serializable. The secondary constructor fills both lists from JSON arrays, and
 * every lookup method then scans them in list order and returns on the first match. Lookups by
 * service id compare strings exactly, while the name-based hasService and the two-argument
 * hasFieldForService ignore case. A full-document service maps a form field id to a service field
 * id through DocServiceField entries, while a one-field service lists plain field strings.
 */
package ru.ralveno.data.models.config.imagerecognition

import android.os.Parcelable
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.Serializable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

/**
 * Both lists default to null, so a model made with no arguments answers every lookup with null or
 * false.
 */
@Parcelize
data class RecognitionConfigModel(
    var mFullDocumentServices: List<FullDocService>? = null,
    var mOneFieldServices: List<OneFieldService>? = null
) : Parcelable, Serializable {

    companion object {
        private const val JSON_KEY_FULL_DOC = "fullDocumentServices"
        private const val JSON_KEY_ONE_FIELD = "oneFieldServices"
    }

    /**
     * If sourceObject is null, both lists stay null. Otherwise each list becomes an empty
     * ArrayList even when its key is missing or holds something other than an array. Each array
     * element goes through asJsonObject, which throws for an element that is not a JSON object.
     */
    constructor(sourceObject: JsonObject?) : this() {
        sourceObject?.let {
            mFullDocumentServices = ArrayList()
            if (sourceObject.has(JSON_KEY_FULL_DOC)) {
                val fullDoc: JsonElement? = sourceObject.get(JSON_KEY_FULL_DOC)
                if (fullDoc?.isJsonArray == true) {
                    // The cast to MutableList holds because the field was assigned an ArrayList
                    // just above.
                    fullDoc.asJsonArray.forEach { element ->
                        (mFullDocumentServices as MutableList<FullDocService>?)?.add(FullDocService(element.asJsonObject))
                    }
                }
            }
            mOneFieldServices = ArrayList()
            if (sourceObject.has(JSON_KEY_ONE_FIELD)) {
                val oneField: JsonElement? = sourceObject.get(JSON_KEY_ONE_FIELD)
                if (oneField?.isJsonArray == true) {
                    oneField.asJsonArray.forEach { element ->
                        (mOneFieldServices as MutableList<OneFieldService>?)?.add(OneFieldService(element.asJsonObject))
                    }
                }
            }
        }
    }

    /**
     * Returns the documentKind of the first full-document service whose serviceId equals the
     * argument. A null serviceId always gives null, and when two services share an id the earlier
     * one wins.
     */
    fun getDocumentKindForService(serviceId: String?): String? {
        mFullDocumentServices?.let {
            it.forEach { fullDocService: FullDocService ->
                if (serviceId != null && serviceId == fullDocService.serviceId) {
                    return fullDocService.documentKind
                }
            }
        }
        return null
    }

    /**
     * In the full-document branch, this translates a form field id into the service's own field
     * id. In the one-field branch, it returns formFieldId itself once it is listed. For example, a
     * service "a" with fields ["x"] and formFieldId "x" gives "x", so that branch yields either
     * the input or null.
     */
    fun getFieldForService(serviceId: String, formFieldId: String, isFullDocService: Boolean): String? {
        if (isFullDocService) {
            mFullDocumentServices?.let {
                it.forEach { fullDocService: FullDocService ->
                    fullDocService.serviceId?.let {
                        if (it == serviceId) {
                            fullDocService.fields?.let {
                                // Null entries are skipped. If a service with the matching id
                                // lacks the field, the outer loop goes on to any later service
                                // with the same id.
                                it.forEach { fieldModel: DocServiceField? ->
                                    if (fieldModel != null && fieldModel.formFieldId == formFieldId)
                                        return fieldModel.serviceFieldId
                                }
                            }
                        }
                    }
                }
            }
        } else {
            mOneFieldServices?.let {
                it.forEach { oneFieldService: OneFieldService ->
                    oneFieldService.serviceId?.let {
                        if (it == serviceId) {
                            oneFieldService.fields?.let {
                                it.forEach { field: String ->
                                    if (field == formFieldId)
                                        return field
                                }
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Works like the full-document branch of getFieldForService, but matches serviceName exactly
     * and case-sensitively, unlike the single-argument hasService.
     */
    fun getServiceFieldId(serviceName: String, formFieldId: String): String? {
        mFullDocumentServices?.let {
            it.forEach { fullDocService: FullDocService ->
                fullDocService.serviceName?.let {
                    if (it == serviceName) {
                        fullDocService.fields?.let {
                            it.forEach { fieldModel: DocServiceField? ->
                                if (fieldModel != null && fieldModel.formFieldId == formFieldId)
                                    return fieldModel.serviceFieldId
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Boolean counterpart of getFieldForService. A matching DocServiceField whose serviceFieldId
     * is null still gives true here, while the getter returns null for it.
     */
    fun hasFieldForService(serviceID: String, formFieldId: String, isFullDocService: Boolean): Boolean {
        if (isFullDocService) {
            mFullDocumentServices?.let {
                it.forEach { service: FullDocService ->
                    service.serviceId?.let {
                        if (it == serviceID) {
                            service.fields?.let {
                                it.forEach { field: DocServiceField? ->
                                    if (field != null && field.formFieldId == formFieldId)
                                        return true
                                }
                            }
                        }
                    }
                }
            }
        } else {
            mOneFieldServices?.let {
                it.forEach { service: OneFieldService ->
                    service.serviceId?.let {
                        if (it == serviceID) {
                            service.fields?.let {
                                it.forEach { field: String ->
                                    if (field == formFieldId)
                                        return true
                                }
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Checks only that some service in the chosen list has this id, whatever its fields are.
     */
    fun hasService(serviceID: String, isFullDocService: Boolean): Boolean {
        if (isFullDocService) {
            mFullDocumentServices?.let {
                it.forEach { service: FullDocService ->
                    service.serviceId?.let {
                        if (it == serviceID)
                            return true
                    }
                }
            }
        } else {
            mOneFieldServices?.let {
                it.forEach { service: OneFieldService ->
                    service.serviceId?.let {
                        if (it == serviceID)
                            return true
                    }
                }
            }
        }
        return false
    }

    // Case-insensitive lookup by service name among full document services
    fun hasService(serviceName: String?): Boolean {
        // A null serviceName never matches, because equals with a null argument on a non-null
        // string returns false. Services with a null name are skipped.
        mFullDocumentServices?.let {
            it.forEach { service: FullDocService ->
                service.serviceName?.let {
                    if (it.equals(serviceName, ignoreCase = true))
                        return true
                }
            }
        }
        return false
    }

    // Case-insensitive lookup by service and field name among one-field services
    fun hasFieldForService(serviceName: String?, fieldName: String?): Boolean {
        // The service name and the field are both compared ignoring case. A null in either
        // argument makes the result false.
        mOneFieldServices?.let {
            it.forEach { service: OneFieldService ->
                service.serviceName?.let {
                    if (it.equals(serviceName, ignoreCase = true)) {
                        service.fields?.let {
                            it.forEach { field: String ->
                                if (field.equals(fieldName, ignoreCase = true))
                                    return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

}
