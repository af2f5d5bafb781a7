/*
 * Bridges Diffable items to DiffUtil: identity compares diffId with ==, and contents delegate to
 * the old item's areContentsTheSame with the new item.
 */
package ru.ralveno.ui.chat.adapter.other

import androidx.recyclerview.widget.DiffUtil
import ru.ralveno.ui.chat.adapter.item.Diffable

class UniversalDiffUtilItemCallback<T : Diffable<*>> : DiffUtil.ItemCallback<T>() {

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.diffId == newItem.diffId
    }
}
