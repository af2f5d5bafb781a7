/*
 * Maps state strings to enum values through a lookup table built on the first fromString call.
 * Matching ignores case.
 */
package ru.ralveno.data.models.containers.contracts

import java.util.HashMap
import java.util.Locale

enum class ContractState(private val key: String) {
    UNDEFINED(""),
    INPROGRESS("inprogress"),
    APPROVED("approved"),
    OPENED("opened"),
    CLOSED("closed"),
    PRECLOSED("preclosed"),
    PENDING("pending"),
    CANCELED("canceled");

    override fun toString(): String {
        return key
    }

    companion object {
        @Volatile
        private var valuesMap: HashMap<String, ContractState>? = null

        @JvmStatic
        fun fromString(value: String) : ContractState {
            // Two threads can both find the map missing and each build one. The last write wins,
            // and both maps hold the same entries.
            if (valuesMap == null) {
                val map = HashMap<String, ContractState>()
                ContractState.values().forEach {
                    map[it.key] = it
                }
                valuesMap = map
            }

            // For example, "" gives UNDEFINED and "Opened" gives OPENED. An unknown "frozen" gets
            // null from the map, and the elvis operator turns that into UNDEFINED.
            return when {
                value.isEmpty() -> {
                    UNDEFINED
                }
                valuesMap != null -> {
                    val stateCode = value.lowercase(Locale.getDefault())
                    valuesMap!![stateCode]
                }
                else -> {
                    null
                }
            } ?: UNDEFINED
        }
    }
}
