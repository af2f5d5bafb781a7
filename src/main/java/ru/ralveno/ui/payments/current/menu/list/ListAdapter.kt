/*
 * Base adapter holding a nullable list of menu items; until a subclass sets items, the count is
 * zero and addItems does nothing.
 */
package ru.ralveno.ui.payments.current.menu.list

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.payments.menu.ItemMenu

abstract class ListAdapter<V : RecyclerView.ViewHolder> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected var items: MutableList<ItemMenu>? = null

    override fun getItemCount(): Int {
        return when (items) {
            null -> 0
            else -> items!!.size
        }
    }

    open fun addItems(items: List<ItemMenu>) {
        this.items?.addAll(items)
    }

}
