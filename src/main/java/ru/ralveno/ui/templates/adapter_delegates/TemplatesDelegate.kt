/*
 * The contract each row kind implements for the adapter: a unique view type, a type test over
 * items, diff rules for its own items, and a factory for its holder that receives the swipe item
 * manager.
 */
package ru.ralveno.ui.templates.adapter_delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import ru.ralveno.ui.templates.adapter.TemplatesAdapterType
import ru.ralveno.ui.templates.adapter.TemplatesViewHolder

internal interface TemplatesDelegate<V: ViewBinding, I: TemplatesAdapterType> {
    val viewType: Int

    val diffCallback: DiffUtil.ItemCallback<I>

    fun createViewHolder(parent: ViewGroup, itemManger: SwipeItemRecyclerMangerImpl): TemplatesViewHolder<V, I>

    fun isForViewType(item: TemplatesAdapterType): Boolean
}
