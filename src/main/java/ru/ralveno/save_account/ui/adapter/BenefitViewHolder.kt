/*
 * Fills one benefit row with its title and subtitle text, then picks an icon: a bundled drawable
 * found by name if there is one, otherwise the icon view is handed to
 * IconUtils.loadCultureCardImage together with a placeholder.
 */
package ru.ralveno.save_account.ui.adapter

import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import dornedex.save_account.R
import dornedex.save_account.databinding.ItemBenefitBinding

import ru.ralveno.data.models.postbankdbo.model.products_showcase.BenefitsFromCore
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.visible

class BenefitViewHolder(private val binding: ItemBenefitBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(benefit: BenefitsFromCore) {
        binding.title.text = benefit.title
        binding.subtitle.gone()
        benefit.description.let { description ->
            binding.subtitle.visible()
            binding.subtitle.text = description
        }

        // The drawable is looked up by a name built from the benefit id, so id 7 gives ic_save_7.
        // getIdentifier returns 0 when the package has no such resource, and that selects the
        // fallback branch.
        val iconName = "ic_save_${benefit.id}"
        val iconId = binding.root.resources.getIdentifier(iconName, "drawable", binding.root.context.packageName)

        if (iconId != 0) { // Иконка найдена
            binding.icon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, iconId))
        } else { // Иконка не найдена
            // The R.drawable.c image is what the loader receives as its placeholder.
            val placeholder = ContextCompat.getDrawable(binding.root.context, R.drawable.c) as Drawable
            IconUtils.loadCultureCardImage(binding.icon, benefit.id, placeholder)
        }
    }

}
