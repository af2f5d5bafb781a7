/*
 * Binds wrappers to rows that show a display name and an optional description, marks one row as
 * selected and passes row taps to the listener. The constructor copies the list, and init moves
 * the chosen entry to the front, so the selected row is always position 0. An index outside the
 * list leaves the order unchanged and marks no row.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.DrmLayoutCommentedListItemBinding
import ru.ralveno.utils.extensions.createBinding

class AvailableValueModelRecyclerViewAdapter(
    items: List<AvailableValueModelFragment.AvailableValueWrapper>,
    selectedItem: Int,
    private val listener: AvailableValueModelFragment.OnListFragmentInteractionListener?
) : RecyclerView.Adapter<AvailableValueModelRecyclerViewAdapter.ViewHolder>() {

    /**
     * Copied so the reordering in init does not change the caller's list.
     */
    private val items = ArrayList(items)
    /**
     * Stays as passed when init finds it out of range, for example -1, so then no position matches
     * it.
     */
    private var selectedPosition: Int = selectedItem

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = parent.createBinding(DrmLayoutCommentedListItemBinding::inflate)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.wrapper = items[position]

        // Keeps the selected state correct when a recycled row is bound to a different position.
        holder.binding.root.isSelected = position == selectedPosition

        holder.binding.commentText.text = holder.wrapper?.getDisplayName()
        holder.binding.titleText.text = holder.wrapper?.getDescription()
        // The description row is hidden when the description is null or empty.
        holder.binding.titleText.isVisible = !holder.wrapper?.getDescription().isNullOrEmpty()

        holder.binding.root.setOnClickListener {
            // Reads holder.wrapper when the click happens, so a recycled holder reports the item
            // it was most recently bound to.
            listener?.onItemSelected(holder.wrapper)
        }
    }

    inner class ViewHolder(val binding: DrmLayoutCommentedListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Null until the holder is first bound.
         */
        var wrapper: AvailableValueModelFragment.AvailableValueWrapper? = null

        override fun toString(): String {
            return super.toString() + " '" + wrapper?.getDisplayName() + "'"
        }
    }

    /**
     * Example: items [A, B, C] with selectedItem 2 become [C, A, B] with selectedPosition 0, while
     * selectedItem 3 leaves [A, B, C] with no row marked.
     */
    init {
        if (selectedItem >= 0 && selectedItem < items.size) {
            val item = this.items[selectedItem]
            this.items.remove(item)
            this.items.add(0, item)
            this.selectedPosition = 0
        }
    }
}
