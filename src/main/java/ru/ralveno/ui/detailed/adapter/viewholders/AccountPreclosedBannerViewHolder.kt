/*
 * Wraps the inflated preclosed-banner layout as a RecyclerView row; it has no bind method, so no
 * data or listeners are set on it.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.products.databinding.ItemAccountPreclosedBannerBinding

class AccountPreclosedBannerViewHolder(
    private val binding: ItemAccountPreclosedBannerBinding
) : RecyclerView.ViewHolder(binding.root) {}
