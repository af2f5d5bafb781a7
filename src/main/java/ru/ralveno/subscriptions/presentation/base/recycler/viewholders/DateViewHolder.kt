/*
 * Shows a DateUiItem as a day header by writing its date into the inflated layout's title view.
 * The companion's factory pairs DateUiItem.VIEW_TYPE with a creator function, so an adapter
 * holding that pair can build this holder for rows of that view type.
 */
package ru.ralveno.subscriptions.presentation.base.recycler.viewholders

import android.view.ViewGroup
import ru.ralveno.subscriptions.databinding.SsItemDayHeaderBinding
import ru.ralveno.subscriptions.presentation.base.recycler.models.DateUiItem
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

/**
 * ViewHolder для [DateUiItem]
 */
internal class DateViewHolder(
    private val binding: SsItemDayHeaderBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<DateUiItem>(binding.root) {

    /**
     * Looked up once per holder rather than on every bind.
     */
    private val titleView = binding.textDayTitle

    override fun bind(item: DateUiItem) {
        super.bind(item)
        // The date string is shown exactly as given, so any formatting must already be applied.
        titleView.text = item.date
    }

    companion object {
        fun getHolderFactory(): Pair<Int, (ViewGroup) -> DateViewHolder> = DateUiItem.VIEW_TYPE to ::createHolder

        private fun createHolder(parent: ViewGroup): DateViewHolder {
            val binding = parent.createBinding(SsItemDayHeaderBinding::inflate)
            return DateViewHolder(binding = binding)
        }
    }
}
