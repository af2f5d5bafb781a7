/*
 * Maps screen identifier strings to enum constants, and back through toString().
 */
package ru.ralveno.data.models.screens

enum class ScreenName(val screenName: String) {
    UNKNOWN(""),
    SHOW_CASE_FOR_YOY("showcaseForYou"),
    LOYALTIES_MAIN("loyaltiesMain"),
    DASHBOARD("dashboard"),
    MORE("more");

    override fun toString(): String {
        return screenName
    }

    companion object {
        /**
         * Scans every constant for an exact, case-sensitive match; any unmatched name, such as
         * "Dashboard", yields UNKNOWN, as does the empty string.
         */
        fun getByName(screenName: String): ScreenName {
            var screen: ScreenName? = null
            for (enum in values()) {
                if (enum.screenName == screenName) {
                    screen = enum
                    break
                }
            }
            if (screen == null) screen = UNKNOWN
            return screen
        }
    }
}
