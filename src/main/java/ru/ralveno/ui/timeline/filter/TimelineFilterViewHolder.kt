/*
 * Shows one filter row: bind sets the label and routes icon clicks through notifyItemClick to the
 * listener, which may be null.
 */
package ru.ralveno.ui.timeline.filter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.timeline.databinding.ItemTimelineFilterListBinding

class TimelineFilterViewHolder(
    private val binding: ItemTimelineFilterListBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(name: String, position: Int, listener: TimelineFilterListListener?) {
        binding.run {
            labelText.text = name
            // Replaces any handler from an earlier bind, so a recycled row reports only its newest
            // position.
            iconImage.setOnClickListener { view ->
                notifyItemClick(listener, position, view)
            }
        }
    }

    companion object {
        private fun notifyItemClick(
            listener: TimelineFilterListListener?,
            position: Int,
            view: View
        ) {
            listener?.onItemClick(position)
        }
    }
}
