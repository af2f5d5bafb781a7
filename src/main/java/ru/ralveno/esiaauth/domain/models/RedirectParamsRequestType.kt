/*
 * Kinds of redirect-parameter request, each carrying a fixed type string.
 */
package ru.ralveno.esiaauth.domain.models

enum class RedirectParamsRequestType(val type: String) {
    UNKNOWN(""),
    DIGITAL_PROFILE("digital_profile");

    companion object
}
