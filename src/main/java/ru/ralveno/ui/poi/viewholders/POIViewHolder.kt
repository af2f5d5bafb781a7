/*
 * Displays one point-of-interest row: the type name, trimmed address, a type icon, today's working
 * status and a distance string, and passes the point's geo id to a callback when the row is
 * clicked. The companion's creator pairs POIItem's view-type id with a factory that inflates the
 * row. bind rewrites each view it touches, so a recycled holder shows nothing left from its
 * previous item.
 */
package ru.ralveno.ui.poi.viewholders

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.ralveno.data.model.poi.PointOfInterestModel
import ru.ralveno.map.R
import ru.ralveno.map.databinding.ItemPoiBinding
import ru.ralveno.tools.POIUtils
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter.BaseViewHolder
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.setDebouncedClickListener
class POIViewHolder(
    private val binding: ItemPoiBinding,
    private val itemClick: (geoPointId: String) -> Unit
) : BaseViewHolder<POIViewHolder.POIItem>(binding.root) {
    data class POIItem(
        val poiModel: PointOfInterestModel,
        val typeName: String?,
        val distance: String?
    ) : AdapterType {
        /**
         * The id is taken once from AdapterType.nextId() when the companion initializes, so every
         * POIItem reports the same value.
         */
        override fun viewType(): Int = VIEW_TYPE

        companion object {
            private val VIEW_TYPE = AdapterType.nextId()
            fun getViewTypeId(): Int = VIEW_TYPE
        }
    }

    companion object {
        /**
         * Returns a Pair of the view-type id and a lambda building a holder for a parent
         * ViewGroup, and every holder it builds shares this itemClick.
         */
        fun creator(
            itemClick: (geoPointId: String) -> Unit
        ) = POIItem.getViewTypeId() to { parent: ViewGroup ->
            createViewHolder(itemClick, parent)
        }

        private fun createViewHolder(
            itemClick: (geoPointId: String) -> Unit,
            parent: ViewGroup
        ): POIViewHolder {
            return parent.createBinding(ItemPoiBinding::inflate).let { POIViewHolder(it, itemClick) }
        }

        private fun notifyItemClick(poiItem: POIItem, holder: POIViewHolder) =
            holder.itemClick(poiItem.poiModel.getGeoPointId())
    }

    override fun bind(item: POIItem) {
        super.bind(item)
        with(binding) {
            extraView.text = item.typeName
            titleView.text = item.poiModel.getAddress().trim()
            imageView.let {
                // apply returns the resource id, so the elvis branch runs only when getIconRes
                // gives null, clearing an icon left by an earlier item.
                POIUtils.getIconRes(item.poiModel.getType())?.apply(imageView::setImageResource)
                    ?: imageView.setImageDrawable(null)
            }
            // A point that is closed on all days shows its schedule text in the default color.
            // Null working hours compare false here and take the else branch.
            if (item.poiModel.getWorkingHours()?.isAllDaysOff == true)
                statusView.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.poi_work_status_default))
                    text = item.poiModel.getWorkingHours()?.schedule
                }
            else {
                // Null hours or days leave currentDay null, so both dates are null and POIUtils
                // picks the color and text from that.
                val currentDay = item.poiModel.getWorkingHours()?.days?.let {
                    POIUtils.getTodaySchedule(it)
                }
                statusView.apply {
                    val startDate = currentDay?.startTime?.date
                    val endDate = currentDay?.endTime?.date
                    val color = POIUtils.getWorkStatusColor(startDate, endDate)
                    setTextColor(ContextCompat.getColor(context, color ?: R.color.poi_work_status_default))
                    text = POIUtils.getWorkStatusText(
                        startDate,
                        endDate,
                        context.getString(R.string.poi_work_status_closed),
                        context.getString(R.string.poi_work_status_open_until),
                        context.getString(R.string.poi_work_status_opens_at),
                        context.getString(R.string.poi_work_status_closes_at)
                    )
                }
            }
            detailView.text = item.distance
            // The click listener is reset on each bind so that a click reports the item bound
            // last.
            itemView.setDebouncedClickListener { notifyItemClick(item, this@POIViewHolder) }
        }
    }

}
