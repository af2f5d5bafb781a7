/*
 * Hides sensitive values in JSON objects and URL-encoded form bodies, driven by a deduplicated set
 * of patterns. For JSON, mask edits a Gson deep copy: a pattern containing "*" blanks every
 * primitive through the maskAll pair, otherwise each pattern is a dot-separated key path passed to
 * setByPath. For form bodies, getQueryParams parses the string and isMaskedParam decides per key.
 */
package ru.ralveno.data.models.request

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.net.URLDecoder
import kotlinx.parcelize.Parcelize
import ru.ralveno.data.models.abstractdbo.BaseModel

@Parcelize
class MaskParams(
    private var paramsForMask: MutableSet<String> = HashSet()
) : BaseModel() {

    companion object {
        /**
         * Returns a fresh list each call because setByPath consumes the list it receives.
         */
        private fun splitPath(path: String): MutableList<String> {
            return path.split(".").toTypedArray().toMutableList()
        }

        /**
         * Repeated keys are grouped in input order, so "a=1&a=2&b" gives a=[1,2] and b=[""]. Any
         * decoding failure, such as a broken percent escape, makes the whole result null.
         */
        fun getQueryParams(query: String): Map<String, List<String>>? {
            try {
                val params = HashMap<String, MutableList<String>>()
                for (param in query.split("&").toTypedArray()) {
                    val pair = param.split("=", limit = 2).toTypedArray()
                    val key = URLDecoder.decode(pair[0], "UTF-8")
                    var value = ""
                    if (pair.size > 1) {
                        value = URLDecoder.decode(pair[1], "UTF-8")
                    }
                    var values = params[key]
                    if (values == null) {
                        values = mutableListOf()
                        params[key] = values
                    }
                    values.add(value)
                }
                return params
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Заменяет значение по пути из ключей; при встрече массива путь применяется к каждому его объекту.
         * Значение заменяется только если ключ уже есть.
         */
        fun setByPath(root: JsonObject?, splitPath: MutableList<String>, value: JsonElement) {
            var jsonElement: JsonElement? = root
            if (splitPath.isNotEmpty()) {
                // Only the last key is replaced; the earlier keys just locate its parent.
                val last = splitPath.removeAt(splitPath.size - 1)
                if (splitPath.isEmpty()) {
                    if (root != null && root.has(last)) {
                        root.add(last, value)
                    }
                    return
                }
                val iterator: MutableIterator<String> = splitPath.iterator()
                while (iterator.hasNext()) {
                    val s = iterator.next()
                    // Consumed keys are removed so that, when an array turns up, splitPath holds
                    // exactly the keys still to walk.
                    iterator.remove()
                    if (jsonElement != null && jsonElement.isJsonObject) {
                        jsonElement = jsonElement.asJsonObject.get(s)
                    } else if (jsonElement != null && jsonElement.isJsonArray) {
                        // For "a.b.c" on {"a":[{"b":{"c":1}}]}, the array under "a" is met while
                        // handling "b", so each object element gets the path "b.c"; elements that
                        // aren't objects are skipped.
                        val newPath = ArrayList(splitPath)
                        newPath.add(0, s)
                        newPath.add(last)
                        val arr: JsonArray = jsonElement.asJsonArray
                        for (element in arr) {
                            if (element.isJsonObject) {
                                setByPath(element.asJsonObject, ArrayList(newPath), value)
                            }
                        }
                        return
                    } else {
                        // A missing key or a primitive along the way ends the walk with no change.
                        jsonElement = null
                        break
                    }
                }
                // As in the single-key case, only an existing key is replaced; no property is
                // created.
                if (jsonElement != null && jsonElement.isJsonObject && jsonElement.asJsonObject.has(last)) {
                    jsonElement.asJsonObject.add(last, value)
                    return
                }
                // If the parent itself is an array, the last key is applied to each object in it.
                if (jsonElement != null && jsonElement.isJsonArray) {
                    val newPath = ArrayList<String>()
                    newPath.add(last)
                    val arr = jsonElement.asJsonArray
                    for (element in arr) {
                        if (element.isJsonObject) {
                            setByPath(element.asJsonObject, ArrayList(newPath), value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Masking works on this copy, so the caller's object is not edited; on failure mask returns
     * null.
     */
    private fun getCopyJsonObject(jsonObject: JsonObject?): JsonObject? {
        try {
            val gson = Gson()
            return gson.fromJson(gson.toJson(jsonObject), JsonObject::class.java)
        } catch (ex: Exception) {}
        return null
    }

    private fun isMaskAll(): Boolean {
        paramsForMask.forEach {
            if (it.contains("*", ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Matching is a case-insensitive substring test, so the pattern "pass" also masks
     * "userPassword"; a "*" pattern matches every key.
     */
    private fun isMaskedParam(paramName: String): Boolean {
        paramsForMask.forEach {
            if (it.contains("*", ignoreCase = true)) {
                return true
            } else if (paramName.contains(it, ignoreCase = true)) {
                return true
            }
        }
        return false
    }


    /**
     * JSON null values match no branch and stay unchanged.
     */
    private fun maskAll(jsonObject: JsonObject?) {
        jsonObject?.entrySet()?.forEach {
            val key = it.key
            val value = it.value
            when {
                value.isJsonPrimitive -> jsonObject.addProperty(key, "*")
                value.isJsonObject -> maskAll(value as JsonObject)
                value.isJsonArray -> maskAll(value as JsonArray)
            }
        }
    }

    /**
     * Primitives are replaced after the loop so the array isn't modified while iterated. Each is
     * removed and "*" appended, so [1,{"x":2},3] becomes [{"x":"*"},"*","*"].
     */
    private fun maskAll(jsonArray: JsonArray) {
        val primitiveList: MutableList<JsonElement> = ArrayList()
        for (jsonElement in jsonArray) {
            when {
                jsonElement.isJsonPrimitive -> primitiveList.add(jsonElement)
                jsonElement.isJsonObject -> maskAll(jsonElement as JsonObject)
                jsonElement.isJsonArray -> maskAll(jsonElement as JsonArray)
            }
        }
        if (!primitiveList.isEmpty()) {
            for (element in primitiveList) {
                if (jsonArray.remove(element)) jsonArray.add("*")
            }
        }
    }

    fun addParamsForMask(paramsForMask: List<String>) {
        this.paramsForMask.addAll(paramsForMask)
    }

    fun getParamsForMask(): MutableSet<String> {
        return paramsForMask.toMutableSet()
    }

    fun mask(jsonObject: JsonObject): JsonObject? {
        val maskedJson = getCopyJsonObject(jsonObject)
        when {
            isMaskAll() -> maskAll(maskedJson)
            else -> getParamsForMask().forEach {
                setByPath(maskedJson, splitPath(it), JsonPrimitive("*"))
            }
        }
        return maskedJson
    }

    /** Маскирует значения параметров в строке вида key=value&key2=value2. */
    fun mask(body: String): String {
        // Keys are written decoded and in map order, which need not match the input. A masked key
        // keeps one "*" per value: "pin=12&pin=34&id=7" with pattern "pin" gives pin=* twice plus
        // id=7.
        if (body.isEmpty()) return ""
        // A body that fails to decode becomes an empty string instead of being echoed back.
        val queryParameters = getQueryParams(body) ?: return ""
        val parametersForRequest = StringBuilder()
        queryParameters.forEach {
            val key = it.key
            val value = it.value
            if (isMaskedParam(key)) {
                value.forEach {
                    parametersForRequest.append("&").append(key).append("=").append("*")
                }
            } else {
                value.forEach {
                    parametersForRequest.append("&").append(key).append("=").append(it)
                }
            }
        }
        // Each pair was written with a leading "&", so the first one is dropped; a non-empty body
        // always yields at least one pair here.
        parametersForRequest.deleteCharAt(0)
        return parametersForRequest.toString()
    }
}
