/*
 * Binds a payment-system Benefit: its two texts, its logo and a nested list of the wallets it
 * supports. The logo is looked up among bundled ic_showcase_ drawables first, and otherwise loaded
 * through IconUtils with a payment placeholder. The wallet names go to a WalletAdapter, whose
 * holders resolve their icons the same way.
 */
package ru.ralveno.products_showcase.ui.productPage.adapter.viewholders

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Benefit
import ru.ralveno.products_showcase.R
import ru.ralveno.products_showcase.databinding.ItemPaymentSystemBinding
import ru.ralveno.products_showcase.ui.productPage.adapter.WalletAdapter
import ru.ralveno.utils.IconUtils

internal class PaymentViewHolder(
    private val binding: ItemPaymentSystemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(benefit: Benefit) {
        // Here label fills the subtitle and subLabel the title, the reverse of the benefit row.
        binding.subtitleView.text = benefit.label
        binding.titleView.text = benefit.subLabel
        val iconName: String = "ic_showcase_${benefit.imageName}"
        val resId: Int = binding.root.resources.getIdentifier(
            iconName,
            "drawable",
            binding.root.context.packageName
        )
        if (resId != 0) binding.imageView.setImageDrawable(
            ContextCompat.getDrawable(
                binding.root.context, resId
            )
        )
        else {
            IconUtils.loadShowCaseImage(
                binding.imageView,
                benefit.imageName,
                ContextCompat.getDrawable(binding.root.context, R.drawable.ic_pay_system_placeholder) as Drawable
            )
        }
        // With null availableWallets the wallet list is shown empty.
        showWallets(benefit.availableWallets.orEmpty())
    }

    private fun showWallets(wallets: List<String>) {
        // A fresh adapter on each bind replaces whatever a recycled holder had set on the nested
        // list.
        val adapter = WalletAdapter()
        adapter.updateWallets(wallets)
        binding.recyclerView.adapter = adapter
    }
}
