/*
 * Shows one requisite as a label and value pair, with a fixed placeholder text when the value is
 * null. The companion invoke lets callers write RequisiteViewHolder(parent), which inflates the
 * layout without attaching it to parent.
 */
package ru.ralveno.ui.contract.requisites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemRequisiteBinding

class RequisiteViewHolder(private val binding: ItemRequisiteBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: Pair<String, String?>) {
        with(binding) {
            secondaryText.setText(data.first)
            primaryText.text = data.second ?: "Нет данных"
        }
    }

    companion object {
        operator fun invoke(parent: ViewGroup): RequisiteViewHolder =
            ItemRequisiteBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                RequisiteViewHolder(it)
            }
    }
}
