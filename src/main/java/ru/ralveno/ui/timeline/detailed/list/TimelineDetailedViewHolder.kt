/*
 * Common base that lets the adapter bind any row type through one bind call.
 */
package ru.ralveno.ui.timeline.detailed.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.timeline.TimelineDetailedListItem

abstract class TimelineDetailedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(data: TimelineDetailedListItem)
}
