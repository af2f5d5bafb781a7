/*
 * Renders a loading placeholder row. The delegate recognises PaymentsLoadingType items, inflates
 * the loading layout through its binding and wraps it in SbpViewHolder. Binding starts the shimmer
 * on four placeholder views, and the diff callback treats all loading items as one unchanged row.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import ru.ralveno.payments.R
import ru.ralveno.payments.databinding.ItemPaymentsLoadingBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.utils.extensions.createBinding

class PaymentsLoadingDelegate :
    PaymentsDelegate<ItemPaymentsLoadingBinding, PaymentsLoadingDelegate.PaymentsLoadingType> {

    override val layoutId: Int
        get() = R.layout.item_payments_loading

    override fun matchesItem(item: PaymentsAdapterType): Boolean {
        return item is PaymentsLoadingType
    }

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<ItemPaymentsLoadingBinding, PaymentsLoadingType> {
        val binding = parent.createBinding(ItemPaymentsLoadingBinding::inflate)

        return SbpViewHolder(binding)
    }

    /**
     * A plain class with no fields, so it carries no data; instances compare by identity, but the
     * diff callback below never uses that.
     */
    class PaymentsLoadingType : PaymentsAdapterType

    inner class SbpViewHolder(
        binding: ItemPaymentsLoadingBinding,
    ) : PaymentsViewHolder<ItemPaymentsLoadingBinding, PaymentsLoadingType>(binding) {
        /**
         * The item carries nothing to show, so bind only starts the animation on each placeholder
         * root; nothing in this holder stops it.
         */
        override fun bind(item: PaymentsLoadingType) {
            binding.secondPlaceholder.root.startShimmerAnimation()
            binding.fourthPlaceholder.root.startShimmerAnimation()
            binding.firstPlaceholder.root.startShimmerAnimation()
            binding.thirdPlaceholder.root.startShimmerAnimation()
        }
    }

    /**
     * Both checks return true, so replacing one loading item with another, for example a fresh
     * PaymentsLoadingType() on each emit, produces no change and no rebind.
     */
    override fun getDiffCallback(): DiffUtil.ItemCallback<PaymentsLoadingType> =
        object : DiffUtil.ItemCallback<PaymentsLoadingType>() {
            override fun areItemsTheSame(
                oldItem: PaymentsLoadingType,
                newItem: PaymentsLoadingType,
            ): Boolean {
                return true
            }

            override fun areContentsTheSame(
                oldItem: PaymentsLoadingType,
                newItem: PaymentsLoadingType,
            ): Boolean {
                return true
            }
        }

}
