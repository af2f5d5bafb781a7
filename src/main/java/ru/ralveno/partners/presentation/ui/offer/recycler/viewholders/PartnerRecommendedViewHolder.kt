/*
 * Binds one recommended offer card with a poster, a logo, the partner name, an optional category
 * and an optional discount percent. A tap reports the model as
 * PartnerOfferListUiModel.Recommended, the same type the parent row wraps it in.
 */
package ru.ralveno.partners.presentation.ui.offer.recycler.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.ralveno.partners.R
import ru.ralveno.partners.databinding.ItemPartnerOfferRecommendedBinding
import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.isWholeNumber
import ru.ralveno.utils.extensions.stripHtml

class PartnerRecommendedViewHolder(private val binding: ItemPartnerOfferRecommendedBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: RecommendedOfferUiModel, clickListener: (PartnerOfferListUiModel) -> Unit) {
        with(binding) {
            // The same placeholder shows while the poster loads and also when the load fails.
            Glide.with(root.context).load(data.posterUrl).asBitmap().centerCrop().placeholder(R.drawable.offer_poster_placeholder).error(R.drawable.offer_poster_placeholder).into(image)
            Glide.with(root.context).load(data.iconUrl).into(logo)
            // When isWholeNumber reports true, the value goes through toInt, so 15.0 renders as
            // "15 %". Otherwise the Double prints as is, as in "12.5 %". A null percent leaves
            // null text.
            textDiscountPercent.text = data.discountPercent?.toDouble()?.let {
                (if (it.isWholeNumber()) {
                    it.toInt()
                } else {
                    it
                }).toString() + " %"
            }
            textOfferCategory.text = data.offerCategoryName?.stripHtml()
            price.text = data.partnerName.stripHtml()
            // INVISIBLE keeps the category line's space so the card layout does not shift, while
            // the discount below uses GONE and frees its space.
            textOfferCategory.visibility = if (data.offerCategoryName == null) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            textDiscountPercent.visibility = if (data.discountPercent == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // Selecting these TextViews is what lets marquee scrolling run if the layout enables
            // it.
            textOfferCategory.isSelected = true
            price.isSelected = true
            root.setDebouncedClickListener {
                notifyClick(clickListener, data)
            }
        }
    }

    private fun notifyClick(function: (PartnerOfferListUiModel) -> Unit, model: RecommendedOfferUiModel) {
        function(PartnerOfferListUiModel.Recommended(data = model))
    }
}
