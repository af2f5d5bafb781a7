/*
 * Shows a wallet header with its display name and available limit, plus a debt row that appears
 * only when a debt amount is given.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemDetailedWalletHeaderBinding
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.visible

class SpareWalletHeaderViewHolder(private val binding: ItemDetailedWalletHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        displayName: String?,
        imageName: String?,
        availableLimitAmount: String?,
        debtAmount: String?,
    ) = with(binding) {
        walletHeader.text = displayName
        walletLimit.text = availableLimitAmount

        // Both null and an empty string hide the debt row; otherwise the amount becomes the
        // argument of the e7 format string.
        if (debtAmount.isNullOrEmpty()) {
            walletDebtContainer.gone()
        } else {
            walletDebtContainer.visible()
            walletDebt.text = root.context.getString(R.string.e7, debtAmount)
        }
    }
}
