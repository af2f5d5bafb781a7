/*
 * Keeps a list of strings, each with a checked flag, and shows each one as a row with a label and
 * a checkbox. Tapping a row flips its checkbox, writes the new state back into the stored item and
 * reports it through checkedChangeListener. addItem and replaceItems redraw the whole list, while
 * setItemChecked redraws only the matching row.
 */
package ru.ralveno.ui.widgets.textinput

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.coreui.databinding.ItemChipAutocompleteCheckboxBinding
import ru.ralveno.utils.extensions.createBinding

class ChipsAutoCompleteListAdapter : RecyclerView.Adapter<ChipsAutoCompleteListAdapter.ViewHolder>() {

    private val items = ArrayList<CheckedString>()
    var checkedChangeListener: ((text: String, isChecked: Boolean) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItem(string: String, isChecked: Boolean) {
        // Strings already in the list are skipped, so text acts as the key that setItemChecked and
        // the click handler use to find an item.
        val exists = items.firstOrNull { it.text == string } != null
        if (!exists && items.add(CheckedString(string, isChecked))) {
            notifyDataSetChanged()
        }
    }

    fun setItemChecked(text: String?, isChecked: Boolean) {
        // A null text or a text not in the list does nothing.
        text ?: return
        val item = items.firstOrNull { it.text == text } ?: return
        val index = items.indexOf(item)
        item.isChecked = isChecked
        notifyItemChanged(index)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An out-of-range position gives null, and bind then returns without touching the row.
        val item = items.getOrNull(position)
        holder.bind(item?.text, item?.isChecked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = parent.createBinding(ItemChipAutocompleteCheckboxBinding::inflate)
        return ViewHolder(binding)
    }

    /**
     * Unlike addItem, this does not check for duplicate texts in the new data.
     */
    fun replaceItems(data: List<CheckedString>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemChipAutocompleteCheckboxBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(string: String?, isChecked: Boolean?) {
            if (string == null) return
            val text = binding.labelText
            val checkBox = binding.checkBox
            text.text = string
            // The checkbox ignores taps, so a tap goes to the row's click listener and the state
            // flips once.
            checkBox.isClickable = false
            checkBox.isChecked = isChecked ?: false

            binding.root.setOnClickListener {
                checkBox.isChecked = !checkBox.isChecked
                // Stores the new state in the item, so the row shows the same state when it is
                // bound again.
                items.firstOrNull { it.text == string }?.isChecked = checkBox.isChecked
                checkedChangeListener?.invoke(string, checkBox.isChecked)
            }
        }
    }

    data class CheckedString(val text: String, var isChecked: Boolean)
}
