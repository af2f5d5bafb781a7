/*
 * An adapter row that wraps one catalogue item together with its group, for the card, product and
 * promo holders.
 */
package ru.ralveno.products_showcase.ui.detail.adapters

import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper
import ru.ralveno.products_showcase.ui.detail.adapters.viewholders.DetailItemsViewType

internal class DetailProductItem(viewType: DetailItemsViewType, val item: ItemWrapper) : ProductItem(viewType)
