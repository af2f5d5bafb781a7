/*
 * Turns one total-balance response item into a master-account list row. The account's own id,
 * icon, name, amount and active flag are copied straight across, while the child icon, child title
 * and card digits come from its first nested card.
 */
package ru.ralveno.ui.products.total_balance.products.master_account.mapper

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.products.total_balance.TotalBalanceItemResponseModel
import ru.ralveno.ui.products.total_balance.products.master_account.delegate.TotalBalanceMasterAccountAdapterType

class TotalBalanceResponseToTotalBalanceMasterAccountMapper: Mapper<TotalBalanceItemResponseModel, TotalBalanceMasterAccountAdapterType> {

    override fun map(model: TotalBalanceItemResponseModel): TotalBalanceMasterAccountAdapterType {

        // Only the first card is read. An empty cards list gives null here, so every child field
        // falls back to an empty string instead of failing.
        val masterAccountNestedCard = model.cards.firstOrNull()

        // cardNumber keeps the last four characters, so "1234567890123456" becomes "3456", and a
        // number shorter than four is kept whole; paymentSystemIcon is set to an empty string
        // whatever the input.
        return TotalBalanceMasterAccountAdapterType(
            id = model.agreementId,
            icon = model.imageName,
            title = model.displayName,
            amount = model.amount,
            active = model.active,
            childIcon = masterAccountNestedCard?.imageName ?: "",
            childTitle = masterAccountNestedCard?.displayName ?: "",
            cardNumber = masterAccountNestedCard?.cardNo?.takeLast(4) ?: "",
            paymentSystemIcon = ""
        )
    }
}
