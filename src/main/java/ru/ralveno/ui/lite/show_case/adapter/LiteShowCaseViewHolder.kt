/*
 * Binds one lite show-case item into a card row of a recycler list and reports taps on the card
 * back through a callback. The companion creator pairs the shared view type id with a factory that
 * inflates the item binding, so the adapter can build holders by view type. Each bound model is
 * wrapped in LiteShowCaseAdapterType, whose last flag picks the card's bottom padding.
 */
package ru.ralveno.ui.lite.show_case.adapter

import android.view.ViewGroup

import ru.lantero.Prometheus.databinding.ItemLiteShowCaseBinding
import ru.ralveno.data.models.lite.LiteShowCaseItem
import ru.ralveno.products_showcase.utils.TextUtils
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dp
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setPaddings

class LiteShowCaseViewHolder(
    private val binding: ItemLiteShowCaseBinding,
    private val click: (LiteShowCaseItem) -> Unit
) :
    BaseRecyclerViewAdapter.BaseViewHolder<LiteShowCaseViewHolder.LiteShowCaseAdapterType>(
        parent = binding.root
    ) {

    override fun bind(item: LiteShowCaseAdapterType) {
        super.bind(item)
        with(binding) {
            subtitleText.text = item.liteShowCaseItem.title
            // The title view gets the joined middle benefits, while the subtitle view above gets
            // the item's own title.
            titleText.text = TextUtils.joinBenefits(item.liteShowCaseItem.benefitsMiddle)

            IconUtils.loadPreapplicationIcon(
                image,
                item.liteShowCaseItem.imageInfo.middlePage.overlayImageName,
                null
            )

            // The last card gets extra space below it
            root.setPaddings(
                bottom = if (item.last) {
                    32.dp
                } else {
                    7.dp
                }
            )


            // The listener is set on every bind, so a recycled row reports the item it currently
            // shows.
            root.setDebouncedClickListener { click(item.liteShowCaseItem) }
        }
    }


    data class LiteShowCaseAdapterType(
        val liteShowCaseItem: LiteShowCaseItem,
        val last: Boolean
    ) :
        AdapterType {
        override fun viewType(): Int = VIEW_TYPE

        companion object {
            /**
             * The id is taken once, when the companion initialises, so every instance shares one
             * view type.
             */
            private val VIEW_TYPE = AdapterType.nextId()

            fun getViewType(): Int = VIEW_TYPE
        }
    }

    companion object {
        fun creator(
            click: (LiteShowCaseItem) -> Unit
        ): Pair<Int, (ViewGroup) -> LiteShowCaseViewHolder> =
            LiteShowCaseAdapterType.getViewType() to {
                it.createBinding(ItemLiteShowCaseBinding::inflate).let { binding ->
                    LiteShowCaseViewHolder(binding, click)
                }
            }
    }

}
