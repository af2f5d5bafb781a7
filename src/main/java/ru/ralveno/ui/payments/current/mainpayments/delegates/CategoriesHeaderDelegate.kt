/*
 * Renders the header row of the payments list, showing one of two QR texts depending on whether
 * the user is a lite user. The delegate is matched to items by type and supplies the layout, the
 * diff callback and the view holder. The inner holder binds each CategoriesHeaderAdapterType. Both
 * texts invoke the same onQrPayClick callback carried by the item, but only the non-lite text
 * reports an analytics event first.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsCategoriesHeaderBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.YandexMetricaEvents
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

internal class CategoriesHeaderDelegate : PaymentsDelegate<ItemPaymentsCategoriesHeaderBinding, CategoriesHeaderDelegate.CategoriesHeaderAdapterType> {

    @LayoutRes
    override val layoutId: Int = R.layout.item_payments_categories_header

    override fun getDiffCallback(): DiffUtil.ItemCallback<CategoriesHeaderAdapterType> =
        object : DiffUtil.ItemCallback<CategoriesHeaderAdapterType>() {
            override fun areItemsTheSame(
                oldItem: CategoriesHeaderAdapterType,
                newItem: CategoriesHeaderAdapterType
            ): Boolean {
                // Data-class equality compares isLiteUser and the onQrPayClick reference, so a
                // header rebuilt with a new lambda instance is not the same item even when the
                // flag is unchanged.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: CategoriesHeaderAdapterType,
                newItem: CategoriesHeaderAdapterType
            ): Boolean {
                return oldItem == newItem
            }
        }

    override fun matchesItem(item: PaymentsAdapterType): Boolean {
        return item is CategoriesHeaderAdapterType
    }

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<*, *> {
        return CategoriesHeaderViewHolder(parent.createBinding(ItemPaymentsCategoriesHeaderBinding::inflate))
    }

    /**
     * isLiteUser is a var, so it can change after the item is built. With a null onQrPayClick both
     * texts stay clickable, but a click does nothing beyond the metric event.
     */
    data class CategoriesHeaderAdapterType(
        var isLiteUser: Boolean = false, val onQrPayClick: Function0<Unit>? = null,
    ) : PaymentsAdapterType

    inner class CategoriesHeaderViewHolder(binding: ItemPaymentsCategoriesHeaderBinding) :
        PaymentsViewHolder<ItemPaymentsCategoriesHeaderBinding, CategoriesHeaderAdapterType>(binding) {

        override fun bind(item: CategoriesHeaderAdapterType) {
            // Exactly one of the two texts is visible: isLiteUser false shows leftText, and true
            // shows rightText.
            with(binding.leftText) {
                isVisible = !item.isLiteUser
            }

            with(binding.rightText) {
                isVisible = item.isLiteUser
            }

            // Listeners are reset on every bind so a recycled holder calls the callback of the
            // item it now shows, not the previous one.
            binding.leftText.setDebouncedClickListener { onScanQrClick(item) }
            binding.rightText.setDebouncedClickListener { onQrPayLiteClick(item) }
        }

        private fun onScanQrClick(item: CategoriesHeaderAdapterType) {
            YandexMetrica.reportMetricEvent(YandexMetricaEvents.SCAN_QR_IN_CATEGORIES_FROM_PAYMENTS)
            item.onQrPayClick?.invoke()
        }

        private fun onQrPayLiteClick(item: CategoriesHeaderAdapterType) {
            item.onQrPayClick?.invoke()
        }
    }
}
