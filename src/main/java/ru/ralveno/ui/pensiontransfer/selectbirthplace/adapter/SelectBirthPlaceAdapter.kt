/*
 * Shows a list of nullable strings in a RecyclerView and reports which row was tapped by its
 * index. Each holder registers one debounced click listener when it is created. onBindViewHolder
 * then refreshes the holder's text and stored position, so a tap reports the index most recently
 * bound to that holder. Null items are shown as empty text.
 */
package ru.ralveno.ui.pensiontransfer.selectbirthplace.adapter

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.lantero.Prometheus.databinding.ItemChangePeriodPrimaryBinding
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class SelectBirthPlaceAdapter : RecyclerView.Adapter<SelectBirthPlaceAdapter.SelectBirthViewHolder>() {
    /**
     * Replaced by reference in setItems, not copied.
     */
    private var items: MutableList<String?> = mutableListOf()
    /**
     * Null until setItemSelectedListener is called; taps before that do nothing.
     */
    private var itemSelectedListener: ItemSelectedListener? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(selectBirthViewHolder: SelectBirthViewHolder, position: Int) {
        selectBirthViewHolder.bindText(items[position] ?: "")
        // Needed because the click handler is set once in init, yet a recycled holder shows
        // different rows over time.
        selectBirthViewHolder.setPosition(position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SelectBirthViewHolder {
        val binding = viewGroup.createBinding(ItemChangePeriodPrimaryBinding::inflate)
        return SelectBirthViewHolder(binding)
    }

    inner class SelectBirthViewHolder(private val binding: ItemChangePeriodPrimaryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Stays 0 until the holder's first bind.
         */
        private var position: Int = 0
        private var textView: TextView? = binding.label

        init {
            // Reads position at click time, not at registration, so a reused holder reports the
            // row it currently shows.
            binding.root.setDebouncedClickListener {
                itemSelectedListener?.onItemSelected(position)
            }
        }

        fun bindText(value: String) {
            textView?.setText(value)
        }

        fun setPosition(idx: Int) {
            this.position = idx
        }
    }

    interface ItemSelectedListener {
        fun onItemSelected(idx: Int)
    }

    fun setItemSelectedListener(itemSelectedListener: ItemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener
    }

    fun setItems(items: MutableList<String?>) {
        this.items = items
    }
}
