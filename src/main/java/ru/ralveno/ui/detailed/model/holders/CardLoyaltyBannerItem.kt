/*
 * Builds a loyalty banner row for the detailed list from a contract container, an optional
 * dashboard model and the config repository. A companion check decides whether a card takes part
 * in a loyalty program by testing loyalty entries, co-brand codes and one property.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.CardDbo2Model
import ru.ralveno.data.models.containers.contracts.LoyaltyModel
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.repositories.ConfigRepository

/**
 * Not a data class, so two banner items are equal only when they are the same instance.
 */
class CardLoyaltyBannerItem(
    val container: BaseContractContainer<*>,
    val dashboardModel: Dbo2DashboardModel?,
    val configRepository: ConfigRepository
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType get() = DetailedViewType.CARD_LOYALTY_BANNER

    companion object {

        /**
         * Returns false for a null card. Otherwise returns true at the first match: a MULTIBONUS,
         * GREEN_TREES, PYATEROCHKA or MAGNIT loyalty entry, a co-brand code equal to one of three
         * exact, case-sensitive strings, or the named property.
         */
        fun isLoyaltyCard(card: CardDbo2Model?): Boolean {
            if (card == null) {
                return false
            }
            if (card.getLoyalty(LoyaltyModel.LoyaltyCode.MULTIBONUS) != null) {
                return true
            }
            if (card.getLoyalty(LoyaltyModel.LoyaltyCode.GREEN_TREES) != null) {
                return true
            }
            if (card.coBrandCode == "gt") {
                return true
            }
            if (card.getLoyalty(LoyaltyModel.LoyaltyCode.PYATEROCHKA) != null) {
                return true
            }
            if (card.coBrandCode == "TS5") {
                return true
            }
            if (card.getLoyalty(LoyaltyModel.LoyaltyCode.MAGNIT) != null) {
                return true
            }
            if (card.coBrandCode == "MAGNIT") {
                return true
            }
            return card.hasProperty("marka")
        }
    }
}
