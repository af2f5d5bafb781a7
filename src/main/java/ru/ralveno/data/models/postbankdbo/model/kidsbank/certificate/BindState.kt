/*
 * Enumerates bind states keyed by lowercase strings and turns a raw string back into a state,
 * defaulting to UNDEFINED.
 */
package ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate

import java.util.Locale

enum class BindState(private val key: String) {
    UNDEFINED(""),
    ISSUED("issued"),
    WAIT("wait"),
    ERROR("error");

    override fun toString() = key

    companion object {

        // Lazily built lookup from key to state
        private var valuesMap: Map<String, BindState>? = null

        fun fromString(value: String?): BindState =
            if (value?.length == 0) {
                UNDEFINED
            } else {
                val map =
                    valuesMap ?: values().associateBy { it.key }.also { valuesMap = it }
                // Null or unknown keys yield UNDEFINED; "Wait" is lowercased to "wait" and so
                // matches WAIT.
                map[value?.lowercase(Locale.getDefault())] ?: UNDEFINED
            }
    }
}
