/*
 * Groups a list of containers into a single cards row of the detailed list.
 */
package ru.ralveno.ui.detailed.model.holders

import ru.ralveno.data.models.containers.BaseContainer

data class CardsItem(
    val list: List<BaseContainer>
) : ContractDetailedItem() {

    override val viewHolder: DetailedViewType get() = DetailedViewType.CARDS
}
