/*
 * Lists bank meeting options, each with an enabled flag; only DELIVERY starts disabled.
 */
package ru.ralveno.data.models.general

enum class BankMeetingOption(private var isEnabled: Boolean = true) {
    DELIVERY(false),
    BIOMETRY,
    IDENTIFICATION,
    OFFICE;

    fun isEnabled() = isEnabled
}
