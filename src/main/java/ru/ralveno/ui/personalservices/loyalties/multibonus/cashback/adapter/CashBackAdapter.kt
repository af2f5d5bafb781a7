/*
 * Shows CashBackItem rows in a RecyclerView and picks a view holder for each row from the item's
 * CashBackItemType. getItemViewType returns the type's ordinal, and onCreateViewHolder maps that
 * ordinal back to a holder with an inflated binding. onBindViewHolder then casts the holder to the
 * class that matches the item's subclass, so the type each subclass passes to CashBackItem must
 * agree with both mappings. Clicks on improved-condition rows go to the listener passed in at
 * construction.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.ralveno.personalservices.databinding.ItemCashbackHeaderBinding
import ru.ralveno.personalservices.databinding.ItemCashbackImprovedConditionBinding
import ru.ralveno.personalservices.databinding.ItemCashbackItemBinding
import ru.ralveno.personalservices.databinding.ItemCashbackProductBinding
import ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.viewholders.CashBackHeaderViewHolder
import ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.viewholders.CashBackImprovedConditionViewHolder
import ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.viewholders.CashBackItemViewHolder
import ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter.viewholders.CashBackProductViewHolder

class CashBackAdapter(
    private var items: List<CashBackItem> = emptyList(),
    private val improvedConditionsClickListener: (CashBackItem.ImprovedConditions) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Inflates with this ViewGroup as the parent but does not attach, because RecyclerView adds
     * the view itself.
     */
    private inline fun <reified T : ViewBinding> ViewGroup.inflateBinding(
        crossinline inflate: (LayoutInflater, ViewGroup, Boolean) -> T
    ): T {
        val binding = inflate(LayoutInflater.from(context), this, false)
        return binding
    }

    /**
     * For example, a Header item returns HEADER.ordinal, which onCreateViewHolder turns back into
     * a CashBackHeaderViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    /**
     * The casts rely on getItemViewType having chosen the holder for this same position; a
     * mismatched type would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is CashBackItem.Header -> (holder as CashBackHeaderViewHolder).bind(item.title, item.comment)
            is CashBackItem.Product -> (holder as CashBackProductViewHolder).bind(item)
            is CashBackItem.ImprovedConditions -> (holder as CashBackImprovedConditionViewHolder).bind(
                item,
                improvedConditionsClickListener
            )
            is CashBackItem.Item -> {
                // The divider is shown unless the next item is another cashback item
                val showDivider = items
                    .getOrNull(position + 1)
                    ?.type != CashBackItemType.CASHBACK_ITEM
                (holder as CashBackItemViewHolder).setBottomDividerVisible(showDivider)
                // Here holder is already smart-cast to CashBackItemViewHolder by the cast on the
                // line above.
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CashBackItemType.HEADER.ordinal -> CashBackHeaderViewHolder(
                parent.inflateBinding(ItemCashbackHeaderBinding::inflate)
            )
            CashBackItemType.PRODUCT.ordinal -> CashBackProductViewHolder(
                parent.inflateBinding(ItemCashbackProductBinding::inflate)
            )
            CashBackItemType.IMPROVED_CONDITIONS.ordinal -> CashBackImprovedConditionViewHolder(
                parent.inflateBinding(ItemCashbackImprovedConditionBinding::inflate)
            )
            CashBackItemType.CASHBACK_ITEM.ordinal -> CashBackItemViewHolder(
                parent.inflateBinding(ItemCashbackItemBinding::inflate)
            )
            else -> {
                // Thrown for any view type that has no branch above, such as a CashBackItemType
                // value added later without a holder.
                throw UnsupportedOperationException("No implementation")
            }
        }
    }

    /**
     * Replaces the whole list rather than merging it with the old one.
     */
    fun setItems(value: List<CashBackItem>) {
        items = value
        // The whole data set is reported as changed, so each row's divider, which depends on the
        // row after it, is recomputed.
        notifyDataSetChanged()
    }
}
