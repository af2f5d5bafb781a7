/*
 * Generic list adapter that builds view holders from a map of view-type factories and fills them
 * with AdapterType items. It diffs lists through a DiffUtil callback that defaults to key-based
 * matching. Each item reports its own view type and key; the key's hash becomes the item id, and
 * the key decides which partial-change payload a row accepts. Holders get bind on full binds,
 * bindPayload on partial ones and recycle once released.
 */
package ru.ralveno.ui.recyclerview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class BaseRecyclerViewAdapter<T : AdapterType>(
    private val genMap: Map<Int, (parent: ViewGroup) -> BaseViewHolder<T>>,
    private val diffUtilItemCallback: DiffUtil.ItemCallback<T> = DiffUtilItemCallback()
) : ListAdapter<T, BaseRecyclerViewAdapter.BaseViewHolder<T>>(diffUtilItemCallback) {

    abstract class BaseViewHolder<out T : AdapterType>(
        parent: View,
    ) : RecyclerView.ViewHolder(parent) {
        companion object {
            private val executor: ExecutorService = Executors.newFixedThreadPool(9)
        }

        protected val context: Context = itemView.context

        open fun bind(item: @UnsafeVariance T) {}

        open fun bindPayload(item: DiffUtilsPayload) {}

        open fun recycle() {}
    }

    /**
     * Equal keys give equal ids; distinct keys whose hashes collide also share one id.
     */
    override fun getItemId(position: Int): Long = getItem(position).key().hashCode().toLong()
    override fun getItemViewType(position: Int): Int = getItem(position).viewType()

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int, payloads: MutableList<Any>) {
        // Only the first payload whose key equals the current item's key is applied, and the full
        // bind is then skipped; otherwise the framework's default path runs.
        payloads
            .filterIsInstance<DiffUtilsPayload>()
            .firstOrNull { it.getKey() == getItem(position).key() }
            ?.run { holder.bindPayload(this); return }

        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> =
        (genMap[viewType]?.invoke(parent) ?: throw IllegalArgumentException())

    override fun onViewRecycled(holder: BaseViewHolder<T>) {
        super.onViewRecycled(holder)
        holder.recycle()
    }
}
