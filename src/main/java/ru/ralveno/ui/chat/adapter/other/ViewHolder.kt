package ru.ralveno.ui.chat.adapter.other

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Written from its callers (UniversalAdapter and the chat holders): a row holder whose subclasses draw an item in
 * performBind; root is the row's view.
 */
open class ViewHolder<T>(val root: View, group: ViewGroup) : RecyclerView.ViewHolder(root) {

    /** Called by the adapter for each bind; isFirst and the neighbours (previous in a, next in b) go unused here. */
    fun bind(item: T, isFirst: Boolean, neighbours: Touple<T, T>) {
        performBind(item)
    }

    open fun performBind(data: T) {}

    /** Called when the row leaves the window. */
    open fun unbind() {}
}
