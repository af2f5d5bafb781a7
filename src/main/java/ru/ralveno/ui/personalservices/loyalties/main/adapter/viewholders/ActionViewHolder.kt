/*
 * Binds a loyalty menu action row: its icon, main label, optional subtitle and a debounced click
 * that passes the row's action value to the caller. The icon comes from up to two resource
 * lookups. On every bind each view is either set or cleared, so a recycled row keeps nothing from
 * earlier data.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.personalservices.LoyaltyMainMenuParameters
import ru.ralveno.data.models.personalservices.LoyaltyMenuItem
import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.ItemActionMainLoyaltyBinding
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.getDrawableResourceId
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.show

class ActionViewHolder(private val binding: ItemActionMainLoyaltyBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(parameter: LoyaltyMainMenuParameters, action: (Any?) -> Unit) {

        // This first lookup uses iconImage as the resource name as it stands, and a non-null
        // result wins over the menu-specific choice below.
        val normallyDrawable = parameter.iconImage?.let { binding.root.context.getDrawableResourceId(it) }
        val menuIconDrawable: Int? = when (parameter.getMenuItem()) {
            LoyaltyMenuItem.ABOUT -> R.drawable.k
            LoyaltyMenuItem.HISTORY -> R.drawable.m
            LoyaltyMenuItem.PARTNERS -> R.drawable.n
            LoyaltyMenuItem.CASHBACK -> R.drawable.l
            else -> parameter.iconImage?.let {
                binding.root.context.getDrawableResourceId("ic_loy_$it")
            }
        }
        val iconDrawable = normallyDrawable ?: menuIconDrawable
        if (iconDrawable != null) {
            binding.iconImage.setImageResource(iconDrawable)
        } else {
            // With no icon found, the image is cleared so a recycled row does not keep the
            // previous icon.
            binding.iconImage.setImageDrawable(null)
        }

        binding.subtitleText.text = parameter.mainLabel
        // A null or empty label hides the subtitle instead of showing a blank line.
        if (!parameter.label.isNullOrEmpty()) {
            binding.actionSubtitle.show()
            binding.actionSubtitle.text = parameter.label
        } else {
            binding.actionSubtitle.hide()
        }

        binding.root.setDebouncedClickListener {
            action(parameter.action)
        }
    }
}
