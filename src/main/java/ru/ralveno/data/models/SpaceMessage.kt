/*
 * A Diffable list item whose id embeds its height: 16 gives "SPACE_MESSAGE16", and null gives
 * "SPACE_MESSAGEnull".
 */
package ru.ralveno.data.models

import ru.ralveno.ui.chat.adapter.item.Diffable

data class SpaceMessage(val spaceHeightInDp: Int?) : Diffable<String> {

    override val diffId: String = "SPACE_MESSAGE${spaceHeightInDp}"

    override fun areContentsTheSame(other: Any): Boolean = this == other
}
