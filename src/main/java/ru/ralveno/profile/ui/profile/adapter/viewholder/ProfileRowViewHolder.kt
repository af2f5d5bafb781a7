/*
 * Binds a clickable profile list row with a title, an optional subtitle, an icon and a badge.
 * Creator pairs RowItem's view type with a factory that inflates the row layout and keeps the
 * click handler. Every part of the row is set or hidden on each bind, because holders are reused
 * for different items.
 */
package ru.ralveno.profile.ui.profile.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.ralveno.profile.R
import ru.ralveno.profile.databinding.ItemProfileRowBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.ResourceUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

class ProfileRowViewHolder(
    private val binding: ItemProfileRowBinding,
    private val click: (RowClickModel) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<ProfileRowViewHolder.RowItem>(binding.root) {

    override fun bind(item: RowItem) {
        super.bind(item)
        binding.titleText.text = ResourceUtils.getResourceString(context, item.titleRes) ?: item.title
        // The subtitle shows when there is either non-empty text or a resource id. For example,
        // subtitle = "" with subtitleRes = null hides it.
        if (!item.subtitle.isNullOrEmpty() || item.subtitleRes != null) {
            binding.subtitleText.visible()
            binding.subtitleText.text = ResourceUtils.getResourceString(context, item.subtitleRes) ?: item.subtitle
        } else {
            binding.subtitleText.gone()
        }
        when {
            // A remote image takes precedence over imageRes, and the placeholder drawable is
            // passed along to loadProfileSvgWithDefault.
            item.image != null -> {
                IconUtils.loadProfileSvgWithDefault(
                    binding.icon,
                    item.image,
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_profile_placeholder)
                )
            }
            item.imageRes != null -> {
                binding.icon.setImageResource(item.imageRes)
            }
            else -> {
                // Clearing the drawable keeps a reused holder from showing the previous row's
                // icon.
                binding.icon.setImageDrawable(null)
            }
        }
        // Visibility is set in both directions so that a badge from an earlier item does not
        // remain.
        binding.badge.visibility = if (item.pointEnabled) View.VISIBLE else View.GONE
        // The listener captures this item's clickModel, so it is set again whenever the holder
        // shows a new item.
        itemView.setDebouncedClickListener { click.invoke(item.clickModel) }
    }

    data class RowItem(
        val title: String? = null,
        val titleRes: Int? = null,
        val subtitle: String? = null,
        val subtitleRes: Int? = null,
        val image: String? = null,
        val imageRes: Int? = null,
        val pointEnabled: Boolean = false,
        val clickModel: RowClickModel
    ) : AdapterType {

        override fun viewType(): Int = viewTypeId

        companion object {

            /**
             * Shared by all RowItem instances, and it matches the type that creator registers.
             */
            private val viewTypeId = AdapterType.nextId()

            fun getViewType() = viewTypeId
        }
    }

    companion object {

        fun creator(click: (RowClickModel) -> Unit): Pair<Int, (ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<*>> {
            return RowItem.getViewType() to { viewGroup: ViewGroup ->
                ProfileRowViewHolder(
                    viewGroup.createBinding(ItemProfileRowBinding::inflate),
                    click
                )
            }
        }
    }
}
