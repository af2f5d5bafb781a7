/*
 * Each scenario maps to a fixed lowercase string value.
 */
package ru.ralveno.ui.carddesign.landing

enum class Scenario(val value: String) {
    MENU_PRODUCTS("menu_products"),
    STORIES("stories"),
    AGREEMENT("agreement"),
    CREDITS("credits")
}
