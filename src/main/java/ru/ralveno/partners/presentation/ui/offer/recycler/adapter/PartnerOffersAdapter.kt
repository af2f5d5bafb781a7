/*
 * Shows a mixed list of partner offer models in a RecyclerView: section headers, wide and square
 * categories, offers, recommended offers, nested horizontal lists and spacers. getItemViewType
 * turns each model into an integer. onCreateViewHolder inflates the binding and holder matching
 * that integer. onBindViewHolder then casts the holder back, chosen by the model's subclass, and
 * fills it. All three read the one private items list, which changes only through replaceItems,
 * and every holder except the spacer gets the same click callback.
 */
package ru.ralveno.partners.presentation.ui.offer.recycler.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.coreui.databinding.ItemEmptyHolderBinding
import ru.ralveno.partners.databinding.ItemHorizontalRecyclerBinding
import ru.ralveno.partners.databinding.ItemOfferCategoryHeaderBinding
import ru.ralveno.partners.databinding.ItemOfferCategorySquareBinding
import ru.ralveno.partners.databinding.ItemOfferCategoryWideBinding
import ru.ralveno.partners.databinding.ItemPartnerOfferBinding
import ru.ralveno.partners.databinding.ItemPartnerOfferRecommendedBinding
import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel
import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOffersItemType
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.MoreHeaderViewHolder
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.PartnerCategoriesParentViewHolder
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.PartnerOfferCategorySquareViewHolder
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.PartnerOfferCategoryWideViewHolder
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.PartnerOfferViewHolder
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.PartnerRecommendationsParentViewHolder
import ru.ralveno.partners.presentation.ui.offer.recycler.viewholders.PartnerRecommendedViewHolder
import ru.ralveno.ui.recyclerview.viewholders.EmptyViewHolder
import ru.ralveno.utils.extensions.createBinding

/**
 * The suppression covers replaceItems, which refreshes the whole list with notifyDataSetChanged
 * instead of reporting ranged insertions or removals.
 */
@SuppressLint("NotifyDataSetChanged")
class PartnerOffersAdapter(
    private val itemClickListener: (PartnerOfferListUiModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list; replaceItems copies element references into it, so later changes
     * to the caller's list do not reach the adapter until replaceItems is called again.
     */
    private val items = arrayListOf<PartnerOfferListUiModel>()

    override fun getItemCount() = items.size

    /**
     * The view type is the enum ordinal, and onCreateViewHolder maps it back by the same ordinals.
     * Each model's itemType must match the holder that onBindViewHolder casts to for that
     * model, or binding fails with ClassCastException.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemType.ordinal

    /**
     * Dispatch follows the model's subclass, while holder creation followed its itemType. A Header
     * whose itemType is OFFER would get a PartnerOfferViewHolder and fail on the cast to
     * MoreHeaderViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any subclass without a branch here reaches the else branch and throws, even if a holder
        // was created for it.
        when (val item = items[position]) {
            is PartnerOfferListUiModel.Header -> {
                (holder as MoreHeaderViewHolder).bind(item.data, itemClickListener)
            }
            is PartnerOfferListUiModel.CategorySquare -> {
                (holder as PartnerOfferCategorySquareViewHolder)
                    .bind(item.data, itemClickListener)
            }
            is PartnerOfferListUiModel.Category -> {
                (holder as PartnerOfferCategoryWideViewHolder).bind(item.data, itemClickListener)
            }
            is PartnerOfferListUiModel.Offer -> {
                (holder as PartnerOfferViewHolder).bind(item.data, itemClickListener)
            }
            is PartnerOfferListUiModel.Recommended -> {
                (holder as PartnerRecommendedViewHolder).bind(item.data, itemClickListener)
            }
            is PartnerOfferListUiModel.Recommendations -> {
                (holder as PartnerRecommendationsParentViewHolder)
                    .bind(item.data, itemClickListener)
            }
            is PartnerOfferListUiModel.Categories -> {
                (holder as PartnerCategoriesParentViewHolder).bind(item.data, itemClickListener)
            }
            is PartnerOfferListUiModel.Space -> {
                (holder as EmptyViewHolder).bind(item.emptyHolderSettings)
            }
            else -> throw IllegalArgumentException("ViewHolder for ${item.itemType} not impl")
        }
    }

    /**
     * Each branch compares the incoming viewType with one enum ordinal. Both this method and
     * getItemViewType read ordinals at runtime, so reordering the enum keeps them consistent. An
     * itemType with no branch throws here when its first row is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == PartnerOffersItemType.HEADER.ordinal -> {
                val binding = createBinding(parent, ItemOfferCategoryHeaderBinding::inflate)
                MoreHeaderViewHolder(binding)
            }
            viewType == PartnerOffersItemType.OFFER.ordinal -> {
                val binding = createBinding(parent, ItemPartnerOfferBinding::inflate)
                PartnerOfferViewHolder(binding)
            }
            viewType == PartnerOffersItemType.CATEGORY.ordinal -> {
                val binding = createBinding(parent, ItemOfferCategoryWideBinding::inflate)
                PartnerOfferCategoryWideViewHolder(binding)
            }
            viewType == PartnerOffersItemType.CATEGORY_SQUARE.ordinal -> {
                val binding = createBinding(parent, ItemOfferCategorySquareBinding::inflate)
                PartnerOfferCategorySquareViewHolder(binding)
            }
            // CATEGORIES and RECOMMENDATIONS inflate the same horizontal-list layout but keep
            // separate view types. RecyclerView therefore pools them apart, so a recycled
            // categories holder is never handed a Recommendations model.
            viewType == PartnerOffersItemType.CATEGORIES.ordinal -> {
                val binding = createBinding(parent, ItemHorizontalRecyclerBinding::inflate)
                PartnerCategoriesParentViewHolder(binding)
            }
            viewType == PartnerOffersItemType.RECOMMENDED.ordinal -> {
                val binding = createBinding(parent, ItemPartnerOfferRecommendedBinding::inflate)
                PartnerRecommendedViewHolder(binding)
            }
            viewType == PartnerOffersItemType.RECOMMENDATIONS.ordinal -> {
                val binding = createBinding(parent, ItemHorizontalRecyclerBinding::inflate)
                PartnerRecommendationsParentViewHolder(binding)
            }
            // Spacer rows use the shared empty-holder layout. Their bind receives only the model's
            // settings and no click callback.
            viewType == PartnerOffersItemType.SPACE.ordinal -> {
                val binding = createBinding(parent, ItemEmptyHolderBinding::inflate)
                EmptyViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Not implementation viewType $viewType")
        }
    }

    /**
     * The list is cleared before the new elements are added, so an empty argument leaves the
     * adapter with no rows. notifyDataSetChanged then rebinds every visible row without item
     * animations. Like any RecyclerView adapter change, it belongs on the main thread.
     */
    fun replaceItems(items: List<PartnerOfferListUiModel>) = with(this.items) {
        clear()
        addAll(items)
        notifyDataSetChanged()
    }
}
