/*
 * Supplies a RecyclerView with story cards and picks a big or regular holder for each item from
 * the notification's isBig flag. Each holder gets the shared listener and the full item list, so a
 * tap can open the stories at its position.
 */
package ru.ralveno.ui.stories.cards

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.stories.CardItem
import ru.ralveno.stories.databinding.ItemStoriesCardBigBinding
import ru.ralveno.stories.databinding.ItemStoriesCardBinding

internal class StoriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holders copy this value when they are created, so a listener set later reaches only holders
     * made afterwards.
     */
    private var listener: Listener? = null
    private val items = mutableListOf<CardItem>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val notificationWithTemplate = items[position]
        // A null or false isBig gives COMMON_STORIES, ordinal 0, and true gives BIG_STORIES,
        // ordinal 1.
        val type =
            if (notificationWithTemplate.notification?.isBig == true) StoriesType.BIG_STORIES else StoriesType.COMMON_STORIES
        return type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == StoriesType.BIG_STORIES.ordinal) {
            val binding = ItemStoriesCardBigBinding.inflate(inflater, parent, false)
            BigStoryViewHolder(binding, listener)
        } else {
            val binding = ItemStoriesCardBinding.inflate(inflater, parent, false)
            StoryViewHolder(binding, listener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BigStoryViewHolder) {
            holder.bind(items, position)
        } else {
            (holder as StoryViewHolder).bind(items, position)
        }
    }

    /**
     * Copies the contents into the adapter's own list, so the caller's list object is not kept.
     */
    fun setItems(data: List<CardItem>) {
        items.clear()
        items.addAll(data)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun interface Listener {
        fun onStoryClick(coordinates: IntArray, data: Parcelable)
    }
}
