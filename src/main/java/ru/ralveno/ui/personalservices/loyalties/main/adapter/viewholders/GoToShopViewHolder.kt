/*
 * Fills a go-shopping row from the loyalty's first menu parameter that has a go-to-shop action. It
 * sets the icon, title and subtitle, and a debounced row click that passes the loyalty to the
 * callback.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.personalservices.EnterLoyalty
import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.ItemGoShoppingBinding
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
class GoToShopViewHolder(private val binding: ItemGoShoppingBinding) : RecyclerView.ViewHolder(binding.root) {

    private fun invokeAction(action: (EnterLoyalty) -> Unit, loyalty: EnterLoyalty) {
        action.invoke(loyalty)
    }

    fun bind(enterLoyalty: EnterLoyalty, action: (EnterLoyalty) -> Unit) {
        val menuParameters = enterLoyalty.loyaltyMainMenuParameters.firstOrNull { it.action.isGotoShop }
        // When no such parameter exists, nothing is set, so a recycled row keeps the texts, icon
        // and click listener from its previous binding.
        menuParameters?.let {
            // The icon is looked up by the iconImage name through IconUtils, and ic_go_shopping is
            // used when the lookup returns null.
            binding.iconImage.setImageResource(IconUtils.getDrawableResourceId(binding.root.context, it.iconImage)
                ?: R.drawable.ic_go_shopping)
            binding.subtitleText.text = it.mainLabel
            binding.titleText.text = it.label
            itemView.setDebouncedClickListener {
                invokeAction(action, enterLoyalty)
            }
        }
    }
}
