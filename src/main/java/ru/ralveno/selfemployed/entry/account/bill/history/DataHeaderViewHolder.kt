/*
 * Section header row that shows only the HeaderViewItem title. Like BillHistoryViewHolder, its
 * companion create registers an inflating factory under the item's view type id. This lets the
 * adapter tell header rows apart from bill rows by type.
 */
package ru.ralveno.selfemployed.entry.account.bill.history

import android.view.ViewGroup

import ru.ralveno.selfemployed.databinding.DataHeaderViewItemBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding

class DataHeaderViewHolder(
    private val binding: DataHeaderViewItemBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<HeaderViewItem>(
    binding.root
) {
    private val titleView = binding.dataTitle
    override fun bind(item: HeaderViewItem) {
        super.bind(item)
        titleView.text = item.title
    }

    companion object {
        fun create(): Pair<Int, (ViewGroup) -> DataHeaderViewHolder> {
            // The pair's key must match what HeaderViewItem.viewType() returns, or headers won't
            // find this factory.
            return HeaderViewItem.getViewTypeId() to { parent: ViewGroup ->
                val binding = parent.createBinding(DataHeaderViewItemBinding::inflate)
                DataHeaderViewHolder(
                    binding
                )
            }
        }
    }
}
