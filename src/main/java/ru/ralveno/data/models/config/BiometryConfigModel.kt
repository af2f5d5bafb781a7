/*
 * Builds biometry settings for five sections from a JSON object, starting every section and every
 * field from the declared defaults. The outer JSON constructor first calls the no-argument primary
 * constructor. It then replaces a section only when a nested object is found for that section's
 * key, and hands that object to the item's JSON constructor. The item constructor reads each of
 * its seven fields, using the field's current value as the fallback.
 */
package ru.ralveno.data.models.config

import com.google.gson.JsonObject
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils

@Parcelize
data class BiometryConfigModel(
    var common: BiometryConfigItemModel = BiometryConfigItemModel(),
    var deposit: BiometryConfigItemModel = BiometryConfigItemModel(),
    var payment: BiometryConfigItemModel = BiometryConfigItemModel(),
    var credit: BiometryConfigItemModel = BiometryConfigItemModel(),
    var androidMasterAccountEBS: BiometryConfigItemModel = BiometryConfigItemModel()
) : BaseModel() {
    /**
     * Because this() runs first, a section whose nested-object lookup yields null keeps the
     * default item built there; the properties are vars so they can be reassigned here.
     */
    constructor(jsonObject: JsonObject?) : this() {
        JsonUtils.getJsonObjectOrDefault(jsonObject, "common", null)?.let {
            common = BiometryConfigItemModel(it)
        }

        JsonUtils.getJsonObjectOrDefault(jsonObject, "deposit", null)?.let {
            deposit = BiometryConfigItemModel(it)
        }

        JsonUtils.getJsonObjectOrDefault(jsonObject, "payment", null)?.let {
            payment = BiometryConfigItemModel(it)
        }

        JsonUtils.getJsonObjectOrDefault(jsonObject, "credit", null)?.let {
            credit = BiometryConfigItemModel(it)
        }

        JsonUtils.getJsonObjectOrDefault(jsonObject, "androidMasterAccountEBS", null)?.let {
            androidMasterAccountEBS = BiometryConfigItemModel(it)
        }


    }

    @Parcelize
    data class BiometryConfigItemModel(
        var enabled: Boolean = true,
        var maxAttempts: Int = 3,
        var faceDetectTimeout: Int = 50,
        var skipAllowed: Boolean = true,
        var skipAttempts: Boolean = true,
        var resolutionThreshold: Double = 0.3,
        var checkLiveness: Boolean = true
    ) : BaseModel() {
        /**
         * Each read passes the value set by this() as the fallback, for example maxAttempts 3 or
         * resolutionThreshold 0.3, so the declared defaults apply whenever the helper falls back.
         */
        constructor(jsonObject: JsonObject?) : this() {

            enabled = JsonUtils.getBooleanOrDefault(jsonObject, "enabled", enabled)

            maxAttempts = JsonUtils.getIntOrDefault(jsonObject, "maxAttempts", maxAttempts)

            faceDetectTimeout =
                JsonUtils.getIntOrDefault(jsonObject, "faceDetectTimeout", faceDetectTimeout)

            skipAllowed = JsonUtils.getBooleanOrDefault(jsonObject, "skipAllowed", skipAllowed)

            skipAttempts = JsonUtils.getBooleanOrDefault(jsonObject, "skipAttempts", skipAttempts)

            resolutionThreshold =
                JsonUtils.getDoubleOrDefault(jsonObject, "resolutionThreshold", resolutionThreshold)

            checkLiveness = JsonUtils.getBooleanOrDefault(jsonObject, "checkLiveness", checkLiveness)
        }
    }
}
