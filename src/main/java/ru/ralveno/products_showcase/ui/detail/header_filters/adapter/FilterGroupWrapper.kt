package ru.ralveno.products_showcase.ui.detail.header_filters.adapter

import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterGroup

//TODO чтобы не злоупотреблять этим, можно завести фасад для FilterGroup и добавить к нему нужные поля и не создавать каждый раз заново
class FilterGroupWrapper(
    val filterGroup: FilterGroup,
    val activeFiltersCount: Int
)
