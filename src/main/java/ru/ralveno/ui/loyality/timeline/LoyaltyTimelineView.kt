/*
 * Declares what a presenter can ask the loyalty timeline screen to do. This covers the loader,
 * content and error states, fast filters bounded by a min and max date with an optional
 * preselected item, and the current mode. It also covers the operation sum block and its collapsed
 * state, paged event items, the empty state, a date label and opening one event's details.
 */
package ru.ralveno.ui.loyality.timeline

import ru.ralveno.ui.base.mvp.IView
import ru.ralveno.ui.loyality.timeline.adapter.LoyaltyEventItem
import ru.ralveno.ui.timeline.fastFilterList.FilterItem
import ru.ralveno.ui.timeline.fastFilterList.ItemFilterContainer

interface LoyaltyTimelineView : IView {
    fun showLoader()
    fun hideLoader()
    fun openEventDetails(eventId: String, loyaltyType: String?)
    fun showContent()
    fun showFilters(
        minDate: Long,
        maxDate: Long,
        availableFilters: List<ItemFilterContainer>,
        selectedFilterItem: FilterItem?,
    )

    fun showMode(timelineMode: TimelineMode)
    fun showSum(data: OperationSumUiState)
    fun showError(message: String)
    fun setSumCollapsed(isCollapse: Boolean)
    fun showItems(items: List<LoyaltyEventItem>, firstPage: Boolean)
    fun showEmptyState()
    fun showDate(dateString: String)
}
