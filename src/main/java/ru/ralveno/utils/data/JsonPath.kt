package ru.ralveno.utils.data

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Dotted paths into a Gson tree ("session.user", "cardContracts.items.*"); "*" selects every element of an
 * array (or every value of an object) as a list.
 */
object JsonPath {

    @JvmStatic
    @Throws(InvalidPathException::class)
    fun select(root: JsonElement?, path: String): Any? {
        var current: Any? = root
        for (part in path.split('.')) {
            current = when {
                part == "*" && current is JsonElement && current.isJsonArray -> current.asJsonArray.toList()
                part == "*" && current is JsonObject -> current.entrySet().map { it.value }
                current is JsonObject -> current.get(part)?.takeUnless { it.isJsonNull }
                else -> null
            } ?: throw InvalidPathException("Path not found: $path")
        }
        return current
    }

    @JvmStatic
    fun get(root: JsonElement?, path: String, defaultVal: JsonElement?): JsonElement? =
        try { select(root, path) as? JsonElement ?: defaultVal } catch (e: InvalidPathException) { defaultVal }

    @JvmStatic
    @Throws(InvalidPathException::class)
    fun getObject(root: JsonElement?, path: String): JsonObject =
        select(root, path) as? JsonObject ?: throw InvalidPathException("Not an object: $path")

    @JvmStatic
    fun getObjectOrDefault(root: JsonElement?, path: String, defaultVal: JsonObject?): JsonObject? =
        try { getObject(root, path) } catch (e: InvalidPathException) { defaultVal }

    @JvmStatic
    fun getJsonObject(root: JsonElement?, path: String, defaultVal: JsonObject?): JsonObject? = getObjectOrDefault(root, path, defaultVal)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getList(root: JsonElement?, path: String, defaultVal: List<T>): List<T> =
        try { select(root, path) as? List<T> ?: defaultVal } catch (e: InvalidPathException) { defaultVal }
}
