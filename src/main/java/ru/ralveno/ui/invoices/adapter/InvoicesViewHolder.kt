/*
 * Base holder that keeps a row's view binding and binds one row type, passing clicks to the
 * adapter's listener.
 */
package ru.ralveno.ui.invoices.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class InvoicesViewHolder<V : ViewBinding, I : InvoicesAdapterType>(private val binding: V) :
    RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: I, listener: InvoicesAdapter.InvoicesAdapterClickListener?)

    fun getBinding(): V = binding
}
