/*
 * Binds one weekday row of a schedule into a RecyclerView item: bind sets the day name and hours,
 * tints both with the item's status color, and shows or hides the dinner line. ScheduleItem holds
 * the row data and its view type id, which viewTypeCreator pairs with a factory so an adapter can
 * build this holder.
 */
package ru.ralveno.ui.poi.details

import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.ralveno.map.R
import ru.ralveno.map.databinding.ItemPoiScheduleBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.hide
import ru.ralveno.utils.extensions.show

class ScheduleViewHolder(
    private val binding: ItemPoiScheduleBinding,
) : BaseRecyclerViewAdapter.BaseViewHolder<ScheduleViewHolder.ScheduleItem>(binding.root) {

    override fun bind(item: ScheduleItem) {
        super.bind(item)
        binding.breakTimeText.let {
            it.text = item.weekDayName
            // When resStatusColor is null, the day name falls back to R.color.a and the hours to
            // R.color.e, so only then can the two texts differ in color.
            it.setTextColor(ContextCompat.getColor(it.context, item.resStatusColor ?: R.color.a))
        }
        binding.workTimeText.let {
            it.text = item.workTime
            it.setTextColor(ContextCompat.getColor(it.context, item.resStatusColor ?: R.color.e))
        }
        binding.dinnerTimeText.let {
            // Hiding the view on a null dinnerTime keeps a recycled row's earlier dinner text from
            // showing.
            if (item.dinnerTime != null) {
                it.show()
                it.text = item.dinnerTime
            } else {
                it.hide()
            }
        }
    }

    data class ScheduleItem(
        val weekDayName: String,
        val workTime: String,
        @ColorRes val resStatusColor: Int?,
        val dinnerTime: String?,
    ) : AdapterType {
        override fun viewType() = viewType
        companion object {
            /**
             * Set once when the companion initializes, so every ScheduleItem reports the same id.
             */
            val viewType = AdapterType.nextId()
        }
    }

    companion object {
        // Pairs the item's view type with a factory that creates this view holder
        fun viewTypeCreator(): Pair<Int, (ViewGroup) -> ScheduleViewHolder> {
            return ScheduleItem.viewType to { parent ->
                createViewHolder(parent)
            }
        }

        private fun createViewHolder(parent: ViewGroup): ScheduleViewHolder {
            val binding = parent.createBinding(ItemPoiScheduleBinding::inflate)
            return ScheduleViewHolder(binding)
        }
    }
}
