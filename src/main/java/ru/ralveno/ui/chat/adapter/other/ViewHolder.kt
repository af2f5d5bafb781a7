package ru.ralveno.ui.chat.adapter.other

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Used by UniversalAdapter and the chat holders: a row holder whose subclasses draw an item in
 * performBind; root is the row's view, data the item bound last.
 */
open class ViewHolder<T : Any>(val root: View, group: ViewGroup) : RecyclerView.ViewHolder(root) {

    /** The item bound last. */
    lateinit var data: T

    /** Called by the adapter for each bind; isFirst and the neighbours (previous in a, next in b) go unused here. */
    fun bind(item: T, isFirst: Boolean, neighbours: Touple<T, T>) {
        data = item
        performBind(item)
    }

    open fun performBind(data: T) {}

    /** Called when the row leaves the window. */
    open fun unbind() {}
}
