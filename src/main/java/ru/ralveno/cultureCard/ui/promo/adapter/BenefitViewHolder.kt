/*
 * Fills one benefit row with a title, an optional subtitle and an icon. The icon comes from a
 * bundled drawable named after the benefit's imageName. If no such drawable exists, IconUtils
 * loads the image instead, showing a placeholder until it arrives.
 */
package ru.ralveno.cultureCard.ui.promo.adapter

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Benefit
import ru.ralveno.pushkin.R
import dornedex.save_account.databinding.ItemBenefitBinding
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class BenefitViewHolder(private val binding: ItemBenefitBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(benefit: Benefit) {
        binding.apply {
            title.text = benefit.label

            subtitle.apply {
                // Holders are reused, so the subtitle is hidden first. Otherwise a row without a
                // subLabel could keep a subtitle from an earlier bind.
                hide(this)
                benefit.subLabel?.let {
                    show(this)
                    text = it
                }
            }

            // Builds a resource name such as "ic_showcase_gift" when imageName is "gift".
            // getIdentifier returns 0 when the app has no drawable by that name.
            val identifier = root.resources.getIdentifier(
                "ic_showcase_${benefit.imageName}",
                "drawable",
                root.context.packageName
            )

            // A nonzero identifier means the icon is bundled, so it is set at once without a load.
            if (identifier != 0) {
                icon.setImageDrawable(ContextCompat.getDrawable(root.context, identifier))
            } else {
                // No bundled icon: let IconUtils load it, showing the placeholder meanwhile
                val placeHolder = ContextCompat.getDrawable(root.context, R.drawable.benefit_icon_placeholder) as Drawable
                IconUtils.loadCultureCardImage(icon, benefit.imageName, placeHolder)
            }
        }
    }
}
