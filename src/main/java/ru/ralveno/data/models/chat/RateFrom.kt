/*
 * Maps rate sender strings to enum constants, with UNKNOWN as the fallback.
 */
package ru.ralveno.data.models.chat

enum class RateFrom(val type: String) {
    UNKNOWN("unknown"),
    BOT("bot"),
    AGENT("agent")
    ;

    companion object {

        /**
         * Scans the constants for a case-insensitive match on type; an empty or unmatched string
         * such as "operator" returns UNKNOWN.
         */
        fun fromType(type: String): RateFrom {
            return RateFrom
                .values()
                .firstOrNull { it.type.equals(type, true) }
                ?: UNKNOWN
        }
    }
}
