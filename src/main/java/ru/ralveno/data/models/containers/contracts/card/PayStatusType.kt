/*
 * Converts pay status strings to enum constants. toString returns the key, and fromString fills
 * its table from values() while it is empty.
 */
package ru.ralveno.data.models.containers.contracts.card

enum class PayStatusType(private val key: String) {
    UNDEFINED(""),
    ACTIVE("active"),
    INACTIVE("inactive"),
    SUSPENDED("suspended"),
    DISABLED("disabled");

    override fun toString(): String {
        return key
    }

    companion object {
        private var valuesMap: MutableMap<String, PayStatusType> = HashMap()
        fun fromString(value: String): PayStatusType {
            if (valuesMap.isEmpty()) {
                valuesMap = HashMap()

                for (element in values()) {
                    valuesMap[element.key] = element
                }
            }
            // Matching is exact, so any unmatched string, such as "ACTIVE" in upper case, gives
            // UNDEFINED.
            return valuesMap[value] ?: UNDEFINED
        }
    }
}
