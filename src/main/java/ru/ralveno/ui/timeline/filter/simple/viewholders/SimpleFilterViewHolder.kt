/*
 * Binds one selectable row of a filter list. The radio state comes from the caller, and the label
 * comes from whichever field of the item's filter model is set. A debounced click on the row is
 * forwarded to a listener that is installed separately through setClickListener.
 */
package ru.ralveno.ui.timeline.filter.simple.viewholders

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import ru.ralveno.data.models.config.ConfigPersonalServiceType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.ui.timeline.fastFilterList.ItemFilterContainer
import ru.ralveno.ui.timeline.widgets.SimpleFilterItem
import ru.ralveno.utils.extensions.setDebouncedClickListener
class SimpleFilterViewHolder(private val simpleFilterItem: SimpleFilterItem) : RecyclerView.ViewHolder(simpleFilterItem) {
    /**
     * Read only when a click fires, so it may be set before or after bind. While it is null,
     * clicks are dropped.
     */
    private var clickListener: ((data: ItemFilterContainer) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    fun bind(item: ItemFilterContainer, isChecked: Boolean) {
        with(simpleFilterItem.binding) {
            radioButton.isChecked = isChecked

            item.filterModel.periodFilterModel?.let {
                labelTextView.text = it.toString()
            }

            // The checks run in order and each later match overwrites the label. A model with both
            // a bonus and sumFrom 100, sumTo 500 therefore shows "100 - 500".
            if (item.filterModel.bonus != null) {
                val bonus = item.filterModel.bonus
                labelTextView.text = if (bonus == ConfigPersonalServiceType.MULTIBONUS) {
                    "Мультибонус"
                } else {
                    ""
                }
            }

            (item.filterModel.product?.let {
                if (it is BaseContractContainer) it else null
            })?.let { contract ->
                labelTextView.text = contract.displayName
            }

            // Both bounds must be present. One alone leaves the label as set above.
            item.filterModel.sumFrom?.let { sumFrom ->
                item.filterModel.sumTo?.let { sumTo ->
                    labelTextView.text = "$sumFrom - $sumTo"
                }
            }

            root.setDebouncedClickListener {
                dispatchClick(item)
            }
        }
    }

    fun setClickListener(listener: ((data: ItemFilterContainer) -> Unit)?) {
        this.clickListener = listener
    }

    private fun dispatchClick(item: ItemFilterContainer) {
        clickListener?.invoke(item)
    }
}
