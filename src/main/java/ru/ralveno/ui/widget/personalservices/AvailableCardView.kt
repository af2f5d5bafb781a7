/*
 * Shows one loyalty card as a row of title, card number and icon; the layout is inflated into this
 * view once, when it is constructed.
 */
package ru.ralveno.ui.widget.personalservices

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.ralveno.data.models.personalservices.LoyaltyCards
import ru.ralveno.personalservices.databinding.ViewAvailableCardBinding
import ru.ralveno.utils.IconUtils

class AvailableCardView : ConstraintLayout {

    private val binding =
        ViewAvailableCardBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    fun setDisplayName(card: LoyaltyCards) {
        // A null or empty prefix leaves the bare name; prefix Card with name Gold gives Card
        // «Gold».
        binding.titleText.text = if (card.prefixDisplayName.isNullOrEmpty()) {
            card.displayName
        } else {
            "${card.prefixDisplayName} «${card.displayName}»"
        }
        binding.subtitleText.text = card.number
        // With no image name the icon is not touched and keeps whatever it showed before.
        card.imageName?.let { IconUtils.loadProductSvg(binding.iconImage, it) }
    }
}
