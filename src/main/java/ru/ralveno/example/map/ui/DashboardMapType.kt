package ru.ralveno.example.map.ui

/**
 * Kinds of place a dashboard map tile can stand for.
 */
enum class DashboardMapType {
    OFFICE,
    ATM
}
