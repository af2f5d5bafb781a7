/*
 * Contract for each row type of the invoices list: matchesItem decides whether a delegate handles
 * an item, and that delegate then supplies the row's layout id, diff callback and view holder.
 */
package ru.ralveno.ui.invoices.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl
import ru.ralveno.ui.invoices.adapter.InvoicesAdapterType
import ru.ralveno.ui.invoices.adapter.InvoicesViewHolder

interface InvoicesDelegate<V : ViewBinding, I : InvoicesAdapterType> {
    fun getLayoutId(): Int

    fun getDiffCallback(): DiffUtil.ItemCallback<*>
    fun createViewHolder(parent: ViewGroup, itemManger: SwipeItemRecyclerMangerImpl): InvoicesViewHolder<*, *>
    fun matchesItem(item: InvoicesAdapterType): Boolean
}
