/*
 * Builds a Russian timeline header for a date: the word for today or yesterday when its start of
 * day matches, otherwise day, month and weekday, prefixed by the year only when that year differs
 * from the current one.
 */
package ru.ralveno.data.models.mappers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.utils.Config
import ru.ralveno.utils.text.DateUtils

class DateToTimelineEventHeaderTextMapper : Mapper<Date, String> {

    fun transform(model: Date): String {
        val cal = DateUtils.startOfDay(model)
        val todayDate = DateUtils.today()
        val yesterday = DateUtils.yesterday(todayDate)

        return when {
            // If both sides come back null, null equals null and this branch wins.
            cal?.time == todayDate?.time -> {
                "Сегодня"
            }
            cal?.time == DateUtils.startOfDay(yesterday)?.time -> {
                "Вчера"
            }
            else -> {
                val calendar = Calendar.getInstance()
                val currentYear = calendar.get(Calendar.YEAR)
                // The current year has to be read before the calendar is pointed at the model,
                // because getInstance starts at the present moment.
                calendar.time = model
                val itemYear = calendar.get(Calendar.YEAR)

                //format for current year
                if (itemYear == currentYear) {
                    SimpleDateFormat("dd MMMM, EEEE", Config.RU_LOCALE).format(model)
                } else {
                    SimpleDateFormat("yyyy г., dd MMMM, EEEE", Config.RU_LOCALE).format(model)
                }
            }
        }
    }
}
