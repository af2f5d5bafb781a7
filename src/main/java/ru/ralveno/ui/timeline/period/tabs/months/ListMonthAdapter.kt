/*
 * Displays ChangePeriodItem entries as two kinds of row, chosen by the item's isSecondary flag.
 * Secondary items use the header layout and only show text. Primary items use the period layout
 * and pass a tapped item to the optional listener through onItemChosen. onBindViewHolder casts the
 * holder according to the same flag, so the holder's class must match the item it is bound to.
 */
package ru.ralveno.ui.timeline.period.tabs.months

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.timeline.ChangePeriodItem
import ru.ralveno.timeline.databinding.ItemChoosePeriodBinding
import ru.ralveno.timeline.databinding.ItemChoosePeriodHeaderBinding
import ru.ralveno.ui.timeline.period.ChoosePeriodListener

class ListMonthAdapter(
    private val dataList: List<ChangePeriodItem>,
    private val listener: ChoosePeriodListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns only these two values, and onBindViewHolder picks which holder class
     * to cast to from them.
     */
    private val primaryViewType = 1
    private val secondaryViewType = 0

    override fun getItemViewType(position: Int): Int {
        return if (dataList[position].isSecondary) {
            secondaryViewType
        } else {
            primaryViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == primaryViewType) {
            (holder as MonthPrimaryViewHolder).apply {
                // When getText returns null, bindText is skipped and a recycled holder keeps the
                // text of the row it last showed.
                dataList[position].getText()?.let { bindText(it) }
                // The listener is set again on every bind and replaces the one left from the
                // holder's earlier position.
                itemView.setOnClickListener {
                    onItemClick(position, it)
                }
            }
        } else if (viewType == secondaryViewType) {
            // Secondary rows get no click listener, so tapping them does nothing.
            dataList[position].getText()?.let { (holder as MonthSecondaryViewHolder).bindText(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is looked up as if it were a position in the list
        if (getItemViewType(viewType) == primaryViewType) {
            val binding = ItemChoosePeriodBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MonthPrimaryViewHolder(binding)
        }
        val binding = ItemChoosePeriodHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MonthSecondaryViewHolder(binding)
    }

    private fun onItemClick(
        position: Int,
        view: View?
    ) {
        // With no listener, the tap is dropped.
        listener?.onItemChosen(dataList[position])
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
