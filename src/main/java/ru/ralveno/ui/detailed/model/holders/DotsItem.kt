/*
 * Stateless grace timeline row that always renders with the DOTS holder type.
 */
package ru.ralveno.ui.detailed.model.holders

object DotsItem : GraceDetailedItem() {

    override val viewHolder: Type
        get() = Type.DOTS
}
