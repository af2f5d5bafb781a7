/*
 * Shows a dashboard row that pages horizontally through banner items. Each view holder sets up its
 * RecyclerView once in init and keeps its own nested adapter. bind attaches that adapter and
 * submits the row's list. The click callbacks reach each item through the item delegate's creator.
 * createDelegate pairs the view type id with a factory for the adapter's registry.
 */
package ru.ralveno.example.banners.carousel.ui.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemBannersCarouselBinding
import ru.ralveno.ui.products.banners_carousel.delegate.BannerCarouselItemAdapterType
import ru.ralveno.ui.products.banners_carousel.delegate.BannerCarouselItemDelegate
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.recyclerview.IntellijAdapter
import ru.ralveno.ui.recyclerview.decoration.SpaceBetweenItemDecorator
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.toDp

class BannersCarouselDelegate(
    private val binding: ItemBannersCarouselBinding,
    onClick: (BannerCarouselItemAdapterType) -> Unit,
    onHideClick: (BannerCarouselItemAdapterType) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<BannersCarouselAdapterType>(binding.root) {

    /**
     * The setup runs once per holder, not on each bind, because the holder's views are reused.
     */
    init {
        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // 8.toDp() is the decorator's only non-zero argument.
        val decorator = SpaceBetweenItemDecorator(0, 8.toDp(), 0, 0)

        binding.recyclerView.apply {
            layoutManager = manager
            addItemDecoration(decorator)
        }

        // A SnapHelper throws if the RecyclerView already has a fling listener, so attaching it
        // during bind would fail on rebinding.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
    }

    /**
     * Each holder has its own adapter, and the creator passes both callbacks to every item.
     */
    private val adapter by IntellijAdapter(
        BannerCarouselItemDelegate.creator(
            onClick = onClick,
            onHideClick = onHideClick
        )
    )

    override fun bind(item: BannersCarouselAdapterType) {
        super.bind(item)

        // Setting the adapter again on each bind keeps the nested list tied to this holder's
        // adapter.
        binding.recyclerView.adapter = adapter
        adapter.submitList(item.list)
    }

    companion object {
        /**
         * The pair's first value selects the view type. The second inflates the binding and builds
         * the holder.
         */
        fun createDelegate(
            onClick: (BannerCarouselItemAdapterType) -> Unit,
            onHideClick: (BannerCarouselItemAdapterType) -> Unit
        ) = BannersCarouselAdapterType.viewTypeId to { viewGroup: ViewGroup ->
            BannersCarouselDelegate(viewGroup.createBinding(ItemBannersCarouselBinding::inflate),
                onClick,
                onHideClick
            )
        }
    }
}
