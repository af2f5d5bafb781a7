/*
 * Renders favorites shortcuts where FavoritesType picks each row's look: a stored favorite or
 * own-phone entry with its logo, a templates entry, or a history entry. onBindViewHolder
 * dispatches on the wrapper's type to one ViewHolder bind method. Each bind method installs a
 * click handler that calls the matching Listener method, which receives either an id or a plain
 * event.
 */
package ru.ralveno.ui.payments.current.mainpayments.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ru.ralveno.applogger.R
import ru.ralveno.payments.databinding.ItemPaymentsFavoriteBinding
import ru.ralveno.ui.payments.current.mainpayments.models.FavoritesType
import ru.ralveno.ui.payments.current.mainpayments.models.FavoritesWrapper
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.glide.PochtaGlide

internal class FavoritesAdapter(
    private val listener: Listener,
) : ListAdapter<FavoritesWrapper, FavoritesAdapter.ViewHolder>(
    DiffCallback(),
) {

    private class DiffCallback : DiffUtil.ItemCallback<FavoritesWrapper>() {

        /**
         * Type is part of identity, so rows without a favorite, such as MY_TEMPLATES and HISTORY,
         * are never matched with each other.
         */
        override fun areItemsTheSame(oldItem: FavoritesWrapper, newItem: FavoritesWrapper) =
            oldItem.favorite?.id == newItem.favorite?.id && oldItem.type == newItem.type

        /**
         * Only name, logo and counter are compared, so a change in any other field keeps the old
         * row on screen without rebinding.
         */
        override fun areContentsTheSame(oldItem: FavoritesWrapper, newItem: FavoritesWrapper) =
            oldItem.favorite?.name == newItem.favorite?.name &&
                oldItem.favorite?.logo == newItem.favorite?.logo &&
                oldItem.counter == newItem.counter
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return createBinding(viewGroup, ItemPaymentsFavoriteBinding::inflate)
            .let { ViewHolder(it) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // All types share one holder layout, so the type only picks which bind method fills it.
        when (getItem(position).type) {
            FavoritesType.FAVORITES_ITEM,
            FavoritesType.MY_PHONE -> holder.bindFavorite(getItem(position))
            FavoritesType.MY_TEMPLATES -> holder.bindTemplates(getItem(position))
            FavoritesType.HISTORY -> holder.bindHistory()
        }
    }

    inner class ViewHolder(
        private val binding: ItemPaymentsFavoriteBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindFavorite(favoritesWrapper: FavoritesWrapper) {
            val favorite = favoritesWrapper.favorite ?: return
            binding.nameView.text = favorite.name
            // Cancels a load left over from the holder's earlier item, so a stale logo cannot
            // overwrite this one.
            Glide.clear(binding.avatarView)
            if (!favorite.logo.isNullOrEmpty()) {
                PochtaGlide.loadThumbnail(itemView.context, favorite.logo)
                    .centerCrop()
                    .crossFade()
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_placeholder)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(binding.avatarView)
            } else {
                binding.avatarView.setImageResource(R.drawable.image_placeholder)
            }

            // FAVORITES_ITEM ids go to onServiceClick. The only other type bound here, MY_PHONE,
            // sends the favorite's id to onTemplateClick.
            binding.root.setDebouncedClickListener {
                if (favoritesWrapper.type == FavoritesType.FAVORITES_ITEM) {
                    listener.onServiceClick(favorite.id)
                } else {
                    listener.onTemplateClick(favorite.id)
                }
            }
        }

        fun bindTemplates(favoritesWrapper: FavoritesWrapper) {
            Glide.clear(binding.avatarView)
            binding.avatarView.setImageResource(R.drawable.ic_payments_favorite_templates)
            // A counter of 0 shows the prompt to add templates. Any other value, negative
            // included, shows the plain templates label.
            when (favoritesWrapper.counter) {
                0 -> binding.nameView.text = binding.root.context.getString(R.string.payments_favorites_add_templates)
                else -> binding.nameView.text = binding.root.context.getString(R.string.payments_favorites_templates)
            }
            binding.root.setDebouncedClickListener {
                listener.onTemplatesClick()
            }
        }

        fun bindHistory() {
            binding.nameView.text = binding.root.context.getString(R.string.payments_favorites_history)
            Glide.clear(binding.avatarView)
            binding.avatarView.setImageResource(R.drawable.ic_payments_favorites_history)
            binding.root.setDebouncedClickListener {
                listener.onHistoryClick()
            }
        }
    }

    /**
     * Receives row taps, and each String id is the tapped favorite's id.
     */
    interface Listener {
        fun onServiceClick(serviceId: String)
        fun onHistoryClick()
        fun onTemplateClick(templateId: String)
        fun onTemplatesClick()
    }
}
