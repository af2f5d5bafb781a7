/*
 * Shows name/value options as a RecyclerView list in which one entry is highlighted and, unless
 * the list is read-only, can be picked by tapping. The adapter keeps the choice as a NameValue and
 * matches it to rows by name. A tap goes from the row's click listener to select, which stores the
 * choice, rebinds every row and then calls the outer listener.
 */
package ru.ralveno.ui.payments.current.focusedview.adapter

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.databinding.ItemFocusedValueBinding
import ru.ralveno.data.models.postbankdbo.model.payments.operation.NameValue
import ru.ralveno.utils.extensions.createBinding

class SelectorAdapter(
    private val values: List<NameValue>,
    private val selectedValue: String?,
    private val readOnly: Boolean,
    private val listener: (NameValue) -> Unit
) : RecyclerView.Adapter<SelectorAdapter.ViewHolder>() {

    /**
     * Starts as the first value whose name equals selectedValue, or null when none matches; while
     * it is null no row is highlighted.
     */
    private var selected = values.find {
        it.name == selectedValue
    }

    override fun getItemCount(): Int {
        return values.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val it = values[position]
        // The match is by name, so values that share a name are highlighted together.
        val isSelected = it.name == selected?.name
        holder.bind(it, isSelected) { nameValue -> select(nameValue) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = parent.createBinding(ItemFocusedValueBinding::inflate)
        return ViewHolder(binding)
    }

    private fun select(value: NameValue) {
        selected = value
        // Rebinds all rows so the old choice loses its highlight before the caller is notified.
        notifyDataSetChanged()
        listener.invoke(value)
    }

    inner class ViewHolder(private val binding: ItemFocusedValueBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            value: NameValue,
            selected: Boolean,
            listener: (NameValue) -> Unit
        ) {
            if (readOnly) {
                // The listener is cleared on purpose because recycled holders may still carry one
                // from an earlier bind.
                binding.root.setOnClickListener(null)
            } else {
                binding.root.setOnClickListener {
                    listener.invoke(value)
                }
            }

            itemView.setBackgroundColor(
                if (selected) ContextCompat.getColor(
                    binding.root.context, R.color.themeColor
                ) else Color.TRANSPARENT
            )

            binding.valueText.apply {
                text = value.name
                setTextColor(
                    if (selected) Color.WHITE else ContextCompat.getColor(context, R.color.text_brown)
                )
            }
        }
    }
}
