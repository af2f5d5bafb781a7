package ru.ralveno.ui.detailed.adapter.viewholders

import ru.ralveno.data.models.product.commission.CommissionTooltip

/**
 * Holds ready-to-show values for CommissionViewHolder. statusIcon and statusColor are resource
 * ids, and a null tooltip hides the tooltip icon.
 */
data class CommissionStateUiModel(
        val commissionTitle: String,
        val commissionAmountValue: String,
        val statusVisibility: Boolean,
        val statusText: String?,
        val statusIcon: Int,
        val statusColor: Int,
        val tooltip: CommissionTooltip?
)
