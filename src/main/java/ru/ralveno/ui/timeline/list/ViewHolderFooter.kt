/*
 * Holds the footer row's inflated layout as a view holder, adding no behaviour.
 */
package ru.ralveno.ui.timeline.list

import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.timeline.databinding.ItemTimelineListFooterBinding

class ViewHolderFooter internal constructor(parent: ItemTimelineListFooterBinding) : RecyclerView.ViewHolder(parent.root)
