/*
 * Every pair of SbpLiteType items counts as the same item with equal contents, so DiffUtil reports
 * no change between them and an update does not rerun bind.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import androidx.recyclerview.widget.DiffUtil

class SbpLiteDiffCallback : DiffUtil.ItemCallback<SbpLiteDelegate.SbpLiteType>() {

    override fun areItemsTheSame(
        oldItem: SbpLiteDelegate.SbpLiteType,
        newItem: SbpLiteDelegate.SbpLiteType,
    ): Boolean {
        return true
    }

    override fun areContentsTheSame(
        oldItem: SbpLiteDelegate.SbpLiteType,
        newItem: SbpLiteDelegate.SbpLiteType,
    ): Boolean {
        return true
    }
}
