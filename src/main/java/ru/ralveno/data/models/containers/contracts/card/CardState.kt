/*
 * Converts card status strings to enum constants and back. toString returns the string key, and
 * fromString builds a lookup table from values() on its first call.
 */
package ru.ralveno.data.models.containers.contracts.card

enum class CardState(private val key: String) {
    ACTIVE("active"),
    BLOCKED("blocked"),
    EXPIRED("expired"),
    PENDING("pending"),
    UNKNOWN("");

    override fun toString(): String {
        return key
    }

    companion object {
        private var valuesMap: MutableMap<String, CardState>? = null

        @JvmStatic
        fun fromString(value: String): CardState {
            if (valuesMap == null) {
                valuesMap = HashMap()

                for (element in values()) {
                    valuesMap!![element.key] = element
                }
            }
            // Empty or unmatched input gives UNKNOWN; for example, "closed" or "Active" yields
            // UNKNOWN.
            return (if (value.isEmpty()) UNKNOWN else valuesMap?.get(value)) ?: UNKNOWN
        }
    }
}
