/*
 * Renders a metro station row: the label, the metro icon made visible and tinted with the
 * station's line colour, and a tap that passes the row's id to the click function. creator pairs
 * MetroStationItem's view type with a factory that inflates the same row layout the city rows use,
 * so only the icon handling tells the two apart.
 */
package ru.ralveno.ui.poi.subway.stationPickerDialog

import android.graphics.Color
import android.view.ViewGroup
import ru.ralveno.map.databinding.ItemPoiPickerBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.extensions.visible

class MetroStationViewHolder(
    private val binding: ItemPoiPickerBinding,
    private val click: (Int) -> Unit
) :
    BaseRecyclerViewAdapter.BaseViewHolder<MetroStationViewHolder.MetroStationItem>(binding.root) {

    override fun bind(item: MetroStationItem) {
        super.bind(item)
        with(binding) {
            textView.text = item.label
            with(imageMetro) {
                visible()
                // falls back to white when the line colour can't be parsed
                setColorFilter(try {
                    // Expects a colour string that Color.parseColor accepts, such as "#FF0000";
                    // any exception thrown while parsing is caught below.
                    Color.parseColor(item.color?.uppercase())
                } catch (e: Exception) {
                    -1
                })
            }
            itemView.setDebouncedClickListener { click.invoke(item.id) }
        }
    }

    data class MetroStationItem(
        val id: Int,
        val label: String?,
        val color: String?
    ) : AdapterType {

        override fun viewType(): Int = viewType

        companion object {
            /**
             * Computed once when the companion loads, so all station items share one view type.
             */
            val viewType = AdapterType.nextId()
        }
    }

    companion object {
        fun creator(click: (Int) -> Unit): Pair<Int, (ViewGroup) -> MetroStationViewHolder> =
            MetroStationItem.viewType to {
                MetroStationViewHolder(
                    it.createBinding(ItemPoiPickerBinding::inflate),
                    click
                )
            }
    }
}
