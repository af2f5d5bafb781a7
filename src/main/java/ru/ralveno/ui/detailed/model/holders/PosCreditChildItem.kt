/*
 * Wraps one PosCreditChildAgreementModel as a detail-screen item whose view type key is
 * POS_CREDIT_CHILD_INFO_ITEM.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.loan.contract.poscreditline.PosCreditChildAgreementModel

class PosCreditChildItem(val posCreditChildModel: PosCreditChildAgreementModel) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.POS_CREDIT_CHILD_INFO_ITEM
}
