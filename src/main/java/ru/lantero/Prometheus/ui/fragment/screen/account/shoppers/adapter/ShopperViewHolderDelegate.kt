/*
 * Binds a ShopperMenuItem to one menu row: its title, optional subtitle and icon, extra bottom
 * spacing for some entries, and a debounced click that passes the item to onClick.
 * ShopperAdapterType wraps the item together with a view type shared by the whole class. creator
 * pairs that view type with a factory that inflates the row inside a given parent.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.adapter

import android.view.View
import android.view.ViewGroup
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemShopperMenuBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.shoppers.adapter.model.ShopperMenuItem
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dpToPx
import ru.ralveno.utils.extensions.setMargins
import ru.ralveno.utils.extensions.setDebouncedClickListener
class ShopperViewHolderDelegate(
    private val binding: ItemShopperMenuBinding, private val onClick: (ShopperMenuItem) -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<ShopperViewHolderDelegate.ShopperAdapterType>(binding.root) {
    /**
     * The top margin from the inflated layout is read once so it can be restored after a row
     * without a subtitle has set it to 0. It is 0 if the params carry no margins.
     */
    private val titleTopMargin = (binding.title.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    override fun bind(type: ShopperAdapterType) {
        super.bind(type)

        with(binding) {
            title.setText(type.menuItem.title)

            if (type.menuItem.subtitle != null) {
                subtitle.visibility = View.VISIBLE
                subtitle.setText(type.menuItem.subtitle)
                title.setMargins(top = titleTopMargin)
            } else {
                subtitle.visibility = View.GONE
                title.setMargins(top = dpToPx(0))
            }
            icon.setImageResource(type.menuItem.image)
            // Only rows titled tariffs, shoppers_details or promo_code get a 15 dp bottom margin
            // here.
            if (type.menuItem.title == R.string.tariffs || type.menuItem.title == R.string.shoppers_details || type.menuItem.title == R.string.promo_code) {
                root.setMargins(bottom = dpToPx(15))
            }
            root.setDebouncedClickListener {
                onClick(type.menuItem)
            }
        }
    }

    class ShopperAdapterType(
        val menuItem: ShopperMenuItem,
    ) : AdapterType {

        companion object {
            /**
             * nextId runs once, when the companion is initialised, so every ShopperAdapterType
             * shares one view type.
             */
            private val VIEW_TYPE = AdapterType.nextId()
            fun getViewType(): Int {
                return VIEW_TYPE
            }
        }

        override fun viewType(): Int {
            return VIEW_TYPE
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShopperAdapterType) return false

            // Two instances are equal only when they wrap the same menuItem instance. hashCode
            // agrees with this, because an identical instance always gives the same hash.
            return menuItem === other.menuItem
        }

        override fun hashCode(): Int {
            return menuItem.hashCode()
        }

        override fun toString(): String {
            return "ShopperAdapterType(menuItem=$menuItem)"
        }
    }


    companion object {
        /**
         * The view type in the pair must match what ShopperAdapterType.viewType returns so that
         * the adapter can route that type to this factory.
         */
        fun creator(onClick: (ShopperMenuItem) -> Unit): Pair<Int, (ViewGroup) -> ShopperViewHolderDelegate> {
            return Pair(ShopperAdapterType.getViewType(), { parent ->
                ShopperViewHolderDelegate(parent.createBinding(ItemShopperMenuBinding::inflate), onClick)
            })
        }
    }
}
