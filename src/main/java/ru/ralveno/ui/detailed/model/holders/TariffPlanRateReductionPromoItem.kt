/*
 * Carries an optional header, button label and step list for a
 * TARIFF_PLAN_RATE_REDUCTION_PROMO_ITEM. Any of the three may be null.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.config.Step

class TariffPlanRateReductionPromoItem(
    val header: String?,
    val buttonLabel: String?,
    val stepList: List<Step>?
) : ContractDetailedItem() {
    override val viewHolder: DetailedViewType
        get() = DetailedViewType.TARIFF_PLAN_RATE_REDUCTION_PROMO_ITEM
}
