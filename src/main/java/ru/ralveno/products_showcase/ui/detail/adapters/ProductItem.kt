/*
 * Sealed base for adapter rows, each fixing its view type at construction.
 */
package ru.ralveno.products_showcase.ui.detail.adapters

import ru.ralveno.products_showcase.ui.detail.adapters.viewholders.DetailItemsViewType

internal sealed class ProductItem(val viewType: DetailItemsViewType)
