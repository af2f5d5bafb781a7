/*
 * A RecyclerView holder for one switch row bound from a PoiAllCheckedFilterItem, showing the
 * poi_filter_any title and a fixed SVG start icon. The adapter obtains a factory through creator,
 * which pairs the item's VIEW_TYPE with a lambda that inflates ItemPoiFilterBinding. Each bind
 * restores the checked state from the item, then forwards later toggles to the click callback.
 */
package ru.ralveno.ui.poi.filters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import ru.ralveno.map.R
import ru.ralveno.map.databinding.ItemPoiFilterBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.widgets.controls.ControlView
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.ViewUtil

class PoiAllCheckedFilterViewHolder(
    private val binding: ItemPoiFilterBinding,
    val click: (Boolean) -> Unit
) : BaseRecyclerViewAdapter.BaseViewHolder<PoiAllCheckedFilterViewHolder.PoiAllCheckedFilterItem>(binding.root) {
    override fun bind(item: PoiAllCheckedFilterViewHolder.PoiAllCheckedFilterItem) {
        super.bind(item)
        binding.controlView.setTitle(R.string.poi_filter_any)
        // The listener is cleared before isChecked is assigned, so restoring a recycled row's
        // state cannot reach the callback from an earlier bind. It is attached again afterwards
        // for user toggles.
        binding.controlView.setOnCheckedChangeListener(null)
        binding.controlView.isChecked = item.isChecked
        binding.controlView.setOnCheckedChangeListener(object : ControlView.OnCheckedChangeListener {
            override fun onCheckedChanged(view: ControlView, isChecked: Boolean) {
                // Only the new state is passed on; item.isChecked is left unchanged here.
                click(isChecked)
            }
        })
        binding.controlView.startIconContainer.setVisibility(View.VISIBLE)
        // The same dp value is used for width and height, so the icon box is square, and dpToPx
        // converts it to pixels. These fresh LayoutParams replace whatever the view had before.
        val sizeDp = 28
        binding.controlView.startIcon.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewUtil.dpToPx(sizeDp),
                ViewUtil.dpToPx(sizeDp)
            )
        )
        binding.controlView.startIcon.setScaleType(ImageView.ScaleType.FIT_CENTER)
        IconUtils.loadGeoSvg(binding.controlView.startIcon, "allBankServices")
    }

    data class PoiAllCheckedFilterItem(var isChecked: Boolean) : AdapterType {
        override fun viewType(): Int {
            return VIEW_TYPE
        }

        companion object {
            /**
             * This is assigned once, when the companion object initialises, so every instance of
             * this item class shares one view type id.
             */
            val VIEW_TYPE = AdapterType.nextId()
        }
    }

    companion object {
        fun creator(
            click: (Boolean) -> Unit
        ): Pair<
                Int,
                (ViewGroup) -> PoiAllCheckedFilterViewHolder
                > {
            // The pair lets the adapter look up which factory builds views for this view type.
            return PoiAllCheckedFilterItem.VIEW_TYPE to { parent ->
                createViewHolder(click, parent)
            }
        }

        private fun createViewHolder(
            function: (Boolean) -> Unit,
            parent: ViewGroup
        ): PoiAllCheckedFilterViewHolder {
            val binding = ViewUtil.createBinding(parent, ItemPoiFilterBinding::inflate)
            return PoiAllCheckedFilterViewHolder(binding, function)
        }
    }
}
