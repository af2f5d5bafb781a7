/*
 * Lists the row kinds of the showcase list; the adapter uses each ordinal as the view type.
 */
package ru.ralveno.products_showcase.ui.adapter.content_adapter.viewholders

enum class ItemsViewType {
    CARDS, HORIZONTAL_BANNER, VERTICAL_BANNER, SHOW_ALL
}
