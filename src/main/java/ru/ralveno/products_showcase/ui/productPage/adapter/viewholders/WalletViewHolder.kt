/*
 * Shows one wallet's logo from its name. It uses a bundled drawable named ic_showcase_ plus the
 * name if getIdentifier finds one, and otherwise an image loaded by IconUtils with the wallet
 * placeholder.
 */
package ru.ralveno.products_showcase.ui.productPage.adapter.viewholders

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.databinding.ItemWalletBinding
import ru.ralveno.utils.IconUtils

internal class WalletViewHolder(
    private val binding: ItemWalletBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(wallet: String) {
        val iconName: String = "ic_showcase_$wallet"
        val resId: Int = binding.root.resources.getIdentifier(
            iconName,
            "drawable",
            binding.root.context.packageName
        )
        // A resId of 0 means no such drawable is bundled; e.g. a wallet "x" with no ic_showcase_x
        // takes the else branch instead.
        if (resId != 0) binding.imageView.setImageDrawable(
            ContextCompat.getDrawable(
                binding.root.context, resId
            )
        )
        else {
            IconUtils.loadShowCaseImage(
                binding.imageView,
                wallet,
                ContextCompat.getDrawable(binding.root.context, R.drawable.ic_wallet_placeholder) as Drawable
            )
        }
    }
}
