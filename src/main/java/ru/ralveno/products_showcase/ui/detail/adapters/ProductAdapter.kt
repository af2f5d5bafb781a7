/*
 * Feeds a RecyclerView with a catalogue group's contents. bindCatalogueGroup rebuilds the rows as
 * an optional filters header followed by one row per item that FilterUtils.filterItems returns.
 * Each row's view type travels through RecyclerView as an enum ordinal, and that type selects the
 * holder to create and how it is bound. Item clicks go to onClickAction, and filter and clear taps
 * go to the two filter callbacks. Group clicks from the item holders are discarded.
 */
package ru.ralveno.products_showcase.ui.detail.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueItem
import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.GroupTypeEnum
import ru.ralveno.products_showcase.ui.adapter.content_adapter.ItemWrapper
import ru.ralveno.products_showcase.ui.detail.adapters.viewholders.BaseDetailViewHolder
import ru.ralveno.products_showcase.ui.detail.adapters.viewholders.DetailApprovedCard
import ru.ralveno.products_showcase.ui.detail.adapters.viewholders.DetailApprovedProduct
import ru.ralveno.products_showcase.ui.detail.adapters.viewholders.DetailCard
import ru.ralveno.products_showcase.ui.detail.adapters.viewholders.DetailFilters
import ru.ralveno.products_showcase.ui.detail.adapters.viewholders.DetailItemsViewType
import ru.ralveno.products_showcase.ui.detail.adapters.viewholders.DetailProduct
import ru.ralveno.products_showcase.ui.detail.adapters.viewholders.DetailPromo
import ru.ralveno.products_showcase.ui.detail.adapters.viewholders.FilterListViewHolder
import ru.ralveno.products_showcase.utils.FilterUtils

internal class ProductAdapter(
		private val onClickAction: (ItemWrapper) -> Unit,
		private val onFilterClickAction: (FilterGroup) -> Unit,
		private val onClearClickAction: (FilterGroup) -> Unit) :
		RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Rows in display order, changed only while bindCatalogueGroup runs, which ends with
	 * notifyDataSetChanged.
	 */
	private val items = arrayListOf<ProductItem>()

	fun getItem(position: Int): ProductItem = items[position]

	// Number of product rows, not counting the filters header
	fun getProductItemCount(): Int {

		val firstItem = items.firstOrNull()

		// bindCatalogueGroup adds the header first, so it can only sit at index 0. For example, a
		// header plus five products gives 6 - 1 = 5.
		if (firstItem is DetailFiltersItem) {
			return itemCount - 1
		}

		return itemCount
	}

	override fun getItemCount(): Int = items.size

	/**
	 * Encodes the row kind as its enum ordinal, which onCreateViewHolder turns back into a type
	 * with values()[viewType].
	 */
	override fun getItemViewType(position: Int): Int = items[position].viewType.ordinal

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

		val item = getItem(position)

		// Each cast relies on the view type having produced a holder that matches the row's class;
		// a mismatch throws ClassCastException.
		if (holder is BaseDetailViewHolder<*>)
			holder.bind((item as DetailProductItem).item)

		if (holder is FilterListViewHolder)
			holder.showCatalogueGroup((item as DetailFiltersItem).catalogueGroup)

	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

		val type = DetailItemsViewType.values()[viewType]

		// The when is used as a value with no else, so it must cover every DetailItemsViewType
		// constant, and a new constant needs a branch here.
		return when (type) {

			// Group clicks from this holder, and from the other item holders below, go to empty
			// handlers and are dropped.
			DetailItemsViewType.CARD ->
				DetailCard.createViewHolder(parent, onClickAction) { ignoreCardGroupClick(it) }

			DetailItemsViewType.CARD_APPROVED ->
				DetailApprovedCard.createViewHolder(parent, onClickAction) { ignoreApprovedCardGroupClick(it) }

			DetailItemsViewType.PRODUCT ->
				DetailProduct.createViewHolder(parent, onClickAction) { ignoreProductGroupClick(it) }

			DetailItemsViewType.PRODUCT_APPROVED ->
				DetailApprovedProduct.createViewHolder(parent, onClickAction) { ignoreApprovedProductGroupClick(it) }

			DetailItemsViewType.FILTERS ->
				DetailFilters.createViewHolder(parent, onFilterClickAction, onClearClickAction)

			DetailItemsViewType.PROMO ->
				DetailPromo.createViewHolder(parent, onClickAction) { ignorePromoGroupClick(it) }
		}
	}

	fun bindCatalogueGroup(catalogueGroup: CatalogueGroup) {

		// Clearing first makes each call a full replacement rather than an append.
		items.clear()

		// The header is added whenever filterGroups is non-null, even when that list is empty.
		if (catalogueGroup.filterGroups != null) {
			items.add(DetailFiltersItem(DetailItemsViewType.FILTERS, catalogueGroup))
		}

		// Product rows follow the order that FilterUtils.filterItems returns, each placed after
		// the optional header.
		for (item in FilterUtils.filterItems(catalogueGroup)) {
			addProductItem(this, catalogueGroup, item)
		}

		// A full refresh, because the row count and the row types can all change between calls.
		notifyDataSetChanged()

	}

	companion object {

		private fun addProductItem(adapter: ProductAdapter, group: CatalogueGroup, item: CatalogueItem) {
			// Only the item's type and whether approval is null decide the row. For example, a
			// CARDS item with an approval gets CARD_APPROVED, and any type other than PROMO or
			// CARDS with no approval falls to PRODUCT.
			val viewType = when (item.type) {
				GroupTypeEnum.PROMO -> DetailItemsViewType.PROMO
				GroupTypeEnum.CARDS -> {

					when (item.approval != null) {
						true -> DetailItemsViewType.CARD_APPROVED
						false -> DetailItemsViewType.CARD
					}
				}
				else -> {

					when (item.approval != null) {
						true -> DetailItemsViewType.PRODUCT_APPROVED
						false -> DetailItemsViewType.PRODUCT
					}
				}
			}

			// Writes straight into the adapter's list without notifying, so the caller must
			// refresh afterwards, as bindCatalogueGroup does.
			adapter.items.add(DetailProductItem(viewType, ItemWrapper(group, item)))
		}

		private fun ignoreCardGroupClick(it: ItemWrapper) {

		}

		private fun ignoreApprovedCardGroupClick(it: ItemWrapper) {

		}

		private fun ignoreProductGroupClick(it: ItemWrapper) {

		}

		private fun ignoreApprovedProductGroupClick(it: ItemWrapper) {

		}

		private fun ignorePromoGroupClick(it: ItemWrapper) {

		}
	}
}
