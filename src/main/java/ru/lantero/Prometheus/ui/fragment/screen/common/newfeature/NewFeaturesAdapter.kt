/*
 * Shows YouTube videos in a RecyclerView, each row bound by VideoViewHolder with one shared click
 * listener. setVideos swaps in a new list and runs DiffUtil against a copy of the previous one, so
 * RecyclerView receives item-level insert, remove and move updates instead of a full refresh. Rows
 * are matched by video id.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common.newfeature

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemFeatureVideoBinding
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.youtubeapi.model.YoutubeVideo

class NewFeaturesAdapter : RecyclerView.Adapter<VideoViewHolder>() {
    private var videos: List<YoutubeVideo?> = ArrayList()
    private var videoClickListener: NewFeaturesView.OnVideoClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding: ItemFeatureVideoBinding = ViewUtil.createBinding(parent, ItemFeatureVideoBinding::inflate)
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        holder.bind(videos[position], videoClickListener)
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    /**
     * Rows capture the listener at bind time, so a new listener reaches visible rows only once
     * they are rebound.
     */
    fun setOnVideoClickListener(listener: NewFeaturesView.OnVideoClickListener?) {
        this.videoClickListener = listener
    }

    fun setVideos(videos: List<YoutubeVideo?>) {
        updateVideos(videos)
    }

    private fun updateVideos(newVideos: List<YoutubeVideo?>) {
        // Copied before the field is replaced so the diff compares the old contents with the new.
        val oldVideos = ArrayList(videos)
        videos = newVideos

        val diffCallback: DiffUtil.Callback = VideoDiffCallback(oldVideos, newVideos)
        // The diff is computed synchronously on the calling thread.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
    }

    private class VideoDiffCallback(
        private val oldList: List<YoutubeVideo?>,
        private val newList: List<YoutubeVideo?>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Entries must be non-null here because of the !! assertions.
            return oldList[oldItemPosition]!!.id == newList[newItemPosition]!!.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents are compared by id alone, so a video that keeps its id but changes title is
            // not rebound.
            return oldList[oldItemPosition]!!.id == newList[newItemPosition]!!.id
        }
    }
}
