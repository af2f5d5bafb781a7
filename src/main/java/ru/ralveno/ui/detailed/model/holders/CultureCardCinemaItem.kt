/*
 * Holds priceFrom and priceTo as Long values; viewHolder always returns CULTURE_CARD_CINEMA.
 */
package ru.ralveno.ui.detailed.model.holders

data class CultureCardCinemaItem(
    val priceFrom: Long,
    val priceTo: Long
): ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.CULTURE_CARD_CINEMA

}
