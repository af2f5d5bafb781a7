/*
 * Initial screen state: the sorted design rows, the preselected design and its button caption.
 */
package ru.ralveno.card_order.ui.design

import ru.ralveno.card_order.ui.design.adapter.CardDesignWrapper
import ru.ralveno.data.models.CardDesign

internal data class SetAdapter(
	val defaultSelectedType: CardDesign,
	val wrapperList: List<CardDesignWrapper>,
	val buttonCaption: String
) : DesignTypeViewState()
