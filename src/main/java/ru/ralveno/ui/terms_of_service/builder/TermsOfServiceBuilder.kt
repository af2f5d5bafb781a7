/*
 * Turns a card contract into the ordered rows of the terms screen. It adds a title, then
 * available-limit and expiry rows. Only when the card is active does it add a commission progress
 * row and the commission rows, all built by the mapper. The returned order is the order of the add
 * calls.
 */
package ru.ralveno.ui.terms_of_service.builder

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.card.CardState
import ru.ralveno.data.models.product.commission.CommissionType
import ru.ralveno.ui.detailed.model.DetailedInfo
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.terms_of_service.adapter.TermsInfoViewHolder.TermsInfoAdapterType
import ru.ralveno.ui.terms_of_service.adapter.TermsTitleViewHolder.TermsTitleAdapterType
import ru.ralveno.ui.terms_of_service.mapper.TermsOfServiceMapper
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils
import ru.ralveno.utils.text.DateUtils

class TermsOfServiceBuilder(
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder,
    private val mapper: TermsOfServiceMapper,
) {

    /**
     * The list is filled inside apply on a ConditionalList and returned in the order items were
     * added.
     */
    fun buildMenu(item: BaseContractContainer<*>): List<AdapterType> = ConditionalList<AdapterType>().apply {
        add(TermsTitleAdapterType(title = "О карте"))

        add(
            TermsInfoAdapterType(
                info = DetailedInfo.AVAILABLE_AMOUNT,
                value = moneyBuilder.setMoney(item.availableLimitAmount).build().toString()
            )
        )

        // Expiry is shown as a two-digit month, a slash and a four-digit year.
        add(TermsInfoAdapterType(DetailedInfo.EXPIRE_DATE, DateUtils.Format.formatWithPattern("MM/yyyy", item.cardExpiryDate)))

        val dboModel = item.cardDbo2Model
        // A null card model never equals ACTIVE, so cards without one, or in any other state, get
        // no commission rows.
        if (dboModel?.state == CardState.ACTIVE) {
            val cardCommissions = item.contractDbo2Model.cardCommissions
            if (cardCommissions != null) {
                // Only the first commission info that matches both this card's id and the LPM type
                // is used; a null list or no match adds no progress row.
                val lpm = cardCommissions.commissionInfos?.find { it.cardUid == item.cardId && it.type == CommissionType.LPM }

                lpm?.let { add(mapper.mapProgress(it)) }

                // Commissions are added after the progress row, in ascending order of their order
                // field; a null list adds nothing.
                cardCommissions.commissions?.sortedBy { it.order }?.forEach { commission ->
                    add(mapper.mapCommissionCard(commission))
                }
            }
        }

    }

}
