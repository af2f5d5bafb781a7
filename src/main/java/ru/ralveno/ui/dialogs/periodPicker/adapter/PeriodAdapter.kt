/*
 * Shows a list of integer periods: setItems copies the numbers in and redraws every row, and each
 * PeriodViewHolder gets the current click callback at bind time.
 */
package ru.ralveno.ui.dialogs.periodPicker.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.coreui.databinding.ItemPeriodBinding
import ru.ralveno.utils.extensions.createBinding

class PeriodAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<Int>()
    private var itemClickAction: ((Int) -> Unit)? = null

    private fun itemAt(position: Int) = items.getOrNull(position)

    override fun getItemCount() = items.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = parent.createBinding { inflater, root, attachToRoot: Boolean ->
            ItemPeriodBinding.inflate(inflater, root, attachToRoot)
        }
        return PeriodViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Out-of-range positions give null and stay unbound. The cast holds because
        // onCreateViewHolder only creates PeriodViewHolder.
        itemAt(position)?.let { (holder as PeriodViewHolder).bind(it, itemClickAction) }
    }

    fun setItems(items: List<Int>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Rows already bound keep the previous callback until they are bound again.
     */
    fun setOnItemClickListener(p: ((Int) -> Unit)?) {
        itemClickAction = p
    }
}
