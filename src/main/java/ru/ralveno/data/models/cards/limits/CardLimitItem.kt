/*
 * Holds a limit group type with an optional limit model and a mutable, nullable checked flag.
 */
package ru.ralveno.data.models.cards.limits

import ru.ralveno.data.models.contract.card.limit.CardLimitGroupModel
import ru.ralveno.ui.contract.card.limits.list.CardLimitGroupType

data class CardLimitItem(
    val type: CardLimitGroupType,
    val limit: CardLimitGroupModel?,
    var isChecked: Boolean?,
) {
    /**
     * Builds an entry with no limit model.
     */
    constructor(type: CardLimitGroupType, isChecked: Boolean?) : this(type, null, isChecked)
    constructor(type: CardLimitGroupType, limit: CardLimitGroupModel?) : this(type, limit, null)
}
