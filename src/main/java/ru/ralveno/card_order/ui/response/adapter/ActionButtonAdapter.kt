/*
 * Shows a list of AdditionalControl entries as action buttons in a RecyclerView, with each row
 * built by ActionButtonViewHolder. Callers push a new list through replaceControls, and a click on
 * any row forwards that control's click value to the one shared action callback.
 */
package ru.ralveno.card_order.ui.response.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.card_order.databinding.ItemActionButtonBinding
import ru.ralveno.data.models.AdditionalControl
import ru.ralveno.utils.extensions.createBinding

class ActionButtonAdapter(
    private val action: (Any?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: ArrayList<AdditionalControl> = ArrayList()

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder returns an ActionButtonViewHolder for every view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ActionButtonViewHolder).bind(items[position], action)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = parent.createBinding(ItemActionButtonBinding::inflate)
        return ActionButtonViewHolder(binding)
    }

    /**
     * Replaces the whole list and redraws every row, so an empty list leaves no buttons.
     */
    fun replaceControls(controls: List<AdditionalControl>) {
        items.clear()
        items.addAll(controls)
        notifyDataSetChanged()
    }
}
