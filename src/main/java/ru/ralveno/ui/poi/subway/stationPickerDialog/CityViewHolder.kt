/*
 * Renders a city row in the picker: the label is shown, the metro icon is hidden, and a tap passes
 * the row's id to the click function given at creation. creator pairs CityItem's view type with a
 * factory that inflates the row layout.
 */
package ru.ralveno.ui.poi.subway.stationPickerDialog

import android.view.ViewGroup
import ru.ralveno.map.databinding.ItemPoiPickerBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.setDebouncedClickListener
class CityViewHolder(
    private val binding: ItemPoiPickerBinding,
    private val click: (Int) -> Unit
) :
    BaseRecyclerViewAdapter.BaseViewHolder<CityViewHolder.CityItem>(binding.root) {

    override fun bind(item: CityItem) {
        super.bind(item)
        with(binding) {
            textView.text = item.label
            imageMetro.gone()
            itemView.setDebouncedClickListener { click.invoke(item.id) }
        }
    }

    data class CityItem(
        val id: Int,
        val label: String?
    ) : AdapterType {

        override fun viewType(): Int = viewType

        companion object {
            /**
             * Computed once when the companion loads, so every CityItem reports the same view
             * type.
             */
            val viewType = AdapterType.nextId()
        }
    }

    companion object {
        fun creator(click: (Int) -> Unit): Pair<Int, (ViewGroup) -> CityViewHolder> =
            CityItem.viewType to {
                CityViewHolder(
                    it.createBinding(ItemPoiPickerBinding::inflate),
                    click
                )
            }
    }
}
