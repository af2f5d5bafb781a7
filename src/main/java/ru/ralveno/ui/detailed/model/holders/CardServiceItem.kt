package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.containers.contracts.ServiceInfo

/**
 * Отображает строку с информацией о услугах карты
 */
class CardServiceItem(val serviceInfo: ServiceInfo?) : ContractDetailedItem() {

    /**
     * A plain class, so items compare by reference; serviceInfo may be null.
     */
    override val viewHolder: DetailedViewType get() = DetailedViewType.CARD_SERVICE
}
