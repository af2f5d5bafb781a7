/*
 * Renders a list of FavoritesWrapper items as chip cards and reports a tap on any card through the
 * constructor callback. Items arrive through ListAdapter submission, and DiffCallback decides
 * which rows change. ViewHolder.bind then styles each card in one of two looks: a fixed HISTORY
 * card whose text and icon come from resources, or a favorite card showing its logo, name and
 * shortened caption.
 */
package ru.ralveno.ui.payments.current.mainpayments.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ru.ralveno.applogger.R
import ru.ralveno.payments.databinding.PaymentsItemChipsCategoriesBinding
import ru.ralveno.ui.payments.current.mainpayments.models.FavoritesType
import ru.ralveno.ui.payments.current.mainpayments.models.FavoritesWrapper
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.getColor
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.glide.PochtaGlide

internal class ChipsCategoriesAdapter(
    private val clickListener: (FavoritesWrapper) -> Unit,
) : ListAdapter<FavoritesWrapper, ChipsCategoriesAdapter.ViewHolder>(
    DiffCallback(),
) {

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return createBinding(viewGroup, PaymentsItemChipsCategoriesBinding::inflate)
            .let { ViewHolder(it) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class DiffCallback : DiffUtil.ItemCallback<FavoritesWrapper>() {

        /**
         * Identity is the favorite id alone, so two wrappers with no favorite, such as two HISTORY
         * entries, count as the same item.
         */
        override fun areItemsTheSame(oldItem: FavoritesWrapper, newItem: FavoritesWrapper) =
            oldItem.favorite?.id == newItem.favorite?.id

        /**
         * Uses FavoritesWrapper's equals, so whatever that compares decides when a row is rebound.
         */
        override fun areContentsTheSame(oldItem: FavoritesWrapper, newItem: FavoritesWrapper) =
            oldItem == newItem
    }

    inner class ViewHolder(
        private val binding: PaymentsItemChipsCategoriesBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FavoritesWrapper) {
            // Both branches set text colors, stroke and background, because a recycled holder may
            // last have shown the other look and would otherwise keep its styling.
            if (item.type == FavoritesType.HISTORY) {
                binding.chipSubtitle.text = binding.root.context.getString(R.string.payments_list_all_payments)
                binding.chipTitle.text = binding.root.context.getString(R.string.payments_tab_history)
                binding.avatar.setImageResource(R.drawable.ic_starburts_purple)
                binding.chipSubtitle.setTextColorRes(R.color.grey_40)
                binding.chipTitle.setTextColorRes(R.color.white_a90)
                binding.root.strokeWidth = 0
                binding.root.setCardBackgroundColor(itemView.context.getColor(R.color.gradient_purple_primary))
            } else {
                // Cancels any image load still pending for this recycled view, so an earlier
                // favorite's logo cannot arrive after the new item is bound.
                Glide.clear(binding.avatar)
                if (!item.favorite?.logo.isNullOrEmpty()) {
                    PochtaGlide.loadThumbnail(itemView.context, item.favorite?.logo)
                        .centerCrop()
                        .crossFade()
                        .placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.image_placeholder)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(binding.avatar)
                } else {
                    binding.avatar.setImageResource(R.drawable.ic_payments_default_avatar)
                }
                binding.chipTitle.text = item.favorite?.name
                // Cleared first so a favorite without a caption does not keep the subtitle of the
                // item this view showed before.
                binding.chipSubtitle.text = ""
                item.favorite?.caption?.let { caption ->
                    // Long captions show only their last four characters, split into pairs
                    if (caption.length > 4) {
                        // Example: caption "12345678" keeps "5678", splits it into "56" and "78",
                        // and shows the fixed prefix followed by "56 78". A caption of four
                        // characters or fewer is shown whole.
                        binding.chipSubtitle.text = "\u2022\u2022\u2022 " + caption.takeLast(4).chunked(2).joinToString(" ")
                    } else {
                        binding.chipSubtitle.text = caption
                    }
                }
                binding.chipTitle.setTextColorRes(R.color.grey_10)
                binding.chipSubtitle.setTextColorRes(R.color.main_dark_60)
                binding.root.strokeWidth = dpToPx(1)
                binding.root.setCardBackgroundColor(itemView.context.getColor(R.color.white_a90))
            }

            // Set on every bind so the callback receives the item currently shown rather than one
            // from an earlier binding.
            itemView.setDebouncedClickListener(600) {
                clickListener(item)
            }
        }
    }
}
