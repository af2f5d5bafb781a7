/*
 * Property delegate that builds a BaseRecyclerViewAdapter from a view-type-to-factory map and a
 * DiffUtil callback on first read, then returns that single instance for every later read. The
 * vararg constructor turns view-type/factory pairs into the map, where a later pair overrides an
 * earlier one with the same view type. It also defaults the callback to DiffUtilItemCallback.
 */
package ru.ralveno.ui.recyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Делегат для lazy адаптера
 */
@Suppress("unused")
class IntellijAdapter<T : AdapterType>(
    map: Map<Int, (parent: ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<T>>,
    diffUtilItemCallback: DiffUtil.ItemCallback<T>
) : ReadOnlyProperty<Any, BaseRecyclerViewAdapter<T>> {

    constructor(
        vararg items: Pair<Int, (parent: ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<T>>,
        diffUtilItemCallback: DiffUtil.ItemCallback<T> = DiffUtilItemCallback()
    ) : this(mapOf(*items), diffUtilItemCallback)

    private val adapterLazy = lazy { createAdapter(map, diffUtilItemCallback) }

    private fun createAdapter(
        map: Map<Int, (parent: ViewGroup) -> BaseRecyclerViewAdapter.BaseViewHolder<T>>,
        diffUtil: DiffUtil.ItemCallback<T>
    ): BaseRecyclerViewAdapter<T> = object : BaseRecyclerViewAdapter<T>(
        genMap = map,
        diffUtilItemCallback = diffUtil
    ) {}

    private fun getAdapter(): BaseRecyclerViewAdapter<T> = adapterLazy.value

     override fun getValue(
        thisRef: Any,
        property: KProperty<*>
    ): BaseRecyclerViewAdapter<T> = getAdapter()
}
