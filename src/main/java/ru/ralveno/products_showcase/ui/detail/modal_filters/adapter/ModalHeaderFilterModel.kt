/*
 * Row model for a filter's header; activeFilters is the whole group's enabled count, not this
 * filter's.
 */
package ru.ralveno.products_showcase.ui.detail.modal_filters.adapter

import ru.ralveno.products_showcase.ui.detail.modal_filters.adapter.viewholders.ViewType

class ModalHeaderFilterModel(
    viewType: ViewType,
    val title: String,
    val subtitle: String?,
    val canClear: Boolean,
    val activeFilters: Int
) : ModalFilterModel(viewType)
