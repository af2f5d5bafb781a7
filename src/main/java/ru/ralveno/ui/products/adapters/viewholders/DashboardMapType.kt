/*
 * Distinguishes the two kinds of map entry a DashboardMapItem can carry.
 */
package ru.ralveno.ui.products.adapters.viewholders

enum class DashboardMapType {
    OFFICE, ATM
}
