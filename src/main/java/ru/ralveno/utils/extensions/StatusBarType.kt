/*
 * Selects one of the two status bar setups that setWindowStatusBar applies.
 */
package ru.ralveno.utils.extensions

enum class StatusBarType {
    STATUS_BAR_OVER_LAYOUT_TRANSPARENT, STATUS_BAR_LIGHT
}
