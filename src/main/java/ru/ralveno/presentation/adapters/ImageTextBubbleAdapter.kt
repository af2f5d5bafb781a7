/*
 * Lists image-and-text bubbles with one holder type, starting from a private copy of the given
 * items. updateItems diffs against ImageTextBubbleDiffCallback, swaps the list in place and
 * dispatches the changes; each holder forwards its delete action to the optional listener.
 */
package ru.ralveno.presentation.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.fundraise.databinding.ItemUserBubbleContactBinding
import ru.ralveno.presentation.adapters.holders.ImageTextBubbleViewHolder
import ru.ralveno.utils.extensions.createBinding

class ImageTextBubbleAdapter(
    items: List<ImageTextBubbleViewHolder.Data> = listOf(),
    private val deleteActionListener: ((ImageTextBubbleViewHolder.Data) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    private val items = items.toMutableList()
    
    override fun getItemCount(): Int = items.size
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        (holder as ImageTextBubbleViewHolder).bind(data) {
            // With no listener the delete action is ignored.
            deleteActionListener?.invoke(it)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageTextBubbleViewHolder(parent.createBinding(ItemUserBubbleContactBinding::inflate))
    }
    
    fun updateItems(items: List<ImageTextBubbleViewHolder.Data>) {
        val callback = ImageTextBubbleDiffCallback(oldList = this.items, newList = items)
        // Calculated before clear(), as the callback reads this same list object.
        val diff = DiffUtil.calculateDiff(callback)
        this.items.clear()
        this.items.addAll(items)
        diff.dispatchUpdatesTo(this)
    }

}
