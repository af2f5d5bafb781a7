/*
 * Binds one category as a wide card with its icon, title and optional description. A tap on the
 * card is forwarded as PartnerOfferListUiModel.Category.
 */
package ru.ralveno.partners.presentation.ui.offer.recycler.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.ralveno.partners.databinding.ItemOfferCategoryWideBinding
import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.stripHtml

class PartnerOfferCategoryWideViewHolder(private val binding: ItemOfferCategoryWideBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: CategoryUiModel, clickListener: (PartnerOfferListUiModel) -> Unit) {
        with(binding) {
            Glide.with(itemView.context).load(data.iconUrl).fitCenter().into(image)
            subtitle.text = data.title.stripHtml()
            // Only null hides the description. A null description sets null text and hides the
            // view, while an empty non-null description still leaves the view visible.
            textCategoryDescription.text = data.description?.stripHtml()
            textCategoryDescription.visibility = if (data.description == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            root.setDebouncedClickListener {
                notifyClick(clickListener, data)
            }
        }
    }

    private fun notifyClick(function: (PartnerOfferListUiModel) -> Unit, model: CategoryUiModel) {
        // The card's model is wrapped unchanged, so the listener gets the same id, title and
        // description that were bound.
        function(PartnerOfferListUiModel.Category(model))
    }
}
