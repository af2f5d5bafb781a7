/*
 * Binds one selectable row of a POI filter list: a multi-line title, a check state and a 28dp
 * icon. The icon is loaded by the item's id. The adapter gets the holder through createDelegate,
 * which pairs the item's view type id with a factory that inflates the binding. When the user
 * toggles the row, the item id and new state go to the click callback; the holder does not write
 * them back into the item.
 */
package ru.ralveno.ui.poi.filters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import ru.ralveno.map.databinding.ItemPoiFilterBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.ui.widgets.controls.ControlView
import ru.ralveno.utils.IconUtils
import ru.ralveno.utils.extensions.ViewUtil

class PoiOperationFilterViewHolder(
    private val binding: ItemPoiFilterBinding,
    val click: (String, Boolean) -> Unit,
) : BaseRecyclerViewAdapter.BaseViewHolder<PoiOperationFilterViewHolder.PoiOperationFilterItem>(
    binding.root) {

    override fun bind(item: PoiOperationFilterItem) {
        super.bind(item)
        binding.controlView.apply {
            setTitleSingleLine(false)
            setTitle(item.filterName)
            // Removing the old listener before setChecked stops a listener left from an earlier
            // bound item from reporting the restored value, if setChecked notifies listeners.
            setOnCheckedChangeListener(null)
            setChecked(item.isChecked)
            setOnCheckedChangeListener(object : ControlView.OnCheckedChangeListener {
                override fun onCheckedChanged(view: ControlView, isChecked: Boolean) {
                    // item.isChecked is not changed here, so the callback's owner must update the
                    // model or the next bind restores the old state.
                    click(item.id, isChecked)
                }
            })

            startIconContainer.isVisible = true
            // This replaces any layout params from the layout with a fixed 28x28dp square on every
            // bind.
            startIcon.layoutParams =
                ViewGroup.LayoutParams(ViewUtil.dpToPx(28), ViewUtil.dpToPx(28))
            startIcon.scaleType = ImageView.ScaleType.FIT_CENTER
            IconUtils.loadGeoSvg(startIcon, item.id)
        }
    }

    /**
     * Equality and hash cover all three fields, so toggling isChecked makes an item unequal to its
     * earlier copy.
     */
    class PoiOperationFilterItem(
        val id: String,
        val filterName: String,
        var isChecked: Boolean,
    ) : AdapterType {

        override fun viewType(): Int = viewTypeId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PoiOperationFilterItem) return false

            if (id != other.id) return false
            if (filterName != other.filterName) return false
            if (isChecked != other.isChecked) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + filterName.hashCode()
            result = 31 * result + isChecked.hashCode()
            return result
        }

        override fun toString(): String {
            return "PoiOperationFilterItem(id=$id, filterName=$filterName, isChecked=$isChecked)"
        }

        companion object {
            /**
             * This is allocated once, when the companion is first initialised, and shared by every
             * item of this type.
             */
            private val viewTypeId = AdapterType.nextId()

            fun getViewTypeId(): Int = viewTypeId
        }
    }

    companion object {

        fun createDelegate(
            click: (String, Boolean) -> Unit,
        ): Pair<Int, (ViewGroup) -> PoiOperationFilterViewHolder> {
            // The pair links the view type id to a factory that builds a holder for a given
            // parent.
            return PoiOperationFilterItem.getViewTypeId() to { createViewHolder(click, it) }
        }

        private fun createViewHolder(
            click: (String, Boolean) -> Unit,
            parent: ViewGroup,
        ): PoiOperationFilterViewHolder {
            return PoiOperationFilterViewHolder(
                ViewUtil.createBinding(parent,
                    ItemPoiFilterBinding::inflate), click)
        }
    }
}
