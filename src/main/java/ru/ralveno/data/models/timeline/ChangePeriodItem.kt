/*
 * Describes a selectable period, either a whole year or a single month of a year, and turns it
 * into its first and last dates and a display label. The month is zero-based, as GregorianCalendar
 * expects, and the sentinel NO_MONTH marks a whole-year period.
 */
package ru.ralveno.data.models.timeline

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import ru.ralveno.utils.Config

class ChangePeriodItem {
    private var year: Int
    private var month: Int
    var isSecondary: Boolean
        private set

    constructor(year: Int, isSecondary: Boolean) {
        month = NO_MONTH
        this.year = year
        this.isSecondary = isSecondary
    }

    constructor(year: Int, month: Int, isSecondary: Boolean) {
        this.year = year
        this.month = month
        this.isSecondary = isSecondary
    }

    /**
     * A whole-year period starts on January 1; with month 2 the period starts on the first of
     * March.
     */
    fun getStartDate(): Date {
        if (month != NO_MONTH) {
            return GregorianCalendar(year, month, 1).time
        }
        return GregorianCalendar(year, 0, 1).time
    }

    fun getEndDate(): Date {
        if (month != NO_MONTH) {
            // Last day of the month
            val actualMaximum = GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH)
            // getActualMaximum accounts for leap years, so month 1 in a leap year ends on day 29;
            // the returned time is midnight at the start of that day.
            return GregorianCalendar(year, month, actualMaximum).time
        }
        // A whole-year period ends at midnight at the start of December 31, not at the end of that
        // day.
        return GregorianCalendar(year, 11, 31).time
    }

    fun getText(): String? {
        if (month != NO_MONTH) {
            // The label is the Russian month name uppercased with Config.RU_LOCALE; a month
            // outside 0..11 that is not NO_MONTH gives null.
            return getMonthStringFromIndex(month)?.uppercase(Config.RU_LOCALE)
        }
        // The whole-year label is just the year number, so 2021 gives "2021".
        return "" + year
    }

    companion object {
        // Marks a period that covers the whole year
        private const val NO_MONTH = 42

        private fun getMonthStringFromIndex(idx: Int): String? {
            return when (idx) {
                0 -> "Январь"
                1 -> "Февраль"
                2 -> "Март"
                3 -> "Апрель"
                4 -> "Май"
                5 -> "Июнь"
                6 -> "Июль"
                7 -> "Август"
                8 -> "Сентябрь"
                9 -> "Октябрь"
                10 -> "Ноябрь"
                11 -> "Декабрь"
                else -> null
            }
        }
    }
}
