/*
 * Callbacks that HeaderItemDecoration uses to find, inflate, bind and recognise section headers by
 * adapter position or view type.
 */
package ru.ralveno.ui.timeline.list

import android.view.View

interface StickyHeaderInterface {
    fun isStickyHeader(itemPosition: Int): Boolean
    fun getHeaderPositionForItem(itemPosition: Int): Int
    fun getHeaderLayoutRes(headerPosition: Int): Int

    fun getHeaderTypes(): IntArray
    fun bindHeader(header: View, headerPosition: Int)
}
