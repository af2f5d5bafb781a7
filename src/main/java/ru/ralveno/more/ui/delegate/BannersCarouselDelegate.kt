/*
 * Shows a carousel row as a nested horizontal RecyclerView. The inner adapter is built from
 * BannerCarouselItemDelegate's pair and receives this holder's click callbacks. The layout manager
 * and the spacing decoration are set once in init. Each bind attaches the adapter and submits the
 * row's banner list.
 */
package ru.ralveno.more.ui.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import ru.ralveno.more.databinding.ItemBannersCarouselBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.recyclerview.decoration.SpaceBetweenItemDecorator
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx

class BannersCarouselDelegate(
    private val binding: ItemBannersCarouselBinding,
    onClick: (BannerCarouselItemAdapterType) -> Unit,
    onHideClick: (BannerCarouselItemAdapterType) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<BannersCarouselAdapterType>(binding.root) {
    /**
     * There is one inner adapter per holder, and it is reused across binds. Only banner item view
     * types are registered with it.
     */
    private val adapter by IntellijAdapter(
        BannerCarouselItemDelegate.createDelegatePair(
            onClick = onClick,
            onHideClick = onHideClick
        )
    )

    init {
        binding.bannersRecycler.apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // The decoration is added here rather than in bind because each addItemDecoration call
            // adds another decoration, so rebinding would stack the spacing.
            addItemDecoration(SpaceBetweenItemDecorator(0, 8.dpToPx(), 0, 0))
        }
    }

    override fun bind(data: BannersCarouselAdapterType) {
        super.bind(data)
        binding.bannersRecycler.adapter = adapter
        // This replaces the inner list with the banners of the row being bound, so a recycled
        // holder drops the banners of its previous row.
        adapter.submitList(data.list)
    }

    companion object {
        fun createDelegatePair(
            onClick: (BannerCarouselItemAdapterType) -> Unit,
            onHideClick: (BannerCarouselItemAdapterType) -> Unit
        ) = BannersCarouselAdapterType.VIEW_TYPE to { parent : ViewGroup ->
            createViewHolder(
                onClick = onClick,
                onHideClick = onHideClick,
                parent = parent
            )
        }

        /**
         * Each holder inflates its own binding into the given parent, and the parent is also where
         * the inner RecyclerView's context comes from.
         */
        private fun createViewHolder(
            onClick: (BannerCarouselItemAdapterType) -> Unit,
            onHideClick: (BannerCarouselItemAdapterType) -> Unit,
            parent: ViewGroup
        ): BannersCarouselDelegate = BannersCarouselDelegate(
            binding = parent.createBinding(ItemBannersCarouselBinding::inflate),
            onClick = onClick,
            onHideClick = onHideClick
        )
    }

}
