/*
 * Shows a mixed list of receipt rows and checkable text bubbles in one RecyclerView. Each Item
 * carries its Type, whose ordinal serves as the view type, so getItemViewType, onCreateViewHolder
 * and onBindViewHolder must agree on the same two cases. submitItems diffs the held list against
 * the new one, replaces it, and lets DiffUtil post the changes; taps are reported back wrapped in
 * a fresh Item.
 */
package ru.ralveno.presentation.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import java.util.UUID

import ru.ralveno.fundraise.databinding.FundraiseItemTextBubbleBinding
import ru.ralveno.fundraise.databinding.FundraiseItemTimelineBinding
import ru.ralveno.presentation.adapters.holders.CheckableTextBubbleViewHolder
import ru.ralveno.presentation.ui.select.adapter.viewholder.FundraiseReceiptViewHolder
import ru.ralveno.presentation.ui.select.models.FundraiseReceiptUiModel
import ru.ralveno.utils.extensions.createBinding

class FundraiseMultiAdapter(
    private val itemClickListener: (Item) -> Unit,
    private val itemSecondClickListener: ((Item) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<Item>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The holder casts rely on onCreateViewHolder having built the holder for this item's
        // type.
        when (item) {
            is Item.Receipt -> {
                (holder as FundraiseReceiptViewHolder).bind(item.data) {
                    // Each wrap creates a new Item, which gets its own random uiId.
                    itemClickListener(Item.Receipt(it))
                }
            }
            is Item.TextBubble -> {
                (holder as CheckableTextBubbleViewHolder).bind(item.data) {
                    itemClickListener(Item.TextBubble(it))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == Item.Type.RECEIPT.ordinal) {
            return FundraiseReceiptViewHolder(parent.createBinding(FundraiseItemTimelineBinding::inflate))

        } else if (viewType == Item.Type.TEXT_BUBBLE.ordinal) {
            return CheckableTextBubbleViewHolder(parent.createBinding(FundraiseItemTextBubbleBinding::inflate))
        } else {
            // Reached only for a view type with no branch here, such as a new Type value added
            // without a matching holder.
            throw NotImplementedError("Not impl viewType")
        }
    }

    fun submitItems(items: List<Item>) {
        val callback = FundraiseMultiDiffCallback(oldList = this.items, newList = items)
        // The diff must be calculated before clear(), because the callback reads this same list
        // object as its old list.
        val diff = DiffUtil.calculateDiff(callback)
        this.items.clear()
        this.items.addAll(items)
        diff.dispatchUpdatesTo(this)
    }


    class FundraiseMultiDiffCallback(
        private val oldList: List<Item>,
        private val newList: List<Item>
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Data-class equality covers only the data property, since uiId is declared on the
            // sealed parent.
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].uiId == newList[newItemPosition].uiId
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

    }

    interface ItemData

    /**
     * uiId defaults to a random UUID for every instance, so two Items built from equal data still
     * differ in uiId.
     */
    sealed class Item(val itemType: Type, val uiId: String = UUID.randomUUID().toString()) : ItemData {

        data class Receipt(val data: FundraiseReceiptUiModel) : Item(Type.RECEIPT)
        data class TextBubble(val data: CheckableTextBubbleViewHolder.Data) : Item(Type.TEXT_BUBBLE)

        enum class Type {
            RECEIPT,
            TEXT_BUBBLE
        }
    }
}
