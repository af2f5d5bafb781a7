/*
 * Compares two lists of image-text bubble data for DiffUtil: whole-value equality decides item
 * identity, and equal ids decide whether contents match.
 */
package ru.ralveno.presentation.adapters

import androidx.recyclerview.widget.DiffUtil

import ru.ralveno.presentation.adapters.holders.ImageTextBubbleViewHolder

class ImageTextBubbleDiffCallback(
    private val oldList: List<ImageTextBubbleViewHolder.Data>,
    private val newList: List<ImageTextBubbleViewHolder.Data>,
) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
    
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Relies on id alone; other fields are not compared in this check.
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }
    
    override fun getNewListSize(): Int = newList.size
    
    override fun getOldListSize(): Int = oldList.size
    
}
