/*
 * Diff rules for header rows: every pair of SbpHeaderType items counts as the same item with the
 * same content.
 */
package ru.ralveno.ui.payments.current.mainpayments.delegates

import androidx.recyclerview.widget.DiffUtil

class SbpHeaderDiffCallback : DiffUtil.ItemCallback<SbpHeaderDelegate.SbpHeaderType>() {

    override fun areItemsTheSame(
        oldItem: SbpHeaderDelegate.SbpHeaderType,
        newItem: SbpHeaderDelegate.SbpHeaderType,
    ): Boolean {
        // Any two headers match, so an update keeps the header row instead of removing and
        // reinserting it.
        return true
    }

    override fun areContentsTheSame(
        oldItem: SbpHeaderDelegate.SbpHeaderType,
        newItem: SbpHeaderDelegate.SbpHeaderType,
    ): Boolean {
        return true
    }
}
