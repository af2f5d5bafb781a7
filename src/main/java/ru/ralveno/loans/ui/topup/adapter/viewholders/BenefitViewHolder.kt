/*
 * Fills one benefit row with a title, an optional subtitle and an icon. It uses a bundled drawable
 * when one exists for the benefit's image name and otherwise loads the image by that name.
 */
package ru.ralveno.loans.ui.topup.adapter.viewholders

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Benefit
import ru.ralveno.loans.R
import dornedex.save_account.databinding.ItemBenefitBinding
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class BenefitViewHolder(private val binding: ItemBenefitBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(benefit: Benefit) {
        binding.title.text = benefit.label
        // Hidden first because holders are reused; a row without subLabel would otherwise keep the
        // previous row's subtitle.
        binding.subtitle.hide()

        benefit.subLabel?.let {
            binding.subtitle.show()
            binding.subtitle.text = it
        }

        // An imageName of "card" looks up "ic_showcase_card"; a result of 0 means no such drawable
        // exists.
        val iconId = itemView.resources.getIdentifier(
            "ic_showcase_${benefit.imageName}", "drawable", itemView.context.packageName)

        if (iconId != 0) {
            val icon = ContextCompat.getDrawable(itemView.context, iconId)
            binding.icon.setImageDrawable(icon)
        } else {
            // No bundled icon for this benefit: load it by name, with a local placeholder
            val icon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_benefit_placeholder) as Drawable
            IconUtils.loadPageImage(binding.icon, benefit.imageName, icon)
        }
    }
}
