/*
 * Wraps an untyped payload with its view type and mutable shadow and divider flags.
 */
package ru.ralveno.ui.products.adapters

data class ProductItem(
    val viewType: ViewType,
    val item: Any,
    var isShowShadow: Boolean = false,
    var isShowDivider: Boolean = true
)
