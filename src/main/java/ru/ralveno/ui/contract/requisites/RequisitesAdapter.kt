/*
 * Shows a mixed list of requisite rows. Share items get ActionViewHolder and all other items get
 * RequisiteViewHolder; the type is chosen in getItemViewType and cast again in onBindViewHolder.
 * setData must be called before the RecyclerView queries the adapter, because data is lateinit and
 * any earlier read throws. getInfoValues returns only the label and value pairs of the info rows.
 */
package ru.ralveno.ui.contract.requisites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.lantero.Prometheus.databinding.ItemRequisiteShareBinding

class RequisitesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var data: List<RequisiteItem>

    /**
     * Keeps a reference to the caller's list itself, not a copy, and redraws every row.
     */
    fun setData(data: List<RequisiteItem>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int =
        if (data[position] is RequisiteShareItem) TYPE_SHARE else TYPE_INFO

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder casts depend on getItemViewType having picked the matching holder type for
        // this position.
        when (val item = data[position]) {
            is InfoItem -> (holder as RequisiteViewHolder).bind(item.info)
            else -> {
                val shareItem = item as RequisiteShareItem
                (holder as ActionViewHolder).bind(
                    shareItem.text,
                    shareItem.res,
                    shareItem.action
                )
            }
        }
    }

    /**
     * Any view type other than TYPE_INFO gets the share layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_INFO) RequisiteViewHolder(parent)
        else ActionViewHolder(
            ItemRequisiteShareBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * Returns the info pairs in list order and skips share rows. It throws if setData was never
     * called.
     */
    fun getInfoValues() = collectInfoValues()

    private fun collectInfoValues(): List<Pair<String, String?>> =
        data.filterIsInstance<InfoItem>().map { it.info }

    private companion object {
        const val TYPE_INFO = 0
        const val TYPE_SHARE = 1
    }
}
