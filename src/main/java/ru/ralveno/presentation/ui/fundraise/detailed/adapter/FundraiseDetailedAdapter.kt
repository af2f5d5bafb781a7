/*
 * Shows a fundraiser's orders in a RecyclerView, where a null entry becomes a placeholder row and
 * a real Order becomes an order row. updateOrders is the only way to change the data: it diffs the
 * new list against the held one, replaces the held list and the edit flag, then dispatches the
 * changes so RecyclerView creates and binds only the rows that changed. Clicks on an order row
 * come back through the constructor callback.
 */
package ru.ralveno.presentation.ui.fundraise.detailed.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.model.Order
import ru.ralveno.fundraise.databinding.ItemOrderDetailedBinding
import ru.ralveno.fundraise.databinding.ItemOrderDetailedPlaceholderBinding
import ru.ralveno.utils.extensions.createBinding

class FundraiseDetailedAdapter(
    private val orderClickAction: (Order) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // A null entry is shown as a placeholder row
    private var orders: MutableList<Order?> = mutableListOf()
    /**
     * Passed to every bind; it decides whether rows show the edit icon and respond to taps.
     */
    private var needShowEdit = false

    /**
     * View types are the OrderRecyclerTypes ordinals, so onCreateViewHolder must compare against
     * the same ordinals.
     */
    override fun getItemViewType(position: Int): Int {
        return if (orders[position] != null) {
            OrderRecyclerTypes.ORDER.ordinal
        } else {
            OrderRecyclerTypes.PLACEHOLDER.ordinal
        }
    }

    override fun getItemCount() = orders.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder positions bind nothing, so the cast only ever meets holders created for the
        // ORDER view type.
        orders[position]?.let {
            (holder as OrderViewHolder).bindOrder(it, needShowEdit) { order ->
                orderClickAction.invoke(order)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == OrderRecyclerTypes.ORDER.ordinal) {
            OrderViewHolder(parent.createBinding(ItemOrderDetailedBinding::inflate))
        } else {
            PlaceHolderOrderViewHolder(
                parent.createBinding(
                    ItemOrderDetailedPlaceholderBinding::inflate
                )
            )
        }
    }

    fun updateOrders(items: List<Order?>, needShowEdit: Boolean) {

        val diffUtilCallback =
            FundraiseDetailedDiffUtils(
                oldData = orders,
                newData = items
            )
        // Computed before the held list is cleared, because the callback reads that same list
        // object as its old data.
        val diffUtilResult = DiffUtil.calculateDiff(diffUtilCallback)

        orders.clear()
        orders.addAll(items)
        // Stored before dispatching, so rows rebound by the diff already see the new flag.
        this.needShowEdit = needShowEdit

        // Rows the diff finds unchanged are not rebound, so they keep the edit state from their
        // last bind.
        diffUtilResult.dispatchUpdatesTo(this)
    }

    private class FundraiseDetailedDiffUtils(
        private val oldData: List<Order?>,
        private val newData: List<Order?>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldData.size

        override fun getNewListSize() = newData.size

        /**
         * Compares name, intValue, status and both amounts; the nullable-receiver equals counts
         * two nulls as equal.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldData[oldItemPosition] != null && newData[newItemPosition] != null && oldData[oldItemPosition]?.orderName.equals(newData[newItemPosition]?.orderName) && oldData[oldItemPosition]?.orderIntValue.equals(
                newData[newItemPosition]?.orderIntValue
            ) && oldData[oldItemPosition]?.orderStatus == newData[newItemPosition]?.orderStatus && oldData[oldItemPosition]?.orderAmountPaid.equals(
                newData[newItemPosition]?.orderAmountPaid
            )
            && oldData[oldItemPosition]?.orderAmountNeed.equals(newData[newItemPosition]?.orderAmountNeed)

        /**
         * A null on either side never matches, so placeholder rows are reported as removed and
         * inserted rather than kept.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldData[oldItemPosition] != null && newData[newItemPosition] != null &&
                oldData[oldItemPosition]?.id == newData[newItemPosition]?.id
    }

}
