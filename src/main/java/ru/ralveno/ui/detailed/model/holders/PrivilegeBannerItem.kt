/*
 * Carries an OperationCounter for a detail-screen item whose view type is PRIVILEGE_BANNER.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.postbankdbo.model.counter.OperationCounter

class PrivilegeBannerItem(
    val data: OperationCounter
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.PRIVILEGE_BANNER
}
