/*
 * Binds an info response to a banner card: the title and chip label text, the chip and card
 * backgrounds from the response's colour values converted with toInt, and a nested subtitle list.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import ru.ralveno.data.models.info.InfoResponse
import ru.ralveno.products.databinding.ItemMailBannerBinding
import ru.ralveno.ui.detailed.adapter.SubtitleMailBannerAdapter

class MailBannerHolder(
    private val binding: ItemMailBannerBinding
) : RecyclerView.ViewHolder(binding.root) {
    private val mailBanner: CardView = binding.mailBannerCard
    private val infoTitle: TextView = binding.labelText
    private val iconLabel: Chip = binding.chip
    private val subtitles: RecyclerView = binding.itemsList

    fun bind(info: InfoResponse) {
        infoTitle.text = info.title
        iconLabel.text = info.iconLabel
        iconLabel.setBackgroundColor(info.iconColor.toInt())
        mailBanner.setBackgroundColor(info.backgroundColor.toInt())
        // A new adapter is built on each bind, so the nested list shows only the current
        // response's subtitles.
        subtitles.adapter = SubtitleMailBannerAdapter(info.subtitles)
    }
}
