/*
 * Shows one row per ChangePeriodItem, all with the same period layout and ListYearViewHolder. A
 * tapped item goes to the optional listener through onItemSelected. There is a single view type,
 * so viewType is not read when holders are created.
 */
package ru.ralveno.ui.timeline.period.tabs.years

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.ralveno.data.models.timeline.ChangePeriodItem
import ru.ralveno.timeline.databinding.ItemChoosePeriodBinding
import ru.ralveno.ui.timeline.period.ChoosePeriodListener

class ListYearAdapter(
    private val dataList: List<ChangePeriodItem>,
    private val listener: ChoosePeriodListener?
) : RecyclerView.Adapter<ListYearViewHolder>() {

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ListYearViewHolder, position: Int) {
        // When getText returns null, a recycled holder keeps the text of the row it last showed.
        dataList[position].getText()?.let { holder.bindText(it) }

        // Every bind sets a new listener that captures this position and replaces the holder's
        // previous one.
        holder.itemView.setOnClickListener {
            onItemClick(position, it)
        }
    }

    private fun onItemClick(
        position: Int,
        view: View?
    ) {
        // With no listener, the tap is dropped.
        listener?.onItemSelected(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListYearViewHolder {
        val binding =
            ItemChoosePeriodBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ListYearViewHolder(binding)
    }
}
