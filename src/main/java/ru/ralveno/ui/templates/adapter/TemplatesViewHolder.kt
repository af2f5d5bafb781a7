/*
 * Base holder that exposes its view binding and a bind step that fills it from one item.
 */
package ru.ralveno.ui.templates.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

internal abstract class TemplatesViewHolder<V: ViewBinding, I: TemplatesAdapterType>(val binding: V): RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: I)
}
