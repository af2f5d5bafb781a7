package ru.ralveno.utils

/**
 * Collection helpers: a null collection counts as empty, and
 * addToMap puts the value under its key, replacing what was there.
 */
object CollectionsUtils {

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()

    @JvmStatic
    fun <K, V> addToMap(map: MutableMap<K, in V>, key: K, value: V) {
        map[key] = value
    }
}
