/*
 * Shows items of SbpLastPaymentUiItem as card chips in a RecyclerView through ListAdapter, which
 * diffs submitted lists with DiffCallback: rows match by id and are rebound when the items are not
 * equal. Each bind loads the logo, sets title and caption, then styles the card by item kind.
 * History items get a filled card with no stroke, and every other kind gets a white card with a
 * one-dp outline. Taps pass the bound item to the lambda given to the constructor.
 */
package ru.ralveno.ui.payments.current.mainpayments.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.applogger.R
import ru.ralveno.payments.databinding.PaymentsItemSbpLastPaymentBinding
import ru.ralveno.ui.payments.current.mainpayments.models.SbpLastPaymentUiItem
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.getColorCompat
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes

internal class SbpLastPaymentsAdapter(
    private val clickListener: (SbpLastPaymentUiItem) -> Unit
) : ListAdapter<SbpLastPaymentUiItem, SbpLastPaymentsAdapter.ViewHolder>(DiffCallback()) {

    inner class ViewHolder(private val binding: PaymentsItemSbpLastPaymentBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SbpLastPaymentUiItem) {
            item.logoSource.loadInto(binding.chipIcon)
            binding.chipTitle.text = item.title
            binding.chipSubtitle.text = item.caption
            // Both branches set all four style values, text colors, stroke width and background,
            // so a recycled holder that last showed the other kind keeps none of its old styling.
            when (item) {
                is SbpLastPaymentUiItem.History -> {
                    binding.apply {
                        chipTitle.setTextColorRes(R.color.white)
                        chipSubtitle.setTextColorRes(2131099687)
                        root.apply {
                            strokeWidth = 0
                            setCardBackgroundColor(itemView.context.getColorCompat(2131100459))
                        }
                    }
                }

                else -> {
                    binding.apply {
                        chipTitle.setTextColorRes(2131100868)
                        chipSubtitle.setTextColorRes(R.color.main_dark_60)
                        root.apply {
                            strokeWidth = 1.dpToPx
                            setCardBackgroundColor(itemView.context.getColorCompat(R.color.white))
                        }
                    }
                }
            }

            // The listener is set again on every bind, so it captures the item now shown rather
            // than the one from an earlier position of this recycled view.
            itemView.setDebouncedClickListener(600L) { clickListener.invoke(item) }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        val binding = viewGroup.createBinding(PaymentsItemSbpLastPaymentBinding::inflate)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position comes from RecyclerView and getItem reads the list most recently submitted
        // to ListAdapter.
        holder.bind(getItem(position)!!)
    }

    private class DiffCallback : DiffUtil.ItemCallback<SbpLastPaymentUiItem>() {
        override fun areItemsTheSame(
            oldItem: SbpLastPaymentUiItem,
            newItem: SbpLastPaymentUiItem
        ): Boolean {
            // Equal ids mark the same entry across two submitted lists, so DiffUtil can treat a
            // change to it as an update or a move instead of a removal and an insertion.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: SbpLastPaymentUiItem,
            newItem: SbpLastPaymentUiItem
        ): Boolean {
            // Uses the item type's equals, so any difference in a compared property triggers a
            // rebind of that row.
            return oldItem == newItem
        }
    }
}
