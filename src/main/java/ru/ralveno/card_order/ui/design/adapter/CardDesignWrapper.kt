/*
 * Pairs a card design with a mutable flag that marks it as selected in the design list.
 */
package ru.ralveno.card_order.ui.design.adapter

import ru.ralveno.data.models.CardDesign

internal data class CardDesignWrapper(val cardDesign: CardDesign, var isSelected: Boolean)
