package ru.ralveno.ui.chat.adapter.other

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Used by UniversalAdapter.addHolder: items accepted by matcher get the holder creator makes
 * (it inflates its own binding); without a creator the layout is inflated into a plain holder.
 */
class XmlLayouter<T : Any>(
    matcher: GenericLayouter.Matcher<T>?,
    private val creator: Creator<T>?,
    private val layout: Int
) : GenericLayouter<T>(matcher, null, null) {

    fun interface Creator<T> {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ViewHolder<*>
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return creator?.create(inflater, parent) ?: ViewHolder<T>(inflater.inflate(layout, parent, false), parent)
    }
}
