/*
 * Reads typed values out of Gson JSON objects by key and parses JSON text. Every getter goes
 * through getJsonElement and then checks the element's shape. An absent key, a JSON null or a
 * mismatched value is signalled with NoSuchElementException. The OrDefault variants catch exactly
 * that exception and return the caller's default, and the Required variants rethrow it as
 * JsonValidationException. Numeric and boolean getters also accept a JSON string holding the
 * value, which ParseUtils checks before conversion, while the remaining overloads and the
 * top-level extensions only forward to these paths.
 */
package ru.ralveno.utils.data

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.NoSuchElementException

object JsonUtils {

    /**
     * Single parser instance reused by parseElement.
     */
    private val parser = JsonParser()

    /**
     * Accepts a JSON boolean directly or a string. A string goes through Kotlin's toBoolean, so
     * "TRUE" gives true while "yes" or "1" give false rather than failing. A number, object, array
     * or JSON null throws NoSuchElementException.
     */
    @JvmStatic
    fun getBoolean(jsonObj: JsonObject?, key: String): Boolean {
        val json = getJsonElement(jsonObj, key)
        if (!json.isJsonPrimitive) throw NoSuchElementException("Key not found: $key")

        json.asJsonPrimitive.run {
            // The return inside run leaves getBoolean itself, so a native boolean skips the string
            // handling below.
            if (this.isBoolean) return json.asBoolean

            if (!this.isString) throw NoSuchElementException("Key not found: $key")
        }

        return json.asString.toBoolean()
    }

    @JvmStatic
    fun getBooleanOrDefault(jsonObj: JsonObject?, key: String, defaultVal: Boolean): Boolean = try {
        getBoolean(jsonObj, key)
    } catch( e : NoSuchElementException) {
        defaultVal
    }

    /**
     * A JSON number is returned as Gson converts it. A string must first pass ParseUtils.isDouble,
     * so "1.5" gives 1.5 and "abc" throws NoSuchElementException instead of NumberFormatException.
     */
    @JvmStatic
    fun getDouble(jsonObj: JsonObject?, key: String): Double {
        val json = getJsonElement(jsonObj, key)
        if (!json.isJsonPrimitive) throw NoSuchElementException("Key not found: $key")

        json.asJsonPrimitive.run {
            if (this.isNumber) return json.asDouble

            if (!this.isString) throw NoSuchElementException("Key not found: $key")
        }

        val dbl = json.asString
        // Probing first turns a format error into NoSuchElementException, the only type the
        // OrDefault wrappers catch.
        if (!ParseUtils.isDouble(dbl)) throw NoSuchElementException("Key not found: $key")

        return dbl.toDouble()
    }

    @JvmStatic
    fun getDoubleOrDefault(jsonObj: JsonObject?, key: String, defaultVal: Double): Double = try {
        getDouble(jsonObj, key)
    } catch( e : NoSuchElementException) {
        defaultVal
    }

    /**
     * Same path as getDouble but narrowed to Float, so a string such as "2.5" must pass
     * ParseUtils.isFloat before toFloat.
     */
    @JvmStatic
    fun getFloat(jsonObj: JsonObject?, key: String): Float {
        val json = getJsonElement(jsonObj, key)
        if (!json.isJsonPrimitive) throw NoSuchElementException("Key not found: $key")

        json.asJsonPrimitive.run {
            if (this.isNumber) return json.asFloat

            if (!this.isString) throw NoSuchElementException("Key not found: $key")
        }

        val flt = json.asString
        if (!ParseUtils.isFloat(flt)) throw NoSuchElementException("Key not found: $key")

        return flt.toFloat()
    }

    @JvmStatic
    fun getFloatOrDefault(jsonObj: JsonObject?, key: String, defaultVal: Float): Float = try {
        getFloat(jsonObj, key)
    } catch( e : NoSuchElementException) {
        defaultVal
    }

    /**
     * Number values go through Gson's asInt with no range or fraction check here. A string must
     * parse as a whole Int, so "42" gives 42 while "4.2" or "2147483648" throw
     * NoSuchElementException.
     */
    @JvmStatic
    fun getInt(jsonObj: JsonObject?, key: String): Int {
        val json = getJsonElement(jsonObj, key)
        if (!json.isJsonPrimitive) throw NoSuchElementException("Key not found: $key")

        json.asJsonPrimitive.run {
            if (this.isNumber) return json.asInt

            if (!this.isString) throw NoSuchElementException("Key not found: $key")
        }

        val integer = json.asString
        if (!ParseUtils.isInt(integer)) throw NoSuchElementException("Key not found: $key")

        return integer.toInt()
    }

    @JvmStatic
    fun getIntOrDefault(jsonObj: JsonObject?, key: String, defaultVal: Int): Int = try {
        getInt(jsonObj, key)
    } catch( e : NoSuchElementException) {
        defaultVal
    }

    /**
     * A missing key, a JSON null and any non-array value all throw the same
     * NoSuchElementException, so callers cannot tell them apart.
     */
    @JvmStatic
    fun getJsonArray(jsonObj: JsonObject?, key: String): JsonArray {
        val json = getJsonElement(jsonObj, key)

        if (!json.isJsonArray) throw NoSuchElementException("Key not found: $key")

        return json as JsonArray
    }

    @JvmStatic
    fun getJsonArrayOrDefault(jsonObj: JsonObject?, key: String, defaultArr: JsonArray?): JsonArray? = try {
        getJsonArray(jsonObj, key)
    } catch( e : NoSuchElementException) {
        defaultArr
    }

    /**
     * Entry point for every getter. A null jsonObj and an absent key both throw, but a key mapped
     * to JSON null returns a JsonNull element, which the typed getters then reject through their
     * own shape checks.
     */
    @JvmStatic
    fun getJsonElement(jsonObj: JsonObject?, key: String): JsonElement
            = jsonObj?.get(key) ?: throw NoSuchElementException("Key not found: $key")

    /**
     * Returns the element even when it is JsonNull, because the default only replaces a null
     * object or an absent key.
     */
    @JvmStatic
    fun getJsonElementOrDefault(jsonObj: JsonObject?, key: String, defaultVal: JsonElement?): JsonElement?
            = try {
        getJsonElement(jsonObj, key)
    } catch( e : NoSuchElementException) {
        defaultVal
    }

    /**
     * Only a nested object is returned; an array or primitive under key throws just like a missing
     * key.
     */
    @JvmStatic
    fun getJsonObject(jsonObj: JsonObject?, key: String): JsonObject {
        val json = getJsonElement(jsonObj, key)

        if (!json.isJsonObject) throw NoSuchElementException("Key not found: $key")

        return json as JsonObject
    }

    @JvmStatic
    fun getJsonObjectOrDefault(
        jsonObject: JsonObject?,
        key: String,
        default: JsonObject?
    ): JsonObject? = try {
        getJsonObject(jsonObject, key)
    } catch( e : NoSuchElementException) {
        default
    }

    /**
     * Mirrors getInt for 64-bit values: the string "9000000000" passes isLong and parses here,
     * while the same text fails getInt.
     */
    @JvmStatic
    fun getLong(jsonObj: JsonObject?, key: String): Long {
        val json = getJsonElement(jsonObj, key)
        if (!json.isJsonPrimitive) throw NoSuchElementException("Key not found: $key")

        json.asJsonPrimitive.run {
            if (this.isNumber) return json.asLong

            if (!this.isString) throw NoSuchElementException("Key not found: $key")
        }

        val lng = json.asString
        if (!ParseUtils.isLong(lng)) throw NoSuchElementException("Key not found: $key")

        return lng.toLong()
    }

    @JvmStatic
    fun getLongOrDefault(jsonObj: JsonObject?, key: String, defaultVal: Long): Long = try {
        getLong(jsonObj, key)
    } catch( e : NoSuchElementException) {
        defaultVal
    }

    /**
     * Any primitive is returned in string form, so the number 5 gives "5" and a boolean gives
     * "true". Arrays, objects and JSON null throw NoSuchElementException.
     */
    @JvmStatic
    fun getString(jsonObj: JsonObject?, key: String): String {
        val json = getJsonElement(jsonObj, key)
        if (!json.isJsonPrimitive) throw NoSuchElementException("Key not found: $key")

        val str = json.asString

        return str
    }

    @JvmStatic
    fun getStringOrDefault(jsonObject: JsonObject?, key: String, default: String?): String? = try {
        getString(jsonObject, key)
    } catch( e : NoSuchElementException) {
        default
    }

    /**
     * Converts each array element with asString and returns a read-only copy. An element that is
     * an object or JSON null makes asString throw an exception other than NoSuchElementException,
     * so getStringListOrDefault lets it through.
     */
    fun getStringList(jsonObj: JsonObject?, key: String): List<String> {
        val json = getJsonElement(jsonObj, key)
        if (!json.isJsonArray) throw NoSuchElementException("Key not found: $key")

        val res = mutableListOf<String>()

        json.asJsonArray.forEach {
            res.add(it.asString)
        }

        return res.toList()
    }

    /**
     * Unlike the other OrDefault getters, this one takes a non-null jsonObj, and only a missing
     * key or a non-array value yields defaultVal.
     */
    @JvmStatic
    fun getStringListOrDefault(jsonObj: JsonObject, key: String, defaultVal: List<String>): List<String> = try {
        getStringList(jsonObj, key)
    } catch( e : NoSuchElementException) {
        defaultVal
    }

    @JvmStatic
    fun isJsonString(element: JsonElement?) = (element != null && !element.isJsonNull && element.isJsonPrimitive && element.asJsonPrimitive.isNumber)

    /**
     * A null string gives null. Otherwise the text is parsed by the shared parser, and malformed
     * JSON throws from the parser instead of returning null.
     */
    @JvmStatic
    fun parseElement(jsonStr: String?): JsonElement? = jsonStr?.let { return parser.parse(it) }

    /**
     * Narrows the parse result, so valid JSON that is an array or primitive, such as "[1]", gives
     * null, as does a null string.
     */
    @JvmStatic
    fun parseObject(jsonStr: String?): JsonObject? = parseElement(jsonStr)?.run {
        if (this.isJsonObject) this as JsonObject else null
    }

    /**
     * Turns the not-found signal into the declared validation exception for Java callers, passing
     * the original exception to its constructor.
     */
    @JvmStatic
    @Throws(ru.ralveno.utils.data.validator.JsonValidationException::class)
    fun getRequiredString(jsonObj: JsonObject?, key: String): String = try {
        getString(jsonObj, key)
    } catch (e: NoSuchElementException) {
        throw ru.ralveno.utils.data.validator.JsonValidationException(e)
    }

    @JvmStatic
    @Throws(ru.ralveno.utils.data.validator.JsonValidationException::class)
    fun getRequiredBoolean(jsonObj: JsonObject?, key: String): Boolean = try {
        getBoolean(jsonObj, key)
    } catch (e: NoSuchElementException) {
        throw ru.ralveno.utils.data.validator.JsonValidationException(e)
    }

    /**
     * Alias of getStringOrDefault; this and the one-line overloads that follow add no checks of
     * their own.
     */
    @JvmStatic
    fun getOptionalString(jsonObj: JsonObject?, key: String, defaultVal: String?) = getStringOrDefault(jsonObj, key, defaultVal)

    @JvmStatic
    fun getOptionalInt(jsonObj: JsonObject?, key: String, defaultVal: Int) = getIntOrDefault(jsonObj, key, defaultVal)

    @JvmStatic
    fun getOptionalLong(jsonObj: JsonObject?, key: String, defaultVal: Long) = getLongOrDefault(jsonObj, key, defaultVal)

    @JvmStatic
    fun getOptionalBoolean(jsonObj: JsonObject?, key: String, defaultVal: Boolean) = getBooleanOrDefault(jsonObj, key, defaultVal)

    @JvmStatic
    fun getOptionalArray(jsonObj: JsonObject?, key: String, defaultVal: JsonArray?) = getJsonArrayOrDefault(jsonObj, key, defaultVal)

    @JvmStatic
    fun getOptionalObject(jsonObj: JsonObject?, key: String, defaultVal: JsonObject?) = getJsonObjectOrDefault(jsonObj, key, defaultVal)

    /**
     * The extra default parameter selects OrDefault behaviour, so this overload returns JsonArray?
     * instead of throwing like the two-argument form.
     */
    @JvmStatic
    fun getJsonArray(jsonObj: JsonObject?, key: String, defaultArr: JsonArray?) = getJsonArrayOrDefault(jsonObj, key, defaultArr)

    @JvmStatic
    fun getJsonObject(jsonObj: JsonObject?, key: String, defaultObj: JsonObject?) = getJsonObjectOrDefault(jsonObj, key, defaultObj)

    @JvmStatic
    fun getInt(jsonObj: JsonObject?, key: String, defaultVal: Int) = getIntOrDefault(jsonObj, key, defaultVal)

    @JvmStatic
    fun getString(jsonObj: JsonObject?, key: String, defaultVal: String?) = getStringOrDefault(jsonObj, key, defaultVal)

    @JvmStatic
    fun getJsonObjectForKeyOrDefault(jsonObj: JsonObject?, key: String, defaultVal: JsonObject?) = getJsonObjectOrDefault(jsonObj, key, defaultVal)
}

/**
 * Extension on a nullable receiver, so calling it on a null JsonObject returns defaultVal instead
 * of failing.
 */
fun JsonObject?.getStringOrDefault(key: String, defaultVal: String?) = JsonUtils.getStringOrDefault(this, key, defaultVal)

fun JsonObject?.getJsonArrayOrDefault(key: String, defaultArr: JsonArray?) = JsonUtils.getJsonArrayOrDefault(this, key, defaultArr)

fun JsonObject?.getJsonObjectOrDefault(key: String, defaultObj: JsonObject?) = JsonUtils.getJsonObjectOrDefault(this, key, defaultObj)
