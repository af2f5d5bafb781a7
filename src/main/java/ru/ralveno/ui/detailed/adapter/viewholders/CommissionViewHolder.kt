/*
 * Fills one commission row from a prepared CommissionStateUiModel and reports tooltip taps. bind
 * sets the title, amount, status and tooltip visibility, and routes clicks through onTooltipClick
 * to the caller.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.product.commission.CommissionTooltip
import ru.ralveno.products.databinding.ItemDetailedCommissionBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class CommissionViewHolder(private val binding: ItemDetailedCommissionBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(
            uiModel: CommissionStateUiModel,
            listener: (CommissionTooltip) -> Unit
    ) {
        binding.titleView.text = uiModel.commissionTitle
        binding.amountView.text = uiModel.commissionAmountValue
        
        // Status visibility comes only from the flag, while statusText separately decides whether
        // the text, colour and icon are updated.
        binding.statusContainer.visibility = if (uiModel.statusVisibility) View.VISIBLE else View.GONE
        // The colour and icon resource ids are resolved only inside this block, so they are
        // ignored when statusText is null.
        uiModel.statusText?.let {
            binding.statusTextView.text = it
            binding.statusTextView.setTextColor(
                    ContextCompat.getColor(
                            binding.statusTextView.context,
                            uiModel.statusColor
                    )
            )
            binding.statusIconView.setImageDrawable(
                    ContextCompat.getDrawable(
                            itemView.context,
                            uiModel.statusIcon
                    )
            )
        }
        
        binding.tooltipView.visibility = if (uiModel.tooltip != null) View.VISIBLE else View.GONE
        // The click listener is attached even when the tooltip view is gone, and in that case
        // onTooltipClick has nothing to send.
        binding.tooltipView.setDebouncedClickListener {
            onTooltipClick(uiModel, listener)
        }
    }
    
    private fun onTooltipClick(
            model: CommissionStateUiModel,
            function: (CommissionTooltip) -> Unit
    ) {
        // Calls the listener with the tooltip only when one is present.
        model.tooltip?.let(function)
    }
}
