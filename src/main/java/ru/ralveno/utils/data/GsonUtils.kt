/*
 * Lazily builds one shared Gson on first access and reuses it afterwards. That Gson writes null
 * fields, formats dates with a zone offset and renames camelCase fields, for example userId to
 * user_id. The two helpers convert between objects and JSON trees through it, so both directions
 * use the same naming and date rules.
 */
package ru.ralveno.utils.data

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement

/**
 * Класс для работы с Gson.
 * Создание кастомизированного Gson конвертера
 */
object GsonUtils {
    @Transient
    private var gson: Gson? = null
        get() {
        if (field == null) {
            field = GsonBuilder()
                .serializeNulls()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
        }
        return field
    }

    fun fromJson(jsonElem: JsonElement, clazz: Class<*>): Any? {
        return gson!!.fromJson(jsonElem, clazz)
    }

    fun toJsonTree(src: Any): JsonElement {
        return gson!!.toJsonTree(src)
    }
}
