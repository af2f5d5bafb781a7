/*
 * Binds one offer row: an HTML-stripped title, an optional description, optional discount text,
 * and a row tap that reports the model as PartnerOfferListUiModel.Offer.
 */
package ru.ralveno.partners.presentation.ui.offer.recycler.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.partners.databinding.ItemPartnerOfferBinding
import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel
import ru.ralveno.utils.extensions.setTextOrHide
import ru.ralveno.utils.extensions.stripHtml

class PartnerOfferViewHolder(private val binding: ItemPartnerOfferBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: PartnerOfferUiModel, clickListener: (PartnerOfferListUiModel) -> Unit) {
        with(binding) {
            price.text = data.title.stripHtml()
            textOfferDescription.text = data.description?.stripHtml()
            // Unlike the wide category card, blank text also hides the view here. A
            // whitespace-only description is set as text, but the view is made GONE.
            textOfferDescription.visibility = if (data.description.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            discountValue.setTextOrHide(data.discountValue)
            // This row uses plain setOnClickListener rather than the setDebouncedClickListener
            // used by the other holders, so every tap reaches the listener.
            root.setOnClickListener {
                notifyClick(clickListener, data, it)
            }
        }
    }

    private fun notifyClick(
        function: (PartnerOfferListUiModel) -> Unit,
        model: PartnerOfferUiModel,
        it: View?
    ) {
        function(PartnerOfferListUiModel.Offer(model))
    }
}
