/*
 * Fills one offer tile with the offer name, its price followed by the ruble sign, and a catalog
 * image loaded with a placeholder background.
 */
package ru.ralveno.ui.detailed.adapter.viewholders

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.containers.contracts.SpecialOffer
import ru.ralveno.products.R
import ru.ralveno.products.databinding.ItemOfferBinding
import ru.ralveno.utils.IconUtils

class PartnerOfferViewHolder(
  private val binding: ItemOfferBinding,
) : RecyclerView.ViewHolder(binding.root) {

  private var nameText: TextView? = null
  private var priceText: TextView? = null
  private var iconView: ImageView? = null

  init {
    nameText = binding.titleText
    priceText = binding.subtitleText
    iconView = binding.primaryImage
  }

  fun bind(offerItem: SpecialOffer) {
    nameText?.text = offerItem.name
    // The price is shown as it is, followed by a space and the ruble sign, e.g. a price of 990
    // gives "990 ₽".
    priceText?.text = "${offerItem.price} ₽"

    // A null image URL is passed to the loader as an empty string, and the placeholder drawable is
    // passed either way.
    val imageUrl = offerItem.imageUrl ?: ""
    // The placeholder resource must inflate to a GradientDrawable, or this cast throws.
    val drawable = ContextCompat.getDrawable(itemView.context, R.drawable.bg_offer_image_placeholder) as GradientDrawable
    iconView?.let {
      IconUtils.loadWebposCatalogImage(it, imageUrl, drawable)
    }
  }
}
