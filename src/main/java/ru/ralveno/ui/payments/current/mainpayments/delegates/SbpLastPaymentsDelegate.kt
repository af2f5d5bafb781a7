/*
 * Embeds a nested RecyclerView as one row of the payments list. Each SbpLastPaymentsAdapterType
 * item carries a ready ListAdapter, and the view holder plugs that adapter into its inner list.
 * Spacing is set once when a holder is created, while each bind only swaps the adapter.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.AppItemSbpLastPaymentsBinding
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsAdapterType
import ru.ralveno.ui.payments.current.mainpayments.adapter.PaymentsViewHolder
import ru.ralveno.ui.recyclerview.decoration.SpaceDividerItemDecoration
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.dp

class SbpLastPaymentsDelegate : PaymentsDelegate<AppItemSbpLastPaymentsBinding, SbpLastPaymentsDelegate.SbpLastPaymentsAdapterType> {

    private val diffUtil = SbpLastPaymentsDiffCallback()

    override val layoutId = R.layout.app_item_sbp_last_payments

    override fun matchesItem(item: PaymentsAdapterType) = item is SbpLastPaymentsAdapterType

    override fun getDiffCallback() = diffUtil

    override fun createViewHolder(parent: ViewGroup): PaymentsViewHolder<AppItemSbpLastPaymentsBinding, SbpLastPaymentsAdapterType> {
        return SbpLastPaymentsViewHolder(parent.createBinding(AppItemSbpLastPaymentsBinding::inflate))
    }

    /**
     * The data lives in the wrapped adapter, not here; as a data class, equality goes to the
     * adapter's own equals.
     */
    data class SbpLastPaymentsAdapterType(val adapter: ListAdapter<*, *>) : PaymentsAdapterType

    inner class SbpLastPaymentsViewHolder(
        binding: AppItemSbpLastPaymentsBinding
    ) : PaymentsViewHolder<AppItemSbpLastPaymentsBinding, SbpLastPaymentsAdapterType>(binding) {

        /**
         * Added once per holder: adding it in bind would stack another divider each time a
         * recycled holder is rebound.
         */
        init {
            // Horizontal spacing of 8.dp between the children of the inner list.
            binding.recyclerView.addItemDecoration(
                SpaceDividerItemDecoration(
                    binding.root.context,
                    RecyclerView.HORIZONTAL,
                    false,
                    8.dp
                )
            )

        }

        override fun bind(item: SbpLastPaymentsAdapterType) {
            // Setting a new adapter makes the inner RecyclerView drop its current views and load
            // from that adapter.
            binding.recyclerView.adapter = item.adapter
        }
    }
}
