/*
 * Lists remote config keys, each with a fallback value.
 */
package ru.ralveno.data.models.config

enum class RemoteConfigValue(
    val value: String
) {
    ALTERNATIVE_CARD_DESIGN("alternativeCardDesign"),
    SDK_WINGS("sdkWings");

    companion object {
        /**
         * Builds a new map on each read, keyed by the string names, e.g. "sdkWings" to false.
         */
        val defaultValues: Map<String, Any>
            get() = mapOf(
                ALTERNATIVE_CARD_DESIGN to true,
                SDK_WINGS to false,
            ).mapKeys { it.key.value }
    }
}
