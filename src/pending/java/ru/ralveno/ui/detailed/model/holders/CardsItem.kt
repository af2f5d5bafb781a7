package ru.ralveno.ui.detailed.model.holders

data class CardsItem(
    val list: List<String>
) : ContractDetailedItem() {

    /**
     * An empty list still maps to the CARDS view type.
     */
    override fun getViewHolder(): DetailedViewType = DetailedViewType.CARDS
}
