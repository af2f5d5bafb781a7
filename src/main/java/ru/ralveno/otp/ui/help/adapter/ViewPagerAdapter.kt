/*
 * Pager adapter with one page per OtpHelpContents entry. Each holder is inflated from
 * ItemPageBinding and then filled from the entry whose order equals the bound position.
 */
package ru.ralveno.otp.ui.help.adapter

import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.otp.databinding.ItemPageBinding
import ru.ralveno.utils.extensions.ViewUtil

class ViewPagerAdapter : RecyclerView.Adapter<PagerVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerVH = ViewUtil.createBinding<ItemPageBinding>(parent) {
            inflater, viewGroup, attachToRoot ->
        ItemPageBinding.inflate(inflater, viewGroup, attachToRoot)
    }.run {
        PagerVH(this)
    }

    /**
     * The page count equals the number of entries, so orders must run from 0 to count-1 with no
     * gaps for every page to be filled.
     */
    override fun getItemCount(): Int = OtpHelpContents.values().count()

    override fun onBindViewHolder(holder: PagerVH, position: Int) {
        val itemView = holder.itemView
        // The entry is found by its order field, not its ordinal; if none matches, a recycled
        // holder keeps its previous text and image.
        OtpHelpContents.values().firstOrNull { it.order == position }?.let {
            holder.binding.titleText.text = it.title
            holder.binding.subtitleText.text = it.subtitle
            holder.binding.icon.setImageDrawable(
                ResourcesCompat.getDrawable(itemView.resources, it.imageDrawable, itemView.context.theme)
            )
        }
    }
}
