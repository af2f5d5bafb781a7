/*
 * Base for poll list items, with an equality built only from id, step and attention, and abstract
 * rating labels.
 */
package ru.ralveno.poll.presentation.ui.poll.models

import ru.ralveno.ui.recyclerview.AdapterType

abstract class PollUiItem : AdapterType {

	abstract val id: Long

	abstract val step: Int

	abstract val attention: String?

	abstract val ratingLabels: List<String>

	/**
	 * Fields other than id, step and attention are ignored here, while data-class subclasses
	 * generate their own equality instead.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PollUiItem) return false

		if (id != other.id) return false
		if (step != other.step) return false
		if (attention != other.attention) return false

		return true
	}

	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + step
		result = 31 * result + (attention?.hashCode() ?: 0)
		return result
	}
}
