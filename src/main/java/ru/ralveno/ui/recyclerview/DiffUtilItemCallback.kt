/*
 * Default DiffUtil callback: items are the same row when their keys are equal, and their contents
 * match when the items are equal. For same-key items the change payload comes from the old item's
 * getChangePayload.
 */
package ru.ralveno.ui.recyclerview

import androidx.recyclerview.widget.DiffUtil

/**
 * Базовая реализация [DiffUtil]
 */
class DiffUtilItemCallback<T : AdapterType>() :
    DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem.key() == newItem.key()

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        oldItem == newItem

    override fun getChangePayload(oldItem: T, newItem: T): Any? =
        if (oldItem.key() == newItem.key())
            oldItem.getChangePayload(newItem)
        else
            super.getChangePayload(oldItem, newItem)
}
