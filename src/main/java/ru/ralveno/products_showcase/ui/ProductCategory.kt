package ru.ralveno.products_showcase.ui

/**
 * Catalogue group keys the showcase screens check by name ("savings" as the catalogue sends it).
 */
enum class ProductCategory(val key: String) {
    SAVINGS("savings")
}
