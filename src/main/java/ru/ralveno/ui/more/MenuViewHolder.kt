/*
 * Fills one menu card from a MenuItem's resource ids, routes taps on the action view to the
 * listener through setDebouncedClickListener, and hides the label on every bind.
 */
package ru.ralveno.ui.more

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemMoreCardBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class MenuViewHolder(
        private val binding: ItemMoreCardBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: MenuItem, listener: (MenuItem) -> Unit) {
        binding.titleView.setText(item.itemTitle)
        binding.subtitleView.setText(item.itemSubtitle)
        binding.avatar.setImageResource(item.itemIcon)
        binding.actionView.setDebouncedClickListener {
            listener(item)
        }
        binding.labelView.visibility = View.GONE
    }
}
