/*
 * Decides how DiffUtil matches nested-list rows by looking inside the wrapped adapters rather than
 * at the wrappers.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import androidx.recyclerview.widget.DiffUtil

class SbpLastPaymentsDiffCallback :
    DiffUtil.ItemCallback<SbpLastPaymentsDelegate.SbpLastPaymentsAdapterType>() {

    /**
     * Identity is the item count: adapters holding 3 and 3 items match, while 3 and 4 do not, so
     * that row is replaced instead of rebound.
     */
    override fun areItemsTheSame(
        oldItem: SbpLastPaymentsDelegate.SbpLastPaymentsAdapterType,
        newItem: SbpLastPaymentsDelegate.SbpLastPaymentsAdapterType
    ): Boolean = oldItem.adapter.itemCount == newItem.adapter.itemCount

    /**
     * Also needs equal currentList contents, compared element by element; two items wrapping one
     * adapter instance read the same list and always compare equal.
     */
    override fun areContentsTheSame(
        oldItem: SbpLastPaymentsDelegate.SbpLastPaymentsAdapterType,
        newItem: SbpLastPaymentsDelegate.SbpLastPaymentsAdapterType
    ): Boolean = oldItem.adapter.itemCount == newItem.adapter.itemCount &&
            oldItem.adapter.currentList == newItem.adapter.currentList

}
