/*
 * Renders a list of two-column text rows, where each item's type picks either a header look or a
 * dimmed normal look. setItems replaces the backing list and redraws everything. getItemViewType
 * reads the type from the item, onCreateViewHolder turns that type into a holder, and
 * onBindViewHolder hands the item to that holder's bind. Both holder kinds share the base bind,
 * which sets padding and text, and each then applies its own text style and alpha.
 */
package ru.ralveno.ui.widgets.actions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.coreui.R
import ru.ralveno.coreui.databinding.ItemActionViewDetailBinding
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.toDp

class ActionViewDetailAdapter : RecyclerView.Adapter<ActionViewDetailAdapter.ViewHolder>() {

    abstract inner class ViewHolder(
        private val binding: ItemActionViewDetailBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        protected val startText by lazy { binding.titleText }
        protected val endText by lazy { binding.valueText }

        /**
         * Sets an 8dp bottom padding and copies both strings; both subclasses call it first and
         * then restyle the same two views.
         */
        open fun bind(item: Item) {
            binding.root.setPadding(
                0,
                0,
                0,
                8.toDp()
            )
            startText.text = item.startText
            endText.text = item.endText
        }
    }

    inner class HeaderViewHolder(
        private val binding: ItemActionViewDetailBinding
    ) : ViewHolder(binding) {

        override fun bind(item: Item) {
            super.bind(item)
            // Header rows use the header text style at full opacity.
            startText.setTextAppearance(binding.root.context, R.style.ActionViewDetailHeaderText)
            startText.alpha = 1f
            endText.setTextAppearance(binding.root.context, R.style.ActionViewDetailHeaderText)
            endText.alpha = 1f
        }
    }

    inner class NormalViewHolder(
        private val binding: ItemActionViewDetailBinding
    ) : ViewHolder(binding) {

        override fun bind(item: Item) {
            super.bind(item)
            startText.setTextAppearance(binding.root.context, R.style.ActionViewDetailText)
            // Normal rows are drawn at 0.6 alpha, against 1 for headers.
            startText.alpha = 0.6f
            endText.setTextAppearance(binding.root.context, R.style.ActionViewDetailText)
            endText.alpha = 0.6f
        }
    }


    private val items = ArrayList<Item>()

    /**
     * A position outside the list falls back to TYPE_NORMAL instead of throwing.
     */
    override fun getItemViewType(position: Int): Int = items.getOrNull(position)?.type ?: TYPE_NORMAL

    override fun getItemCount(): Int = items.size

    /**
     * Any type other than 0 or 1, for example 5, gets a NormalViewHolder, so unknown types render
     * as normal rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when (viewType) {
        TYPE_NORMAL -> NormalViewHolder(parent.createBinding(ItemActionViewDetailBinding::inflate))
        TYPE_HEADER -> HeaderViewHolder(parent.createBinding(ItemActionViewDetailBinding::inflate))
        else -> NormalViewHolder(parent.createBinding(ItemActionViewDetailBinding::inflate))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An out-of-range position is skipped without binding.
        items.getOrNull(position)?.let(holder::bind)
    }

    /**
     * Returns the backing list itself, so later setItems calls show through it.
     */
    fun getItems(): List<Item> = items

    /**
     * Copies the given elements into the internal list; null and empty both leave it empty, and
     * the whole list is always redrawn through notifyDataSetChanged.
     */
    fun setItems(data: List<Item>?) {
        items.clear()
        if (!data.isNullOrEmpty()) {
            items.addAll(data)
        }
        notifyDataSetChanged()
    }

    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_HEADER = 1
    }

    /**
     * type is expected to be TYPE_NORMAL or TYPE_HEADER; other values render as normal rows.
     */
    interface Item {

        val startText: String
        val endText: String
        val type: Int
    }

    data class DetailItem(
        override val startText: String,
        override val endText: String,
        override val type: Int
    ) : Item
}
