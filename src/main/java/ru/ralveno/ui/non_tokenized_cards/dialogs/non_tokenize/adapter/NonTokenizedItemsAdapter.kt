/*
 * Keeps the containers shown in the picker and tracks one selected container by uuid. setItems
 * replaces the list and preselects its first entry. Each bind checks the row whose uuid matches
 * the selection. A row's check callback stores the new selection and rebinds every row, so the
 * previous row unchecks. selectedListener fires whenever the selected row is bound.
 */
package ru.ralveno.ui.non_tokenized_cards.dialogs.non_tokenize.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer

class NonTokenizedItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<BaseModelContainer<*>>()
    var selectedContainer: BaseContractContainer<*>? = null
        private set

    private var selectedListener: (() -> Unit?)? = null

    private fun getItem(position: Int): BaseModelContainer<*>? {
        return items.getOrNull(position)
    }

    private fun indexOf(item: BaseModelContainer<*>): Int {
        return items.indexOf(item)
    }

    fun setItems(list: List<BaseModelContainer<*>>): NonTokenizedItemsAdapter {
        items.clear()
        // An empty list gives a null selection. A first item that does not implement
        // BaseContractContainer throws ClassCastException at this cast.
        selectedContainer = list.firstOrNull() as BaseContractContainer<*>?
        items.addAll(list)
        notifyDataSetChanged()
        return this
    }

    fun setSelectedListener(listener: (() -> Unit)?) {
        selectedListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        selectedContainer?.let {
            // Scrolls to the preselected row when the adapter is attached, so the current choice
            // is visible.
            recyclerView.scrollToPosition(indexOf(it))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseModelContainer = getItem(position) as BaseContractContainer<*>

        val viewHolder = holder as NonTokenizeItemViewHolder

        // bind calls setChecked, which can fire the cell's listener. Clearing the listener first
        // keeps that check made in code from changing the selection and calling
        // notifyDataSetChanged during binding.
        viewHolder.setListener(null)
        if (selectedContainer.isSameContract(baseModelContainer)) {
            // This can fire many times: once for each bind of the selected row, including after
            // every notifyDataSetChanged.
            selectedListener?.invoke()
        }
        // The last position gets no divider. With 3 items, positions 0 and 1 show one and position
        // 2 hides it.
        viewHolder.bind(baseModelContainer, selectedContainer.isSameContract(baseModelContainer), position < itemCount - 1)

        viewHolder.setListener { container ->
            selectedContainer = container
            notifyDataSetChanged()
        }
    }

    private fun BaseContractContainer<*>?.isSameContract(other: BaseContractContainer<*>?): Boolean {
        // Two null uuids compare equal. A null selection therefore matches any container whose
        // uuid is null.
        return this?.uuid == other?.uuid
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = NonTokenizedItemPickerCell(context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return NonTokenizeItemViewHolder(view)
    }
}
