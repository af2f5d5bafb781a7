/*
 * Deserializes JSON strings with Gson; the anonymous TypeToken keeps generic arguments such as
 * List<X> at runtime.
 */
package ru.ralveno.test_utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object TestUtil {

    inline fun <reified T> getMockObject(json: String): T {
        val typeOf = object : TypeToken<T>() {}.type
        return Gson().fromJson(json, typeOf)
    }
}
