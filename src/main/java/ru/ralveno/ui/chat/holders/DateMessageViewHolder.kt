/*
 * Binds a date separator row between chat messages. A null date clears the text; otherwise the
 * date's year, compared with the current year, chooses between two DateUtils formats.
 */
package ru.ralveno.ui.chat.holders

import android.view.ViewGroup
import ru.ralveno.chat.databinding.ItemChatDateBinding
import ru.ralveno.data.models.DateMessage
import ru.ralveno.ui.chat.adapter.other.ViewHolder
import ru.ralveno.utils.text.DateUtils
import java.util.Calendar
import java.util.Date

internal class DateMessageViewHolder(
    val binding: ItemChatDateBinding,
    group: ViewGroup
) : ViewHolder<DateMessage>(binding.root, group) {
    override fun performBind(data: DateMessage) {
        super.performBind(data)
        when (val date = data.date) {
            null -> binding.dateText.setText("")

            else -> {
                // One Calendar is reused: it first reads the message year, then is reset to now
                // for the comparison. For example, a date in an earlier year shows day, month and
                // year, while one in the current year shows only day and month.
                val calendar = Calendar.getInstance()
                    .also { it.time = date }

                val dateYear = calendar.get(Calendar.YEAR)

                calendar.time = Date()

                if (calendar.get(Calendar.YEAR) != dateYear) {
                    binding.dateText.setText(DateUtils.Format.formatDayMonthYear(date))

                } else {
                    binding.dateText.setText(DateUtils.Format.formatDayMonth(date))
                }
            }
        }
    }
}
