/*
 * Models one star-rating poll question for the list adapter, keyed by its id.
 */
package ru.ralveno.poll.presentation.ui.poll.models

import ru.ralveno.ui.recyclerview.AdapterType

data class PollStarsUiItem(
	override val id: Long,
	override val step: Int,
	val title: String,
	val subTitle: String,
	val enabled: Boolean = true,
	val shouldBlockOnRate: Boolean = true,
	val ratingTextValue: String? = null,
	val rating: Int? = null,
	override val attention: String? = null,
) : PollUiItem() {

	/**
	 * A rating of 4 gives ["4"], and a null rating gives an empty list.
	 */
	override val ratingLabels: List<String>
		get() = rating?.let { listOf(it.toString()) } ?: emptyList()

	override fun key(): Any = id

	override fun viewType(): Int = viewType

	companion object {

		/**
		 * It is assigned once per class, so every instance shares one view type.
		 */
		val viewType = AdapterType.nextId()
	}
}
