/*
 * Shows a list of wallet strings, one WalletViewHolder row per string. updateWallets replaces the
 * stored list and notifies the adapter.
 */
package ru.ralveno.products_showcase.ui.productPage.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products_showcase.databinding.ItemWalletBinding
import ru.ralveno.products_showcase.ui.productPage.adapter.viewholders.WalletViewHolder

internal class WalletAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val walletItems = arrayListOf<String>()

    override fun getItemCount(): Int = walletItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only WalletViewHolder, whatever the
        // view type.
        return (holder as WalletViewHolder).bind(this.walletItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return WalletViewHolder(
            ItemWalletBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until the next call.
     */
    fun updateWallets(walletList: List<String>) {
        walletItems.clear()
        walletItems.addAll(walletList)
        notifyItemRangeChanged(0, walletList.size)
    }
}
