/*
 * Shows a list of pre-detail action buttons, each with an icon and a title, and reports taps to a
 * PreDetailedButtonListener. setItems replaces the whole list and rebinds every row, and
 * onBindViewHolder reads the item at the row's position from that list.
 */
package ru.ralveno.ui.timeline.detailed.predetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.timeline.PreDetailedButtonItem
import ru.ralveno.timeline.databinding.ItemTimelineDetailedButtonBinding
import ru.ralveno.utils.Config
import ru.ralveno.utils.extensions.getDrawableByName

class PreDetailedButtonAdapter(
    private val listener: PreDetailedButtonListener
) : RecyclerView.Adapter<PreDetailedButtonAdapter.ViewHolder>() {

    /**
     * Adapter-owned list of items. Only setItems changes it.
     */
    private val items: MutableList<PreDetailedButtonItem> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(items[position]) {
            // Builds a drawable resource name from the lowercased image name, e.g. "Pay" becomes
            // "ic_timeline_action_pay". Lowercasing uses Config.RU_LOCALE, not the device locale.
            val icResName = imageName?.lowercase(Config.RU_LOCALE).let { "ic_timeline_action_$it" }

            holder.binding.apply {
                iconImageView.setImageDrawable(root.context.getDrawableByName(icResName))
                titleTextView.text = text
                // this@with is the bound item, so each click reports the item this row held when
                // it was bound.
                root.setOnClickListener { listener.onItemClicked(this@with) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreDetailedButtonAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(ItemTimelineDetailedButtonBinding.inflate(inflater, parent, false))
    }

    fun setItems(items: List<PreDetailedButtonItem>) {
        // Copies the given elements in, so later changes to the caller's list do not reach the
        // adapter until setItems is called again.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    class ViewHolder(
        val binding: ItemTimelineDetailedButtonBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
