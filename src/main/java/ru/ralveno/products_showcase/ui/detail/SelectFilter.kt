package ru.ralveno.products_showcase.ui.detail

import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterGroup

/**
 * State of [ShowCaseDetailViewModel] carrying the filter group it is about.
 */
internal data class SelectFilter(val filterGroup: FilterGroup) : ShowCaseDetailViewState()
