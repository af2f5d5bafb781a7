/*
 * Pairs the next payment date with a due-date comment for an item of type REMAINING_INTEREST.
 */
package ru.ralveno.ui.detailed.model.holders

import java.util.Date

data class RemainingInterestItem(val nextPayDate: Date, val paymentDueComment: String) : ContractDetailedItem() {
    override val viewHolder: DetailedViewType
        get() = DetailedViewType.REMAINING_INTEREST
}
