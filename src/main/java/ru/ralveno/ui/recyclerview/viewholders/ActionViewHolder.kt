/*
 * Fills an action row from ActionData and sends the item to a callback when the row is clicked.
 */
package ru.ralveno.ui.recyclerview.viewholders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.ralveno.coreui.databinding.ItemActionCoreuiBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class ActionViewHolder(private var binding: ItemActionCoreuiBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(value: ActionData, action: (ActionData) -> Unit): Unit = with(binding) {
        Glide.with(leftIcon.context)
        // Cleared first so that a recycled row whose item has no iconSource doesn't keep the
        // previous item's image.
        leftIcon.setImageDrawable(null)
        value.iconSource?.loadInto(leftIcon)
        titleText.setText(value.title)
        subtitleText.setText(value.description)
        subtitleText.isVisible = !value.description.isNullOrEmpty()
        // The click goes through the debounced listener with a 500 ms interval and hands the bound
        // item to action.
        root.setDebouncedClickListener(500L) { action.invoke(value) }
    }
}
