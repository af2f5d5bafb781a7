/*
 * Reads values from Gson JsonObjects and reports absent keys as NoSuchElementException; the
 * default-value variant catches only that exception.
 */
package ru.lantero.Prometheus.util.util

import com.google.gson.JsonElement
import com.google.gson.JsonObject

object JsonUtils {

    @JvmStatic
    fun getString(jsonObj: JsonObject, key: String) : String {
        val element = getElement(jsonObj, key)
        // Only primitives pass, so an object, array or JsonNull value counts as missing; numbers
        // and booleans come back in their string form.
        if (element.isJsonPrimitive) {
            return element.asString
        }
        throw NoSuchElementException("Key not found: $key")
    }

    @JvmStatic
    fun getStringOrDefault(jsonObj: JsonObject, key: String, defaultVal: String) : String {
        return try {
            getString(jsonObj, key)
        } catch (e: NoSuchElementException) {
            defaultVal
        }
    }

    fun getElement(jsonObj: JsonObject?, key: String) : JsonElement {
        return jsonObj?.get(key)
            ?: throw NoSuchElementException("Key not found: $key")
    }
}
