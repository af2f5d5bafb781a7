/*
 * Plain enum of six loyalty menu type constants, including UNDEFINED.
 */
package ru.ralveno.data.models.personalservices

enum class LoyaltyMenuType {
    OPEN_APP,
    PAGE,
    URL,
    MULTIBONUS,
    OPEN_MODAL,
    UNDEFINED
}
