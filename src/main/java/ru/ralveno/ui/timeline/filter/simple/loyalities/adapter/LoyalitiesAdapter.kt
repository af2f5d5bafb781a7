/*
 * Loyalty filter adapter: two items match when their filter models share the same bonus value.
 */
package ru.ralveno.ui.timeline.filter.simple.loyalities.adapter

import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.ui.timeline.fastFilterList.ItemFilterContainer
import ru.ralveno.ui.timeline.filter.simple.SimpleFilterAdapter

class LoyalitiesAdapter : SimpleFilterAdapter() {

    /**
     * The first item must be an ItemFilterContainer; a null or other-typed second gives a null
     * bonus.
     */
    override fun matches(first: BaseModelContainer<*>, second: BaseModelContainer<*>?): Boolean {
        return (first as ItemFilterContainer).filterModel.bonus == (second as? ItemFilterContainer)?.filterModel?.bonus
    }

    fun clearSelection() {
        selectedItem = null
        // Firing onSelected lets the dialog switch back to the Close button.
        onSelected?.invoke()
        notifyDataSetChanged()
    }
}
