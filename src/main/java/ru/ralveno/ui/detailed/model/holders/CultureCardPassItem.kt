/*
 * Holds one hasClientPhoto flag; viewHolder returns CULTURE_CARD_PASS whatever the flag's value.
 */
package ru.ralveno.ui.detailed.model.holders

data class CultureCardPassItem(
    val hasClientPhoto: Boolean
): ContractDetailedItem() {

    override val viewHolder: DetailedViewType
        get() = DetailedViewType.CULTURE_CARD_PASS

}
