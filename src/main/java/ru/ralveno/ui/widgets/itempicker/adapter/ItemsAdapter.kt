/*
 * Shows a single-choice list of contract containers, one ItemPickerCell per row, and tracks which
 * one is selected. submitItems replaces the list and picks the selection by matching uuid against
 * the current item. Binding marks that row checked and fires onSelected for it. Tapping a row
 * stores its container as the selection and rebinds every row, so the earlier row loses its check.
 */
package ru.ralveno.ui.widgets.itempicker.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.ui.widgets.itempicker.ItemPickerCell
import ru.ralveno.ui.widgets.itempicker.adapter.viewholders.ItemViewHolder

internal class ItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<BaseModelContainer<*>> = mutableListOf()
    private var selectedContract: BaseContractContainer<*>? = null

    private var onSelected: (() -> Unit)? = null

    /**
     * Compares by uuid through safe calls, so two nulls count as equal, and so do a null and a
     * container whose uuid is null.
     */
    private infix fun BaseContractContainer<*>?.isEqualTo(other: BaseContractContainer<*>?) = this?.uuid == other?.uuid

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // If the selected container is no longer in the list, indexOfItem returns -1 for the
        // scroll.
        selectedContract?.let { item ->
            recyclerView.scrollToPosition(indexOfItem(item))
        }
    }

    internal fun setOnSelected(onSelected: (() -> Unit)?) {
        this.onSelected = onSelected
    }

    fun selectedContract() = this.selectedContract

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is unchecked, so every stored item must be a BaseContractContainer; an
        // out-of-range position gives null, and the cast then throws.
        val item = getItem(position) as BaseContractContainer<*>
        holder as ItemViewHolder
        // Detach the old listener so that binding the checked state does not trigger a selection
        holder.setOnContractSelected(null)
        val isSelected = selectedContract() isEqualTo item
        if (isSelected) {
            // Fires on every bind of the selected row, so it can run many times, for example after
            // each notifyDataSetChanged.
            onSelected?.invoke()
        }
        // With 3 items, positions 0 and 1 get a divider and position 2 does not.
        holder.bind(
            container = item,
            isSelected = isSelected,
            hasSeparator = position < itemCount - 1
        )
        holder.setOnContractSelected {
            // Stores the tapped container and rebinds all rows so that only the new selection is
            // drawn checked.
            this.selectedContract = it
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ItemViewHolder(
        ItemPickerCell(context = parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    )

    fun submitItems(items: List<BaseContractContainer<*>>, currentItem: BaseContractContainer<*>?): ItemsAdapter {
        this.items.clear()
        // Selection is looked up in the new list, so it refers to that list's instance. It is null
        // when nothing matches, which includes a null currentItem when no item has a null uuid.
        selectedContract = items.find { item -> item isEqualTo currentItem }
        this.items += items
        notifyDataSetChanged()
        return this
    }

    /**
     * Uses the containers' equals, not the uuid match used for selection.
     */
    fun indexOfItem(item: BaseModelContainer<*>) = items.indexOf(item)

    private fun getItem(position: Int): BaseModelContainer<*>? = items.getOrNull(position)
}
