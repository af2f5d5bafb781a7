/*
 * Wraps one inflated search result view for a RecyclerView adapter and keeps no state beyond it.
 */
package ru.ralveno.ui.timeline.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SearchResultViewHolder(
    view: View
) : RecyclerView.ViewHolder(view)
