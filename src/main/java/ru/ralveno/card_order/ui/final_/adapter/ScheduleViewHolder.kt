/*
 * Turns one day of a schedule into a RecyclerView row: creator() pairs the ScheduleItem view type
 * id with a factory that inflates the row binding, and bind() fills in the weekday, the working
 * hours and an optional dinner time. When an item has a status color resource, that color replaces
 * the default colors of both the weekday and working-hours texts.
 */
package ru.ralveno.card_order.ui.final_.adapter

import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.ralveno.card_order.R
import ru.ralveno.card_order.databinding.CardOrderItemPoiScheduleBinding
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.BaseRecyclerViewAdapter
import ru.ralveno.utils.extensions.createBinding
import ru.ralveno.utils.extensions.gone
import ru.ralveno.utils.extensions.visible

internal class ScheduleViewHolder(
    private val binding: CardOrderItemPoiScheduleBinding
) : BaseRecyclerViewAdapter.BaseViewHolder<ScheduleViewHolder.ScheduleItem>(binding.root) {

    companion object {
        private fun create(parent: ViewGroup): ScheduleViewHolder {
            return ScheduleViewHolder(
                binding = parent.createBinding(CardOrderItemPoiScheduleBinding::inflate)
            )
        }

        /**
         * Gives BaseRecyclerViewAdapter the registration pair. The key is the same id that
         * viewType() reports, so rows of this type are built by create.
         */
        fun creator(): Pair<Int, (ViewGroup) -> ScheduleViewHolder> {
            return ScheduleItem.typeId() to ::create
        }
    }

    override fun bind(item: ScheduleItem) {
        super.bind(item)

        binding.textWeekDay.setText(item.weekDayName)
        // When resStatusColor is null, each text falls back to its own default color. When it is
        // set, both texts take that same color.
        binding.textWeekDay.setTextColor(
            ContextCompat.getColor(binding.textWeekDay.context, item.resStatusColor ?: R.color.schedule_week_day_text)
        )

        binding.textWorkTime.setText(item.workTime)
        binding.textWorkTime.setTextColor(
            ContextCompat.getColor(binding.textWorkTime.context, item.resStatusColor ?: R.color.schedule_work_time_text)
        )

        binding.textDinnerTime.let {
            // When there is no dinner time, the view is hidden rather than left blank. It is made
            // visible again when a reused holder gets an item that has one.
            if (item.dinnerTime != null) {
                it.visible()

                it.setText(item.dinnerTime)

            } else {
                it.gone()
            }
        }
    }

    data class ScheduleItem(
        val weekDayName: String,
        val workTime: String,
        @ColorRes val resStatusColor: Int?,
        val dinnerTime: String?
    ): AdapterType {

        companion object {

            // One view type shared by all schedule items
            private val VIEW_TYPE = AdapterType.nextId()

            fun typeId(): Int {
                return VIEW_TYPE
            }
        }

        override fun viewType(): Int {
            return VIEW_TYPE
        }
    }

}
