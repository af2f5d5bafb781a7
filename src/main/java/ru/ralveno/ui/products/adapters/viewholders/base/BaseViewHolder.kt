/*
 * Common base for product list rows: it wraps a view binding as a RecyclerView holder and lets a
 * row collapse to nothing. Each subclass must say how to show its shadow and divider.
 */
package ru.ralveno.ui.products.adapters.viewholders.base

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ru.ralveno.data.models.containers.BaseContainer

abstract class BaseViewHolder<MODEL: BaseContainer, LISTENER : BaseViewListener, VBH : ViewBinding>(
    binding: ViewBinding,
) : RecyclerView.ViewHolder(binding.root) {

    // A hidden item is also shrunk to zero size so it takes no space in the list.
    fun setItemVisible(isVisible: Boolean) {
        // Assumes the item view already carries RecyclerView layout params, as it does when
        // RecyclerView binds it.
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams

        if (isVisible) {
            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            itemView.visibility = View.VISIBLE
        } else {
            itemView.visibility = View.GONE
            layoutParams.height = 0
            layoutParams.width = 0
        }

        // Reassigning the params makes the view request a new layout, so the size change takes
        // effect.
        itemView.layoutParams = layoutParams
    }

    abstract fun setDecorationVisible(showShadow: Boolean, showDivider: Boolean)
}
