/*
 * Compares filter entries by period type and keeps a single custom-period entry, appending it once
 * and overwriting the last row afterwards, while moving the selection to it.
 */
package ru.ralveno.ui.timeline.filter.simple.period.adapter

import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.ui.timeline.fastFilterList.ItemFilterContainer
import ru.ralveno.ui.timeline.filter.simple.SimpleFilterAdapter
import ru.ralveno.ui.timeline.filter.simple.period.PeriodFilterType

class PeriodAdapter : SimpleFilterAdapter() {

    override fun matches(
        first: BaseModelContainer<*>,
        second: BaseModelContainer<*>?
    ): Boolean {
        // A first argument that is not an ItemFilterContainer throws at the cast; a null second
        // argument gives a null type, so it matches a first entry with no period model.
        val firstPeriodType =
            (first as ItemFilterContainer).filterModel.periodFilterModel?.periodType
        val secondPeriodType =
            (second as? ItemFilterContainer)?.filterModel?.periodFilterModel?.periodType
        return firstPeriodType == secondPeriodType
    }

    fun updateCustomPeriod(item: BaseModelContainer<*>, isSelected: Boolean) {
        // Redraws the previously selected row before the selection moves.
        val oldSelectedIndex = selectedItem?.let { getItems().indexOf(it) }
        oldSelectedIndex?.let(::notifyItemChanged)
        selectedItem = item

        val lastSelectedItem = getItems().findLast { selectedItem ->
            (selectedItem as? ItemFilterContainer)
                ?.filterModel
                ?.periodFilterModel
                ?.periodType == PeriodFilterType.CUSTOM
        }

        if (lastSelectedItem == null) {
            getItems().add(item)
            val lastIndex = getItems().size - 1
            notifyItemInserted(lastIndex)
        } else {

            // Writes into the last slot rather than the index of the found entry, so a custom
            // entry is expected to sit at the end.
            getItems()[getItems().size - 1] = item
            notifyItemChanged(getItems().size - 1)
        }
    }

}
