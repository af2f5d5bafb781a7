/*
 * Turns a FilterGroup into a flat list of rows (one header per filter, followed by one row per
 * value) and binds them to header and item holders. The list stays empty until setFilterGroup is
 * called. The same rows answer the sticky header queries: a position's header is the nearest
 * header row at or above it, and createHeaderViewHolder builds a pinned copy of that header. Row
 * clicks go straight to the four callbacks passed in.
 */
package ru.ralveno.products_showcase.ui.detail.modal_filters.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterGroup
import ru.ralveno.data.models.postbankdbo.model.products_showcase.FilterValue
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Tooltip
import ru.ralveno.products_showcase.ui.detail.modal_filters.adapter.viewholders.ModalFilterHeaderViewHolder
import ru.ralveno.products_showcase.ui.detail.modal_filters.adapter.viewholders.ModalFilterItemViewHolder
import ru.ralveno.products_showcase.ui.detail.modal_filters.adapter.viewholders.ViewType

class ModalFilterAdapter(
    private val onClick: (FilterValue) -> Unit,
    private val onTooltipClick: (Tooltip) -> Unit,
    private val onClearClick: () -> Unit,
    private val onCloseClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderInterface {

    /**
     * Rows in display order; only setFilterGroup changes them.
     */
    private val items: MutableList<ModalFilterModel> = mutableListOf()

    /**
     * Count of enabled values across all filters of the last group set; written only by
     * setFilterGroup.
     */
    var activeFilterCount = 0
        private set

    override fun isStickyHeader(position: Int): Boolean {
        return items[position].viewType == ViewType.HEADER
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder turns this ordinal back into a ViewType, so both rely on the same
        // constant order.
        return items[position].viewType.ordinal
    }

    override fun getHeaderPosition(itemPosition: Int): Int {
        // Walks back to the nearest header, e.g. rows [H, I, I, H, I] give 0 for position 2 and 3
        // for position 4; if no header is met it returns 0.
        var position = itemPosition
        do {
            if (isStickyHeader(position)) {
                return position
            }
            position--
        } while (position >= 0)

        return 0
    }

    override fun createHeaderViewHolder(parent: RecyclerView, itemPosition: Int): RecyclerView.ViewHolder {
        // The pinned copy always shows the buttons, and shows its divider only once the list can
        // scroll up, i.e. is no longer at its top.
        val view: ModalFilterHeaderViewHolder = ViewType.HEADER.viewHolder(parent) as ModalFilterHeaderViewHolder
        (getItem(itemPosition) as ModalHeaderFilterModel).let { headerModel ->
            view.bind(
                modalHeaderFilterModel = headerModel,
                isButtonsVisible = true,
                isBottomDividerVisible = parent.canScrollVertically(-1),
                onClearClick = onClearClick,
                onCloseClick = onCloseClick
            )
        }
        return view
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Headers inside the list show buttons only at position 0 and never show the divider.
        if (holder is ModalFilterHeaderViewHolder) {
            (getItem(position) as ModalHeaderFilterModel).let { headerModel ->
                holder.bind(
                    modalHeaderFilterModel = headerModel,
                    isButtonsVisible = position == 0,
                    isBottomDividerVisible = false,
                    onClearClick = onClearClick,
                    onCloseClick = onCloseClick
                )
            }
        } else if (holder is ModalFilterItemViewHolder) {
            // isNextHeader checks bounds first, so the last row gets false rather than an index
            // error.
            holder.bind(
                modalFilterItemModel = getItem(position) as ModalFilterItemModel,
                isNextHeader = position + 1 < itemCount && getItem(position + 1) is ModalHeaderFilterModel,
                isLast = position == items.lastIndex,
                onClick = onClick,
                onTooltipClick = onTooltipClick
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewType.values()[viewType].viewHolder(parent)
    }

    fun setFilterGroup(filterGroup: FilterGroup) {
        items.clear()
        val filterValues: MutableList<FilterValue> = mutableListOf()
        filterGroup.filters.forEach { filterValues.addAll(it.values) }
        // Counted before any header is built, so every header gets the group total, e.g. values
        // [on, off] and [on] give 2 on both headers.
        activeFilterCount = filterValues.count { it.isEnabled }
        filterGroup.filters.forEach { filter ->
            val modalHeaderFilterModel = ModalHeaderFilterModel(
                viewType = ViewType.HEADER,
                title = filter.name,
                subtitle = filter.description,
                canClear = filterGroup.canClear,
                activeFilters = activeFilterCount
            )
            items.add(modalHeaderFilterModel)
            filter.values.forEach { filterValue ->
                items.add(
                    ModalFilterItemModel(
                        viewType = ViewType.ITEM,
                        filterType = filter.type,
                        filterValue = filterValue
                    )
                )
            }
        }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ModalFilterModel {
        return items[position]
    }
}
