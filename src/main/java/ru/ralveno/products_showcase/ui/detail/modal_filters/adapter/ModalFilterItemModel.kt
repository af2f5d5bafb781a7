/*
 * Row model for one filter value, carrying the filter's type so the item holder can pick checkbox
 * or radio behaviour.
 */
package ru.ralveno.products_showcase.ui.detail.modal_filters.adapter

import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterTypeEnum
import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterValue
import ru.ralveno.products_showcase.ui.detail.modal_filters.adapter.viewholders.ViewType

class ModalFilterItemModel(
    viewType: ViewType,
    val filterType: FilterTypeEnum,
    val filterValue: FilterValue
) : ModalFilterModel(viewType)
