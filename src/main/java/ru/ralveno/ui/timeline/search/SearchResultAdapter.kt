/*
 * Supplies a RecyclerView with one holder per entry of items, each inflated from R.layout.u
 * without attaching it to the parent. Binding casts the entry at the given position to
 * TimelineSearchResult, so every entry in items must be of that type.
 */
package ru.ralveno.ui.timeline.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.timeline.R

class SearchResultAdapter :
    RecyclerView.Adapter<SearchResultViewHolder>() {
    private lateinit var items: List<Any>

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.u, parent, false)
        return SearchResultViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        val viewHolder = items[position] as TimelineSearchResult
    }
}
