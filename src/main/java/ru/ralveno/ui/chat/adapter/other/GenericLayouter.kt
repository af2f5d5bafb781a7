package ru.ralveno.ui.chat.adapter.other

import android.view.View
import android.view.ViewGroup

/**
 * Used by UniversalAdapter.addHolder and ViewHolderMatcher: items accepted by matcher get a row made
 * by viewCreator and a holder made by creator around it.
 */
open class GenericLayouter<T : Any>(
    private val matcher: Matcher<T>?,
    private val viewCreator: ViewCreator?,
    private val creator: Creator<T>?
) {

    fun interface Matcher<T> {
        fun match(item: T): Boolean
    }

    fun interface ViewCreator {
        fun create(parent: ViewGroup): View
    }

    fun interface Creator<T> {
        fun create(view: View, parent: ViewGroup): ViewHolder<*>
    }

    /** A null matcher accepts nothing. */
    fun matches(item: T): Boolean = matcher?.match(item) ?: false

    open fun createViewHolder(parent: ViewGroup): ViewHolder<*> {
        val view = viewCreator?.create(parent) ?: View(parent.context)
        return creator?.create(view, parent) ?: ViewHolder<T>(view, parent)
    }
}
