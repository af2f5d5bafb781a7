/*
 * Dated grace entry with state text, one of four states and an amount; renders as GRACE.
 */
package ru.ralveno.ui.detailed.model.holders

data class GraceItem(
    val date: String,
    val stateText: String,
    val state: State,
    val amountNote: Double
) : GraceDetailedItem() {

    enum class State {
        ACTIVE,
        NOT_ACTIVE,
        EXPIRING,
        PAID
    }

    override val viewHolder: Type
        get() = Type.GRACE
}
