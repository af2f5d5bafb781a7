/*
 * Binds one video to a row: fonts are set once per holder, then every bind sets the texts, loads
 * the thumbnail with Glide and attaches the click handler.
 */
package ru.lantero.Prometheus.ui.fragment.screen.common.newfeature

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.lantero.Prometheus.databinding.ItemFeatureVideoBinding
import ru.ralveno.utils.text.FontUtils
import ru.ralveno.youtubeapi.model.ThumbnailImage
import ru.ralveno.youtubeapi.model.ThumbnailSize
import ru.ralveno.youtubeapi.model.YoutubeVideo

class VideoViewHolder(private val binding: ItemFeatureVideoBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
    init {
        binding.duration.typeface = FontUtils.titleTypeface
        binding.title.typeface = FontUtils.accentTypeface
    }

    fun bind(video: YoutubeVideo?, listener: NewFeaturesView.OnVideoClickListener?) {
        // The duration view shows the video title and the title view shows its description.
        binding.duration.text = video?.title
        binding.title.text = video?.description

        // Null when the video, its thumbnails, the HIGH entry or its url is missing.
        val imageUrl: String? = (video?.thumbnails?.get(ThumbnailSize.HIGH) as ThumbnailImage?)?.url

        if (imageUrl != null) {
            Glide.with(itemView.context).load(imageUrl).into(binding.thumbnail)
        } else {
            // Cancels any load left from the row's previous video, so a recycled row cannot show
            // an old image.
            Glide.clear(binding.thumbnail)
            binding.thumbnail.setImageDrawable(null)
        }

        // Reattached on every bind so a recycled row reports its current video; nothing happens
        // when the listener is null.
        itemView.setOnClickListener {
            if (listener != null) {
                listener.onVideoClick(video)
            }
        }
    }
}
