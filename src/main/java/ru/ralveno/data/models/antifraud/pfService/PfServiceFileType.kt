/*
 * Converts document and photo file types between enum constants and their string keys. toString
 * yields the key. fromString matches input, ignoring case, against a table built lazily on its
 * first call, and returns UNDEFINED when nothing matches.
 */
package ru.ralveno.data.models.antifraud.pfService

import java.util.Locale

enum class PfServiceFileType(private val mKey: String) {
    FACE("face"),
    PASSPORT("passport"),
    PASSPORT_REG("passportreg"),
    REG_ADDRESS("regAddress"),
    SNILS("snils"),
    CONTRACT("contract"),
    DOCUMENT("doc"),
    UNDEFINED("");

    override fun toString(): String {
        return mKey
    }

    companion object {

        private var mValuesMap: MutableMap<String, PfServiceFileType> = HashMap()

        fun fromString(value: String): PfServiceFileType {
            if (mValuesMap.isEmpty()) {
                // заранее заполняем мап типами, чтобы обращаться к нему по ключу
                mValuesMap = HashMap()
                values().forEach {
                    val key = it.toString().lowercase(Locale.getDefault())
                    mValuesMap[key] = it
                }
            }
            return if (value.isEmpty()) {
                UNDEFINED
            } else {
                // Both sides are lowercased, so "regAddress", "REGADDRESS" and "regaddress" all
                // resolve to REG_ADDRESS, while an unknown key yields UNDEFINED.
                mValuesMap[value.lowercase(Locale.getDefault())] ?: UNDEFINED
            }
        }
    }
}
