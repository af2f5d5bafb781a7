/*
 * List row model for a date header, keyed by its date string, so two items with equal dates count
 * as the same row.
 */
package ru.ralveno.subscriptions.presentation.base.recycler.models

import ru.ralveno.ui.recyclerview.AdapterHeaderType
import ru.ralveno.ui.recyclerview.AdapterType

/**
 * Модель представления для отображения даты в списке данных
 */
internal data class DateUiItem(val date: String) : AdapterType, AdapterHeaderType {

    override fun key(): Any = date

    override fun viewType(): Int = VIEW_TYPE

    companion object {
        /**
         * Computed once when the companion initializes, so every DateUiItem shares this view type.
         */
        val VIEW_TYPE = AdapterType.nextId()
    }
}
