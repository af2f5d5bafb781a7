/*
 * Sealed payload family whose only variant, CollapsePayload, carries a mutable collapse flag.
 */
package ru.ralveno.example.base.model

sealed interface DashboardItemPayload {
    data class CollapsePayload(var isCollapsed: Boolean) : DashboardItemPayload
}
