/*
 * Renders one bill-history row and builds it for the adapter. bind fills the date, operation and
 * sum texts from a BillHistoryViewItem. It then styles the status badge with the text, background,
 * text colour and trailing icon that BillStatus maps for that status. The companion's create pairs
 * BillHistoryViewItem's view type id with a factory that inflates the binding into the given
 * parent, so the adapter can build this holder for items of that type.
 */
package ru.ralveno.selfemployed.entry.account.bill.history

import android.view.ViewGroup

import androidx.core.content.ContextCompat

import ru.ralveno.selfemployed.databinding.BillHistoryViewHolderBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class BillHistoryViewHolder(
    private val binding: BillHistoryViewHolderBinding,
    private val click: (receiptId: String) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<BillHistoryViewItem>(
    binding.root
) {
    private val dateName = binding.dateName
    private val moneyValue = binding.moneyValue
    private val yearValue = binding.yearValue
    private val billStatus = binding.billStatus

    override fun bind(item: BillHistoryViewItem) {
        super.bind(item)
        // The listener is set again on every bind, so a recycled row reports the id of the item it
        // now shows, not an earlier one.
        itemView.setDebouncedClickListener { click(item.id) }
        dateName.text = item.date
        moneyValue.text = item.operation
        yearValue.text = item.sum
        billStatus.text = context.getString(item.status.getText())
        billStatus.setBackgroundResource(item.status.getBackground())
        billStatus.setTextColor(ContextCompat.getColor(context, item.status.getTextColor()))
        // Only the end slot gets the status icon; the zeros leave start, top and bottom without a
        // drawable.
        billStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.status.getDrawable(), 0)
    }

    companion object {
        fun create(click: (receiptId: String) -> Unit): Pair<Int, (ViewGroup) -> BillHistoryViewHolder> {
            return BillHistoryViewItem.getViewTypeId() to { parent: ViewGroup ->
                val binding = parent.createBinding(BillHistoryViewHolderBinding::inflate)
                BillHistoryViewHolder(
                    binding,
                    click
                )
            }
        }
    }
}
