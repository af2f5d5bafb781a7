/*
 * Enum of button clicks, each paired with a fixed string key.
 */
package ru.ralveno.data.models

enum class ButtonClick(val key: String) {
    DASHBOARD("goToDashboard"),
    CATALOGUE("goToCatalogue"),
    ASSIGN_PROCESS("assignProcess"),
    OPEN_MAP("openMap"),
    NEXT("goNext")
}
