/*
 * RecyclerView adapter for the bonus timeline, where each row shows a title, an amount and two
 * icons from an Item. setItems swaps the whole list and redraws all rows. While binding, the view
 * holder fills both texts and then asks the adapter to set the start and end icons. Each icon is
 * loaded through its ImageResolver with a placeholder drawable, and the placeholder alone is shown
 * when the resolver is null.
 */
package ru.ralveno.leto_card.ui.cashbackhistory

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.leto_card.R
import ru.ralveno.leto_card.databinding.ItemBonusesTimelineBinding
import ru.ralveno.utils.extensions.ViewUtil
import ru.ralveno.utils.image.ImageResolver

class BonusesTimelineAdapter : RecyclerView.Adapter<BonusesTimelineAdapter.BonusesViewHolder>() {
    private var items: List<Item> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BonusesViewHolder, position: Int) {
        items.getOrNull(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BonusesViewHolder(
        ViewUtil.createBinding(parent, ItemBonusesTimelineBinding::inflate)
    )

    fun setItems(data: List<Item>) {
        items = data
        notifyDataSetChanged()
    }

    // Loads the item's end icon, or shows the placeholder when there is none
    private fun applyEndIcon(item: Item, endIconView: ImageView) {
        // The drawable is fetched from the row's own context on every bind.
        // ContextCompat.getDrawable returns a nullable drawable, which is passed on as is.
        val placeholderDrawable = ContextCompat.getDrawable(endIconView.context, R.drawable.bonus_end_icon_placeholder)
        val endIcon = item.endIcon
        if (endIcon != null) endIcon.loadInto(endIconView, placeholderDrawable) else endIconView.setImageDrawable(placeholderDrawable)
    }

    // Loads the item's start icon, or shows the placeholder when there is none
    private fun applyStartIcon(item: Item, startIconView: ImageView) {
        val placeholderDrawable = ContextCompat.getDrawable(startIconView.context, R.drawable.bonus_start_icon_placeholder)
        val startIcon = item.startIcon
        if (startIcon != null) startIcon.loadInto(startIconView, placeholderDrawable) else startIconView.setImageDrawable(placeholderDrawable)
    }

    inner class BonusesViewHolder(private val binding: ItemBonusesTimelineBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Item) = with(binding) {
            // titleText receives the item's title and valueText its amount.
            val valueView = titleText
            val amountView = valueText
            val startIconView = iconStart
            val endIconView = iconEnd

            valueView.text = item.title ?: ""
            amountView.text = item.amount ?: ""

            // Both icons are set on every bind, including the placeholder branch, so a recycled
            // row never shows the last item's icon.
            applyStartIcon(item, startIconView)
            applyEndIcon(item, endIconView)
        }
    }

    interface Item {
        val title: CharSequence?
        val amount: CharSequence?
        val startIcon: ImageResolver?
        val endIcon: ImageResolver?
    }
}
