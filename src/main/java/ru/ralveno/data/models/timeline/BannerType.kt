package ru.ralveno.data.models.timeline

enum class BannerType(val type: String) {
    MULTIBONUS("multibonus"),

    /**
     * Fallback for banner types that are not recognised
     */
    UNKNOWN("");

    companion object {
        /**
         * Matching ignores case; any unmatched string, including "", yields UNKNOWN.
         */
        fun fromType(type: String): BannerType =
            entries.lastOrNull { it.type.equals(type, ignoreCase = true) } ?: UNKNOWN
    }
}
