/*
 * Binds a payment menu category row with an icon, a title, an invoice badge and an optional arrow.
 * Clicks are forwarded, with the title view and the menu item, to a callback held by the item. The
 * delegate is picked for CategoryAdapterType items and creates CategoryViewHolder from the
 * inflated binding. Its diff callback keys rows by menu item id and compares them by ItemMenu
 * content.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemPaymentMenuCategoryBinding
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu
import ru.ralveno.models.resource.ImageSource
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.glide.PochtaGlide

internal class CategoryDelegate :
    PaymentsDelegate<ItemPaymentMenuCategoryBinding, CategoryDelegate.CategoryAdapterType> {

    @LayoutRes
    override val layoutId: Int = R.layout.item_payment_menu_category

    override fun getDiffCallback(): DiffUtil.ItemCallback<CategoryAdapterType> =
        object : DiffUtil.ItemCallback<CategoryAdapterType>() {
            override fun areItemsTheSame(
                oldItem: CategoryAdapterType,
                newItem: CategoryAdapterType
            ): Boolean {
                // Identity is the menu item id, so the click callback does not decide whether a
                // row counts as the same item.
                return oldItem.itemMenu.id == newItem.itemMenu.id
            }

            override fun areContentsTheSame(
                oldItem: CategoryAdapterType,
                newItem: CategoryAdapterType
            ): Boolean {
                // A null invoice or a null count counts as 0, so only a positive count marks the
                // item as having invoices.
                val isOldHasNewInvoice = (oldItem.itemMenu.invoice?.count ?: 0) > 0
                val isNewHasNewInvoice = (newItem.itemMenu.invoice?.count ?: 0) > 0
                // Items that both show an invoice counter are always treated as changed
                return oldItem.itemMenu == newItem.itemMenu
                        && !(isOldHasNewInvoice && isNewHasNewInvoice)
            }
        }

    override fun matchesItem(item: PaymentsAdapterType): Boolean {
        return item is CategoryAdapterType
    }

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<*, *> {
        return CategoryViewHolder(parent.createBinding(ItemPaymentMenuCategoryBinding::inflate))
    }

    /**
     * Equality of this data class also covers the callback reference, which is why the diff
     * callback compares itemMenu rather than the whole object.
     */
    data class CategoryAdapterType(
        val itemMenu: ItemMenu,
        val onCategoryClick: ((TextView, ItemMenu) -> Unit)?
    ) : PaymentsAdapterType

    inner class CategoryViewHolder(binding: ItemPaymentMenuCategoryBinding) :
        PaymentsViewHolder<ItemPaymentMenuCategoryBinding, CategoryAdapterType>(binding) {

        override fun bind(item: CategoryAdapterType) {
            val itemMenu = item.itemMenu
            // With an imageName, the secure thumbnail is loaded with ic_basket as its placeholder.
            // Without one, Glide.clear cancels any request left on this recycled view from the
            // previous item, so that request cannot replace the ic_basket icon set next.
            itemMenu.imageName?.let {
                PochtaGlide.loadThumbnailSecure(binding.root.context, it)
                    .placeholder(R.drawable.ic_basket)
                    .into(binding.iconView)
            } ?: run {
                Glide.clear(binding.iconView)
                ImageSource.Resource(R.drawable.ic_basket).loadInto(binding.iconView)
            }
            // The title colour is set on every bind, so a recycled view always shows app_black.
            binding.titleView.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.app_black
                )
            )

            // For example, count 3 shows the badge with "3", while count 0 or a null invoice hides
            // both badge views.
            if ((itemMenu.invoice?.count ?: 0) > 0) {
                binding.badgeIcon.isVisible = true
                binding.badgeText.isVisible = true
                binding.badgeText.text = itemMenu.invoice?.count?.toString()
            } else {
                binding.badgeIcon.isVisible = false
                binding.badgeText.isVisible = false
            }

            // The arrow is shown only for the ids c9 and c2 and is hidden for every other id.
            binding.arrowView.isVisible = (itemMenu.id == "c9" || itemMenu.id == "c2")

            binding.titleView.text = item.itemMenu.displayName
            // The holder passes itself so the callback receives this row's titleView; the clicked
            // view is not forwarded.
            binding.contentLayout.setOnClickListener { onCategoryClicked(item, this, it) }
        }

        private fun onCategoryClicked(
            item: CategoryAdapterType,
            holder: CategoryViewHolder,
            view: View?
        ) {
            item.onCategoryClick?.invoke(holder.binding.titleView, item.itemMenu)
        }
    }
}
