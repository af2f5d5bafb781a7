/*
 * Fills a category header row from a MoreHeaderUiModel with a title, an optional "more" count
 * label and an optional icon. Tapping the count label wraps the same model in
 * PartnerOfferListUiModel.Header and passes it to the caller's listener.
 */
package ru.ralveno.partners.presentation.ui.offer.recycler.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.ralveno.partners.R
import ru.ralveno.partners.databinding.ItemOfferCategoryHeaderBinding
import ru.ralveno.partners.presentation.ui.offer.recycler.PartnerOfferListUiModel
import ru.ralveno.utils.extensions.setDebouncedClickListener
class MoreHeaderViewHolder(private val binding: ItemOfferCategoryHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: MoreHeaderUiModel, clickListener: (PartnerOfferListUiModel) -> Unit) {
        with(binding) {
            countText.text = data.title
            // The string is formatted even when moreCount is null, using 0, but the label is then
            // hidden just below. With moreCount 5, the resource's placeholder receives 5.
            textCategoryMore.text = itemView.context.getString(R.string.offer_category_more_count).format(data.moreCount ?: 0)
            textCategoryMore.visibility = if (data.moreCount != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
            data.iconUrl?.let {
                imgCategoryIcon.visibility = View.VISIBLE
                Glide.with(itemView.context).load(it).fitCenter().into(imgCategoryIcon)
            } ?: run {
                Glide.clear(imgCategoryIcon)
                imgCategoryIcon.setImageDrawable(null)
                imgCategoryIcon.visibility = View.GONE
            }
            textCategoryMore.setDebouncedClickListener {
                notifyClick(clickListener, data)
            }
        }
    }

    private fun notifyClick(function: (PartnerOfferListUiModel) -> Unit, model: MoreHeaderUiModel) {
        function(PartnerOfferListUiModel.Header(model))
    }
}
