/*
 * Lists the six row kinds that the detail list distinguishes.
 */
package ru.ralveno.products_showcase.ui.detail.adapters.viewholders

enum class DetailItemsViewType {
    PRODUCT,
    PRODUCT_APPROVED,
    CARD,
    CARD_APPROVED,
    FILTERS,
    PROMO
}
