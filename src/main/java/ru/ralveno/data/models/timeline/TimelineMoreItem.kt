/*
 * A timeline row that always reports MORE and carries a mutable isProgress flag.
 */
package ru.ralveno.data.models.timeline

data class TimelineMoreItem @JvmOverloads constructor(var isProgress: Boolean = false) :
    TimelineItem {

    override fun getTypeItem(): TypeItem {
        return TypeItem.MORE
    }
}
