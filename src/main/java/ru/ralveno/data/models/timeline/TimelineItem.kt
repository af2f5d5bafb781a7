/*
 * Lets different timeline row classes report their TypeItem.
 */
package ru.ralveno.data.models.timeline

interface TimelineItem {
    fun getTypeItem(): TypeItem
}
