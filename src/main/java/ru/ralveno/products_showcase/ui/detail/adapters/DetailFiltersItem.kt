/*
 * An adapter row that carries a whole catalogue group, used as the filters header at the top of
 * the list.
 */
package ru.ralveno.products_showcase.ui.detail.adapters

import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup
import ru.ralveno.products_showcase.ui.detail.adapters.viewholders.DetailItemsViewType

internal class DetailFiltersItem(viewType: DetailItemsViewType, val catalogueGroup: CatalogueGroup) : ProductItem(viewType)
