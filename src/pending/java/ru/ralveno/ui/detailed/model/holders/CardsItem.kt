package ru.ralveno.ui.detailed.model.holders

data class CardsItem(
    val list: List<String>
) : ContractDetailedItem() {

    /**
     * An empty list still maps to the CARDS view type.
     */
    override val viewHolder: DetailedViewType get() = DetailedViewType.CARDS
}
