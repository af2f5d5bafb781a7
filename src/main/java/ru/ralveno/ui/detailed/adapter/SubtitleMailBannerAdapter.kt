/*
 * Shows a list of subtitles in a RecyclerView, one text row per item. The list is taken at
 * construction and the adapter never changes it, so the item count comes straight from its size.
 */
package ru.ralveno.ui.detailed.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.info.Subtitles
import ru.ralveno.products.databinding.ItemSubtitileMailBannerBinding
import ru.ralveno.utils.extensions.ViewUtil

class SubtitleMailBannerAdapter(
    private val subtitles: List<Subtitles>
) : RecyclerView.Adapter<SubtitleMailBannerAdapter.SubtitleMailBannerViewHolder>() {

    override fun getItemCount(): Int = subtitles.size

    override fun onBindViewHolder(holder: SubtitleMailBannerViewHolder, position: Int) {
        // Only the text is set, and holders are reused, so every bind must overwrite it.
        holder.binding.subtitleText.text = subtitles[position].subtitle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubtitleMailBannerViewHolder =
        SubtitleMailBannerViewHolder(ViewUtil.createBinding(parent, ItemSubtitileMailBannerBinding::inflate))

    inner class SubtitleMailBannerViewHolder(
        val binding: ItemSubtitileMailBannerBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
