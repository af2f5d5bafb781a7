/*
 * Next-payment-sum row pairing a DetailedInfo with preformatted value text; it reuses the generic
 * INFO view type.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.ui.detailed.model.DetailedInfo

data class MasterAccountNextPaySumItem(
    val info: DetailedInfo,
    val value: CharSequence
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType = DetailedViewType.INFO

}
