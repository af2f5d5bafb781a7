/*
 * Year cell model keyed by its year; all instances share one view type taken once from
 * AdapterType.nextId().
 */
package ru.ralveno.selfemployed

import ru.ralveno.ui.recyclerview.AdapterType

data class YearVHModel(
    val year: Int,
    val enabled: Boolean,
    val selected: Boolean
) : AdapterType {

    override fun key(): Any = year

    override fun viewType() = viewType

    companion object {
        fun getViewType() = viewType

        private val viewType = AdapterType.nextId()
    }
}
