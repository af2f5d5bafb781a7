/*
 * Holds OCR configuration as a list of operations, each keyed by a service id and holding field
 * entries that map a form field request key to a recognition document and field. JsonObject
 * constructors fill each level through BaseModel helpers, and lookups scan operations and then
 * fields.
 */
package ru.ralveno.data.models.config

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

/**
 * Модель конфигурации OCR
 */

@Parcelize
data class OcrRecognitionModel(private var mDynamicOperations: MutableList<DynamicOperationModel>? = arrayListOf()) : BaseModel() {

    constructor(input: JsonObject?) : this() {
        mDynamicOperations = getModelList(input, "dynamicOperations", DynamicOperationModel::class.java)
    }

    /**
     * Возвращает реквизит для распознавания
     */
    fun getRecognitionField(serviceId: String?, reqKey: String?): DynamicOperationFieldModel? {
        // Scans in list order and returns the first matching field, so later duplicates are never
        // reached. Both comparisons ignore case. A null serviceId matches only an operation whose
        // id is null, and a null reqKey matches no field.
        mDynamicOperations?.forEach { dop ->
            if (dop.mServiceID.equals(serviceId, true)) {
                dop.mFields?.forEach { field ->
                    if (field.formFieldReqKey.equals(reqKey, true)) {
                        return field
                    }
                }
            }
        }

        return null
    }

    /**
     * Возвращает необходимость распознавания
     */
    fun isShouldRecognit(serviceId: String?, reqKey: String?): Boolean {
        // True exactly when the lookup above finds a field, so a null or empty operations list
        // gives false.
        return getRecognitionField(serviceId, reqKey) != null
    }

    @Parcelize
    data class DynamicOperationModel(
        var mServiceID: String?,
        var mFields: MutableList<DynamicOperationFieldModel>?) : BaseModel() {

        constructor(input: JsonObject?) : this(
            BaseModel.getStringField(input, "serviceID", ""),
            BaseModel.getModelList(input, "fields", DynamicOperationFieldModel::class.java)
        )

    }

    @Parcelize
    data class DynamicOperationFieldModel(
        var formFieldReqKey: String = "",
        var recognitionDoc: String = "",
        var recognitionField: String = "") : BaseModel() {

        constructor(input: JsonObject?) : this() {
            formFieldReqKey = getStringField(input, "formFieldReqKey", "")
            recognitionDoc = getStringField(input, "recognitionDoc", "")
            recognitionField = getStringField(input, "recognitionField", "")
        }
    }
}
