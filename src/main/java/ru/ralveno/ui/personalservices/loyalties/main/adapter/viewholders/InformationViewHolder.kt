/*
 * Shows an information row whose text is parsed from HTML and whose inner background is tinted.
 */
package ru.ralveno.ui.personalservices.loyalties.main.adapter.viewholders

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.personalservices.R
import ru.ralveno.personalservices.databinding.ItemInformationBinding

class InformationViewHolder(private val binding: ItemInformationBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindTitle(title: String) {

        val drawable = binding.innerLayout.background

        // The tint is applied only when the inner layout has a background, so a layout without one
        // gets no tint.
        if (drawable != null) {
            DrawableCompat.setTint(drawable, ContextCompat.getColor(binding.root.context, R.color.information_background))
        }

        // Legacy mode separates block-level HTML elements with blank lines, and tags in title are
        // rendered as styled text.
        binding.textView.text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
