/*
 * Drives a RecyclerView list of Diffable items whose view holders are chosen per item by a
 * registry of layouters. Callers register holders with addHolder, keyed by a match predicate or an
 * item class. They then push data through update, which hands the list to ListAdapter for diffing
 * with UniversalDiffUtilItemCallback. The registry supplies each item's view type and builds the
 * holder for that type. Binding passes each holder its item, whether it is first, and its
 * neighbours.
 */
package ru.ralveno.ui.chat.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ru.ralveno.ui.chat.adapter.item.Diffable
import ru.ralveno.ui.chat.adapter.other.GenericLayouter
import ru.ralveno.ui.chat.adapter.other.Touple
import ru.ralveno.ui.chat.adapter.other.UniversalDiffUtilItemCallback
import ru.ralveno.ui.chat.adapter.other.ViewHolder
import ru.ralveno.ui.chat.adapter.other.ViewHolderMatcher
import ru.ralveno.ui.chat.adapter.other.XmlLayouter

class UniversalAdapter<T : Diffable<*>>(

) : ListAdapter<T, ViewHolder<T>>(UniversalDiffUtilItemCallback()) {

    val list: List<T>
        get() = currentList

    val matcher = ViewHolderMatcher<T>()

    fun update(list: List<T>) {
        // The diff runs off the main thread, so currentList and list still show the old items
        // until it completes.
        submitList(list)
    }

    fun addHolder(matcher: GenericLayouter.Matcher<T>?, viewCreator: GenericLayouter.ViewCreator?, creator: GenericLayouter.Creator<T>?) {
        this.matcher.add(GenericLayouter(matcher, viewCreator, creator))
    }

    fun addHolder(data: Class<out T>, viewCreator: GenericLayouter.ViewCreator?, creator: GenericLayouter.Creator<T>?) {
        // Accepts items whose runtime class is data itself or a subtype of it.
        this.matcher.add(GenericLayouter({ diffable -> data.isAssignableFrom(diffable.javaClass) }, viewCreator, creator))
    }

    fun addHolder(data: Class<out T>, creator: XmlLayouter.Creator<T>?, layout: Int) {
        this.matcher.add(XmlLayouter({ diffable -> data.isAssignableFrom(diffable.javaClass) }, creator, layout))
    }

    override fun getItemId(position: Int): Long {
        return currentList[position].diffId.toString().hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return matcher.getMatchId(currentList[position])
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        // Neighbours for the item: with three items, position 0 gets (null, second) and position 2
        // gets (second, null).
        val touple = Touple(
                if (position > 0) currentList[position - 1] else null,
                if (position < currentList.size - 1) currentList[position + 1] else null)

        holder.bind(currentList[position], position == 0, touple)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> {
        return matcher.onCreateViewHolder(viewType, parent)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder<T>) {
        super.onViewDetachedFromWindow(holder)
        holder.unbind()
    }
}
