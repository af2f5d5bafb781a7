/*
 * Lists the tariff status strings that the rate-reduction card compares with the model's status.
 * Each value equals its constant's name.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

enum class TariffStatus(val value: String) {
    BASE_NO_CONDITIONS("BASE_NO_CONDITIONS"),
    NO_CONDITIONS("NO_CONDITIONS"),

    BASE_WAITING_ACTIVE("BASE_WAITING_ACTIVE"),
    WAITING_ACTIVE("WAITING_ACTIVE"),

    ACTIVE_NO_CONDITIONS("ACTIVE_NO_CONDITIONS"),
    ACTIVE("ACTIVE"),

    ACTIVE_WAITING_ACTIVE("ACTIVE_WAITING_ACTIVE")
}
