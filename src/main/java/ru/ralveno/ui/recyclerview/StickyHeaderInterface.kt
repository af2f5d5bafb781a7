/*
 * Contract the sticky-header decoration uses to test positions and obtain bound header views.
 */
package ru.ralveno.ui.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface StickyHeaderInterface {

    fun isHeader(itemPosition: Int): Boolean

    fun getStickyHeaderView(itemPosition: Int, parent: RecyclerView): View
}
