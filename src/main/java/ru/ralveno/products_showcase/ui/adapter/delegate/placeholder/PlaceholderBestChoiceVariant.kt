/*
 * The four looks that the best choice delegate's bind picks between.
 */
package ru.ralveno.products_showcase.ui.adapter.delegate.placeholder

enum class PlaceholderBestChoiceVariant {
    FIRST_VARIANT,
    SECOND_VARIANT,
    THIRD_VARIANT,
    FOURTH_VARIANT
}
