/*
 * Shows a mixed list of fundraise rows (add buttons, payers, receipts, receipt photos and plain
 * text) and reports taps back to the owner through two lambdas. The owner pushes each new list
 * through updateItems. That call diffs the new list against the current one and dispatches only
 * the changes. getItemViewType turns each item's itemType into its ordinal, and onCreateViewHolder
 * inflates the matching binding and holder for that ordinal. onBindViewHolder then casts the
 * holder by the item's subclass, so an item's subclass and its itemType must agree or the cast
 * throws.
 */
package ru.ralveno.presentation.ui.fundraise.main.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.fundraise.databinding.FundraiseItemReceiptBinding
import ru.ralveno.fundraise.databinding.FundraiseItemTextBinding
import ru.ralveno.fundraise.databinding.ItemAddBinding
import ru.ralveno.fundraise.databinding.ItemAddReceiptPhotoBinding
import ru.ralveno.fundraise.databinding.ItemPayerBinding
import ru.ralveno.fundraise.databinding.ItemReceiptPhotoBinding
import ru.ralveno.presentation.ui.fundraise.main.adapter.holder.AddItemViewHolder
import ru.ralveno.presentation.ui.fundraise.main.adapter.holder.AddReceiptPhotoItemViewHolder
import ru.ralveno.presentation.ui.fundraise.main.adapter.holder.PayerViewHolder
import ru.ralveno.presentation.ui.fundraise.main.adapter.holder.ReceiptPhotoItemViewHolder
import ru.ralveno.presentation.ui.fundraise.main.adapter.holder.ReceiptViewHolder
import ru.ralveno.presentation.ui.fundraise.main.adapter.holder.TextViewHolder
import ru.ralveno.utils.extensions.createBinding

/**
 * When deleteClickListener is left null, delete taps on payer, receipt and receipt-photo rows do
 * nothing.
 */
class FundraiseAdapter(
    private val itemClickListener: (FundraiseRecyclerItem) -> Unit,
    private val deleteClickListener: ((FundraiseRecyclerItem) -> Unit)? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changed only inside updateItems, which clears and refills the list in place rather than
     * replacing it.
     */
    private var items: MutableList<FundraiseRecyclerItem> = mutableListOf()

    fun updateItems(items: List<FundraiseRecyclerItem>) {
        // The callback holds this same list instance as oldList, so the diff has to be computed
        // before clear; clearing first would diff against an empty list and report every row as
        // inserted.
        val result = DiffUtil.calculateDiff(FundraiseDiffCallback(this.items, items))
        this.items.clear()
        this.items.addAll(items)
        // Dispatching after the list is refilled means getItemCount and onBindViewHolder already
        // see the new data when RecyclerView reacts to the notifications.
        result.dispatchUpdatesTo(this)
    }

    class FundraiseDiffCallback(
        private val oldList: List<FundraiseRecyclerItem>,
        private val newList: List<FundraiseRecyclerItem>
    ) : DiffUtil.Callback() {

        /**
         * Full equality decides whether a matched row needs rebinding, so a payer that keeps its
         * uiId but changes any field is rebound in place.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]

        /**
         * Identity is the uiId alone, so a row whose uiId stays the same counts as the same item
         * even if its position or content changes.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].uiId == newList[newItemPosition].uiId

        override fun getNewListSize(): Int = newList.size
        override fun getOldListSize(): Int = oldList.size
    }

    override fun getItemCount(): Int = items.size

    /**
     * View types are enum ordinals, so they line up with the PayerRecyclerTypes ordinals checked
     * in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemType.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each lambda captures the item bound at this position, so a later tap reports that item
        // rather than whatever is at the position when it is tapped.
        when (item) {
            is FundraiseRecyclerItem.AddPayerItem, is FundraiseRecyclerItem.AddReceiptItem -> {
                (holder as AddItemViewHolder)
                    .bind {
                        // Add-payer and add-receipt rows share one holder and one callback, so the
                        // listener tells them apart by the item's type.
                        itemClickListener.invoke(item)
                    }
            }
            is FundraiseRecyclerItem.PayerItem -> (holder as PayerViewHolder).bind(
                item.payer,
                contactClickAction = {
                    itemClickListener.invoke(item)
                },
                deleteListener = {
                    deleteClickListener?.invoke(item)
                }
            )
            is FundraiseRecyclerItem.ReceiptItem -> (holder as ReceiptViewHolder).bind(
                item.receipt,
                deleteListener = {
                    deleteClickListener?.invoke(item)
                }
            )
            is FundraiseRecyclerItem.AddReceiptPhotoItem -> {
                (holder as AddReceiptPhotoItemViewHolder).bind(
                    text = item.title,
                    enabled = item.enabled,
                    action = {
                        itemClickListener.invoke(item)
                    }
                )
            }
            is FundraiseRecyclerItem.ReceiptPhoto -> {
                (holder as ReceiptPhotoItemViewHolder).bind(
                    data = item.data,
                    editable = item.editable,
                    itemClickListener = {
                        itemClickListener.invoke(item)
                    },
                    deleteClickListener = { deleteClickListener?.invoke(item) }
                )
            }
            is FundraiseRecyclerItem.TextItem -> (holder as TextViewHolder).bind(
                data = item.value
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both add-row types share the ItemAddBinding layout.
            PayerRecyclerTypes.ADD_PAYER.ordinal, PayerRecyclerTypes.ADD_RECEIPT.ordinal -> {
                val binding = parent.createBinding(ItemAddBinding::inflate)
                AddItemViewHolder(binding)
            }
            PayerRecyclerTypes.PAYER.ordinal -> {
                val binding = parent.createBinding(ItemPayerBinding::inflate)
                PayerViewHolder(binding)
            }
            PayerRecyclerTypes.RECEIPT.ordinal -> {
                val binding = parent.createBinding(FundraiseItemReceiptBinding::inflate)
                ReceiptViewHolder(binding)
            }
            PayerRecyclerTypes.RECEIPT_PHOTO_ADD.ordinal -> {
                val binding = parent.createBinding(ItemAddReceiptPhotoBinding::inflate)
                AddReceiptPhotoItemViewHolder(binding)
            }
            PayerRecyclerTypes.RECEIPT_PHOTO.ordinal -> {
                val binding = parent.createBinding(ItemReceiptPhotoBinding::inflate)
                ReceiptPhotoItemViewHolder(binding)
            }
            PayerRecyclerTypes.TEXT.ordinal -> {
                val binding = parent.createBinding(FundraiseItemTextBinding::inflate)
                TextViewHolder(binding)
            }
            else -> {
                // Any ordinal without a branch here, such as an enum constant added later, throws
                // when its first row is created.
                throw NotImplementedError("")
            }
        }
    }
}
