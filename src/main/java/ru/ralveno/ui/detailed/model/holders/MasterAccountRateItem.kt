/*
 * Row that wraps an account container under the MASTER_ACCOUNT_RATE view type, compared by
 * identity.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.containers.contracts.AccountContainer

class MasterAccountRateItem(
    val contract: AccountContainer
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType = DetailedViewType.MASTER_ACCOUNT_RATE

}
