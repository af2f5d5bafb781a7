/*
 * Binds one category as a square tile with its icon and HTML-stripped title. A tap anywhere on the
 * tile reports the model wrapped as PartnerOfferListUiModel.Category, not as the CategorySquare
 * type the parent row lists it under.
 */
package ru.ralveno.partners.presentation.ui.offer.recycler.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.ralveno.partners.databinding.ItemOfferCategorySquareBinding
import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.stripHtml

class PartnerOfferCategorySquareViewHolder(private val binding: ItemOfferCategorySquareBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: CategoryUiModel, clickListener: (PartnerOfferListUiModel) -> Unit) {
        with(binding) {
            // Glide replaces any earlier request on this ImageView, so a recycled tile loads only
            // the new icon.
            Glide.with(itemView.context).load(data.iconUrl).fitCenter().into(icon)
            titleText.text = data.title.stripHtml()
            root.setDebouncedClickListener {
                notifyClick(clickListener, data)
            }
        }
    }

    private fun notifyClick(function: (PartnerOfferListUiModel) -> Unit, model: CategoryUiModel) {
        function(PartnerOfferListUiModel.Category(data = model))
    }
}
