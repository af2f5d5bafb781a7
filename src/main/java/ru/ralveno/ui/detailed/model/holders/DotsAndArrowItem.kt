/*
 * Stateless grace timeline row that always renders with the DOTS_AND_ARROW holder type.
 */
package ru.ralveno.ui.detailed.model.holders

object DotsAndArrowItem : GraceDetailedItem() {

    override val viewHolder: Type
        get() = Type.DOTS_AND_ARROW
}
