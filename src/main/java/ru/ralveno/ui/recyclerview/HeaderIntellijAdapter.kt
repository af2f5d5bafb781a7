/*
 * Property delegate that creates a HeaderRecycler from a view-type-to-factory map on first read.
 * It returns that same instance on every later read, whatever the owning object or property.
 */
package ru.ralveno.ui.recyclerview

import android.view.ViewGroup
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Делегат для lazy адаптера со списком заголовков
 */
@Suppress("unused")
class HeaderIntellijAdapter<T : AdapterType>(
    map: Map<Int, (parent: ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<T>>
) : ReadOnlyProperty<Any, HeaderRecycler<T>> {

    constructor(
        vararg items: Pair<Int, (parent: ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<T>>
    ) : this(mapOf(*items))

    /**
     * The default synchronized lazy mode means concurrent first reads still build only one
     * adapter.
     */
    private val adapterLazy = lazy { createAdapter(map) }

    private fun createAdapter(
        map: Map<Int, (parent: ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<T>>
    ): HeaderRecycler<T> = object : HeaderRecycler<T>(genMap = map) {}

    private fun getAdapter(): HeaderRecycler<T> = adapterLazy.value

    override fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): HeaderRecycler<T> = getAdapter()
}
