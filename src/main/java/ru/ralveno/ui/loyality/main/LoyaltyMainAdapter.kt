/*
 * Renders a list of loyalty menu parameters as rows and reports taps through the supplied
 * callback. onCreateViewHolder inflates a row binding and passes it the adapter's listener.
 * onBindViewHolder hands the parameter at that position to the holder, which sets the icon for its
 * menu item kind, fills both labels and sets the click handler again. The list is kept as given,
 * so the row count follows its size.
 */
package ru.ralveno.ui.loyality.main

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemLoyaltyMainBinding
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyMenuItem
import ru.ralveno.data.models.postbankdbo.model.message.loyalty.conversion.LoyaltyMenuParameter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class LoyaltyMainAdapter(
    private val menuItems: List<LoyaltyMenuParameter>,
    private val listener: (item: LoyaltyMenuParameter) -> Unit

) : RecyclerView.Adapter<LoyaltyMainAdapter.ViewHolder>() {
    override fun getItemCount(): Int = menuItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(menuItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemLoyaltyMainBinding = parent.createBinding(ItemLoyaltyMainBinding::inflate)
        return ViewHolder(listener, binding)
    }

    inner class ViewHolder(
        private val listener: ((item: LoyaltyMenuParameter) -> Unit),
        private val binding: ItemLoyaltyMainBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(loyaltyMenuItem: LoyaltyMenuParameter) {

            // Any menu item kind other than the five listed maps to null.
            @DrawableRes val icon: Int? = when (loyaltyMenuItem.menuItem) {
                LoyaltyMenuItem.ABOUT -> R.drawable.ic_loyalty_info
                LoyaltyMenuItem.HISTORY -> R.drawable.ic_loyalty_timeline
                LoyaltyMenuItem.BUY_FOR_BONUSES -> R.drawable.ic_loyalty_gift
                LoyaltyMenuItem.CONVERSION -> R.drawable.ic_loyalty_exchange_arrows
                LoyaltyMenuItem.PARTNERS -> R.drawable.ic_loyalty_partners
                else -> null
            }

            // A null icon clears the image, so such rows show no icon.
            if (icon != null) binding.icon.setImageResource(icon) else binding.icon.setImageDrawable(null)
            binding.subtitleText.setText(loyaltyMenuItem.mainLabel)
            binding.titleText.setText(loyaltyMenuItem.label)

            // The handler is set again on every bind, so a recycled row reports the parameter it
            // shows now, not the one it was first bound to.
            binding.root.setDebouncedClickListener { listener(loyaltyMenuItem) }
        }
    }
}
