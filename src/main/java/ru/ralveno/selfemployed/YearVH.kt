/*
 * Shows one selectable year cell in a recycler list and passes taps to the supplied callback as a
 * year. bind sets the cell's text, selected and enabled state and text colour from a YearVHModel.
 * The companion's public create gives a pair of view type and factory that builds a holder for a
 * parent.
 */
package ru.ralveno.selfemployed

import android.view.ViewGroup
import android.widget.TextView
import ru.ralveno.selfemployed.databinding.ChooseYearBinding
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.setTextColorRes
import ru.ralveno.utils.text.DateUtils

class YearVH(
    private val binding: ChooseYearBinding,
    private val click: (year: Int) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<YearVHModel>(binding.root) {

    private val yearCell: TextView = binding.yearCell

    /**
     * Kept per holder, not per item, so a recycled holder that is later bound to a different year
     * does not report again.
     */
    private var initialYearReported = false

    override fun bind(item: YearVHModel) {
        yearCell.text = item.year.toString()
        yearCell.isSelected = item.selected
        yearCell.isEnabled = item.enabled
        // Selected takes precedence over enabled, so a selected but disabled item still gets
        // year_selected.
        val colorId = if (item.selected) R.color.year_selected else if (item.enabled) R.color.year_enabled else R.color.year_disabled
        yearCell.setTextColorRes(colorId)

        // The current year is reported once, on the first bind of this holder
        if (!initialYearReported) {
            click(DateUtils.currentYear())
            initialYearReported = true
        }

        // Set again on every bind so the lambda captures the year of the item currently shown, not
        // one from an earlier bind.
        itemView.setDebouncedClickListener { click(item.year) }
    }

    companion object {
        fun create(
            click: (year: Int) -> Unit
        ) = YearVHModel.getViewType() to { parent: ViewGroup ->
            create(click, parent)
        }

        private fun create(clickListener: (year: Int) -> Unit, parent: ViewGroup): YearVH {
            val binding = parent.createBinding(ChooseYearBinding::inflate)
            return YearVH(binding, clickListener)
        }
    }
}
