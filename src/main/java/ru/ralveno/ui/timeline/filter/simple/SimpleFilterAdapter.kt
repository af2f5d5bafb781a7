/*
 * Shows a list of filter containers as picker rows and keeps one of them selected, using the
 * subclass's matches check to decide which row is the selected one. setItems fills the list and
 * resolves the selection against it. onBindViewHolder marks the matching row and wires clicks that
 * replace the selection. Each change to the list or the selection redraws every row.
 */
package ru.ralveno.ui.timeline.filter.simple

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.ui.timeline.fastFilterList.ItemFilterContainer
import ru.ralveno.ui.timeline.filter.simple.viewholders.SimpleFilterViewHolder
import ru.ralveno.ui.timeline.widgets.SimpleFilterItem
import ru.ralveno.ui.widgets.itempicker.adapter.BaseItemPickerAdapter

abstract class SimpleFilterAdapter : BaseItemPickerAdapter() {

    private val items = ArrayList<BaseModelContainer<*>>()

    fun setItems(list: List<BaseModelContainer<*>>, selectedItem: BaseModelContainer<*>?) {
        items.clear()
        items.addAll(list)
        // The selection becomes the first element of the new list that matches the given one, so
        // it points at an instance held in items; if no element matches, the selection is null.
        this.selectedItem = items.find { item -> matches(item, selectedItem) }
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it alter what is shown
     * without any notify call.
     */
    fun getItems(): ArrayList<BaseModelContainer<*>> = items

    fun getItem(position: Int): BaseModelContainer<*> = items[position]

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Every holder must be a SimpleFilterViewHolder and every item an ItemFilterContainer,
        // otherwise these casts throw ClassCastException.
        val viewHolder = holder as SimpleFilterViewHolder
        viewHolder.setClickListener(null)
        val isSelected = matches(item, selectedItem)
        // Notify the base adapter's callback whenever the selected item gets bound
        if (isSelected) onItemClick?.invoke()
        viewHolder.bind(item as ItemFilterContainer, isSelected)
        // A click stores the value the holder passes back as the selection and rebinds all rows,
        // so both the old and the new selected row redraw.
        viewHolder.setClickListener {
            selectedItem = it
            notifyDataSetChanged()
        }
    }

    abstract fun matches(item1: BaseModelContainer<*>, item2: BaseModelContainer<*>?): Boolean

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = with(SimpleFilterItem(parent.context)) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            this
        }
        return SimpleFilterViewHolder(view)
    }
}
