/*
 * Shows a list of rows in a RecyclerView, each with an icon, a title and an optional subtitle, and
 * passes a tapped row's item to the callback given at construction. The list lives in one nullable
 * field. setItems replaces that field as a whole and triggers a full rebind. getItemCount and
 * onBindViewHolder both read the same field, so a null list gives no rows. Items are usually built
 * with Item.create, which wraps plain values in an anonymous implementation.
 */
package ru.ralveno.selfemployed.entry.account.main

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.selfemployed.databinding.ViewHolderAccountBinding
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener

class SelfEmployedAccountAdapter(
    private val click: (Item) -> Unit
) : RecyclerView.Adapter<SelfEmployedAccountAdapter.ViewHolder>() {
    inner class ViewHolder(private val binding: ViewHolderAccountBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * A null item returns before anything is set, so a recycled row keeps the click listener
         * and content from its earlier binding.
         */
        fun bind(item: Item?) {
            if (item == null) return
            itemView.setDebouncedClickListener {
                notifyClick(item)
            }
            binding.icon.setImageDrawable(item.icon)
            binding.title.text = item.title
            binding.subtitle.text = item.subtitle
            // TextView treats null text as empty, so a null subtitle is hidden as well as an empty
            // one.
            binding.subtitle.isVisible = binding.subtitle.text.isNotEmpty()
        }

        private fun notifyClick(item: Item?) {
            item?.let { click.invoke(it) }
        }
    }

    /**
     * Null until setItems is called; getItemCount counts null as zero rows.
     */
    var items: List<Item>? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items?.getOrNull(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.createBinding(ViewHolderAccountBinding::inflate))
    }

    /**
     * The `items` property already generates a JVM setter named setItems taking a List, so this
     * function needs another JVM name to avoid a signature clash.
     */
    @JvmName("updateItems")
    fun setItems(list: List<Item>) {
        items = list
        // Every replacement rebinds all rows, with no diffing between the old list and the new
        // one.
        notifyDataSetChanged()
    }

    interface Item {

        companion object {
            /**
             * Each call returns a new anonymous object without an equals override, so two items
             * with the same values still compare unequal.
             */
            fun create(
                titleValue: CharSequence?,
                subtitleValue: CharSequence?,
                iconValue: Drawable?,
                screenIdValue: Int
            ) = object : Item {
                override val screenId: Int = screenIdValue
                override val icon: Drawable? = iconValue
                override val subtitle: CharSequence? = subtitleValue
                override val title: CharSequence? = titleValue
            }
        }

        val screenId: Int
        val icon: Drawable?
        val subtitle: CharSequence?
        val title: CharSequence?
    }
}
