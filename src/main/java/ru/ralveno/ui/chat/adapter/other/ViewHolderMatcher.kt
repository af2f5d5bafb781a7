package ru.ralveno.ui.chat.adapter.other

import android.view.ViewGroup

/**
 * Used by UniversalAdapter: the registered layouters in order; an item's view type is the index
 * of the first layouter that accepts it.
 */
class ViewHolderMatcher<T : Any> {

    private val layouters = ArrayList<GenericLayouter<T>>()

    fun add(layouter: GenericLayouter<T>) {
        layouters.add(layouter)
    }

    fun getMatchId(item: T): Int {
        val id = layouters.indexOfFirst { it.matches(item) }
        if (id < 0) throw IllegalStateException("No holder registered for ${item?.let { it::class.java.name }}")
        return id
    }

    @Suppress("UNCHECKED_CAST")
    fun onCreateViewHolder(viewType: Int, parent: ViewGroup): ViewHolder<T> =
        layouters[viewType].createViewHolder(parent) as ViewHolder<T>
}
