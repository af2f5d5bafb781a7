/*
 * Fills one design row with the title, a subtitle, a radio icon and a nested list of the design's
 * images. The subtitle is shown only for the OWN type and carries a clickable tariff link. The
 * radio icon reflects the wrapper's isSelected flag. Clicks on the link and on the icon go
 * straight to the callbacks passed to bind, so the holder keeps no selection state of its own
 * between binds. A nested ImagesAdapter shows imageInfo when it is present.
 */
package ru.ralveno.card_order.ui.design.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.card_order.R
import ru.ralveno.card_order.databinding.ItemDesignTypeBinding
import ru.ralveno.data.models.DesignTypes
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

internal class DesignTypeViewHolder(
    private val binding: ItemDesignTypeBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        designWrapper: CardDesignWrapper,
        onTariffLinkClick: () -> Unit,
        onRadioButtonClick: (Int) -> Unit,
    ) {
        binding.titleText.text = designWrapper.cardDesign.name
        // Both branches set the subtitle's visibility because holders are reused. Otherwise a
        // holder last bound to an OWN design would keep its visible link when it shows another
        // type.
        when (designWrapper.cardDesign.type) {
            DesignTypes.OWN -> {
                binding.subtitleText.visible()
                // The description string must be at least 119 characters long, or setSpan throws
                // for the fixed range below.
                val spannableString = SpannableString(itemView.context.getString(R.string.card_design_own_description))
                // The characters 110..119 of the description are the tariff link
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onTariffLinkClick()
                    }
                }, 110, 119, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.subtitleText.text = spannableString
                // Without LinkMovementMethod the TextView does not pass touches to the
                // ClickableSpan, so tapping the link would do nothing.
                binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
                binding.subtitleText.highlightColor =
                    ResourcesCompat.getColor(itemView.resources, R.color.card_design_link_highlight, itemView.context.theme)
            }
            else -> binding.subtitleText.gone()
        }
        val iconResId = if (designWrapper.isSelected) {
            R.drawable.ic_radio_checked
        } else {
            R.drawable.ic_radio_unchecked
        }
        binding.iconImage.setImageDrawable(
            ResourcesCompat.getDrawable(
                itemView.resources,
                iconResId,
                itemView.context.theme
            )
        )
        // adapterPosition is read when the click happens rather than captured at bind time, so the
        // reported index follows the row after the list changes.
        binding.iconImage.setDebouncedClickListener { onRadioButtonClick.invoke(adapterPosition) }
        // A new ImagesAdapter is created on every bind. When imageInfo is null, itemList has no
        // adapter.
        binding.itemList.adapter = null
        designWrapper.cardDesign.imageInfo?.let {
            val adapter = ImagesAdapter()
            binding.itemList.adapter = adapter
            adapter.setImages(it)
        }
    }
}
