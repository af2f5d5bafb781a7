/*
 * Builds, shifts and titles date periods. The current-month, week and year helpers return start
 * and end days around today. getNextPeriod and getPreviousPeriod classify a period as whole years,
 * whole months, whole weeks or plain days and move it by its own length, returning null when the
 * result falls before the lower bound or in the future. formatPeriodTitle uses the same
 * classification to choose its text. minDateCalendar and maxDateCalendar are shared, settable
 * bounds, so a setter call affects every later call from any caller.
 */
package ru.ralveno.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import ru.ralveno.utils.text.DateUtils

object PfmDatePeriodUtils {
    /**
     * Default lower bound is 1 January three years back at 00:00:00.000.
     * Any day in 2024 gives 1 Jan 2021.
     */
    private var minDateCalendar: Calendar =
        Calendar.getInstance().apply {
            add(Calendar.YEAR, -3)
            set(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

    /**
     * Only clampPeriod reads this upper bound. It holds the moment the object was first
     * initialized and is never refreshed unless setMaxDateCalendar is called.
     */
    private var maxDateCalendar: Calendar = Calendar.getInstance()

    private val yearFormat: DateFormat = SimpleDateFormat("yy", Config.RU_LOCALE)

    /**
     * The caller's Calendar is stored as given, so later changes to that instance move the bound.
     */
    fun setMinDateCalendar(calendar: Calendar) {
        minDateCalendar = calendar
    }

    fun setMaxDateCalendar(calendar: Calendar) {
        maxDateCalendar = calendar
    }

    /**
     * Builds a calendar for each end with DateUtils.startOfDayCalendar. A begin earlier than
     * minDateCalendar is replaced by that bound, and an end later than maxDateCalendar by the
     * current moment. Both tests use the raw dates passed in.
     */
    fun clampPeriod(beginDate: Date, endDate: Date): Pair<Date, Date> {
        val begin = DateUtils.startOfDayCalendar(
            beginDate
        )
        if (DateUtils.Compare.isBeforeNullable(
                beginDate,
                minDateCalendar.time
            )
        ) {
            begin.time = minDateCalendar.time
        }
        val end = DateUtils.startOfDayCalendar(
            endDate
        )
        if (DateUtils.Compare.isAfterNullable(
                endDate,
                maxDateCalendar.time
            )
        ) {
            end.time = Date()
        }
        return Pair(begin.time, end.time)
    }

    /**
     * Возвращает стартовые и конечные даты для календарного месяца.
     */
    fun currentMonthPeriod(): Pair<Date, Date> {
        val todayDate = DateUtils.startOfToday().time
        val beginDateCalendar = DateUtils.startOfDayCalendar(todayDate)
        beginDateCalendar[Calendar.DAY_OF_MONTH] = 1

        val todayDate2 = DateUtils.startOfToday().time
        val endDateCalendar = DateUtils.startOfDayCalendar(todayDate2)
        // getActualMaximum gives this month's real last day, for example 30 in a 30-day month and
        // 29 in a leap-year February.
        endDateCalendar[Calendar.DAY_OF_MONTH] = endDateCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)

        return Pair(beginDateCalendar.time, endDateCalendar.time)
    }

    /**
     * Возвращает стартовые и конечные даты для недели.
     */
    fun currentWeekPeriod(): Pair<Date, Date> {
        val todayDate = DateUtils.startOfToday().time
        val beginDateCalendar: Calendar = DateUtils.startOfDayCalendar(todayDate)
        // Monday to Sunday, as isWholeWeek expects, whatever the locale's first day of week (a
        // Sunday-first calendar would otherwise end the week on the Sunday it starts with).
        beginDateCalendar.firstDayOfWeek = Calendar.MONDAY
        beginDateCalendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY

        val todayDate2 = DateUtils.startOfToday().time
        val endDateCalendar: Calendar = DateUtils.startOfDayCalendar(todayDate2)
        endDateCalendar.firstDayOfWeek = Calendar.MONDAY
        // With Monday as the first day, SUNDAY moves forward within the same week. On a Wednesday,
        // the period runs from the Monday two days earlier to the Sunday four days later.
        endDateCalendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY

        return Pair(beginDateCalendar.time, endDateCalendar.time)
    }

    /**
     * Возвращает стартовые и конечные даты для календарного года.
     */
    fun currentYearPeriod(): Pair<Date, Date> {
        val todayDate = DateUtils.startOfToday().time
        val beginDateCalendar: Calendar = DateUtils.startOfDayCalendar(todayDate)
        beginDateCalendar[Calendar.DAY_OF_YEAR] = 1

        val todayDate2 = DateUtils.startOfToday().time
        val endDateCalendar: Calendar = DateUtils.startOfDayCalendar(todayDate2)
        // The maximum DAY_OF_YEAR is 366 in a leap year and 365 otherwise, so the end always lands
        // on 31 December.
        endDateCalendar[Calendar.DAY_OF_YEAR] = endDateCalendar.getActualMaximum(Calendar.DAY_OF_YEAR)

        return Pair(beginDateCalendar.time, endDateCalendar.time)
    }

    /**
     * Возвращает стартовые и конечные даты для календарного месяца
     * сдвинутые на указанное смещение.
     *
     * В случае отрицательного значения сдвига стартовая дата сдвигается назад.
     * В случае положительного значения сдвига конечная дата сдвигается вперед.
     * В случае нулевого значения сдвига возвращается текущий месяц.
     */
    fun monthPeriodWithOffset(monthOffset: Int): Pair<Date, Date> {
        val todayDate = DateUtils.startOfToday().time
        val beginDateCalendar = DateUtils.startOfDayCalendar(todayDate)
        beginDateCalendar[Calendar.DAY_OF_MONTH] = 1
        // For example, an offset of -2 during May gives 1 March to 31 May, and +1 gives 1 May to
        // 30 June.
        if (monthOffset < 0) {
            beginDateCalendar.add(Calendar.MONTH, monthOffset)
        }

        val todayDate2 = DateUtils.startOfToday().time
        val endDateCalendar = DateUtils.startOfDayCalendar(todayDate2)
        endDateCalendar[Calendar.DAY_OF_MONTH] = endDateCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        if (monthOffset > 0) {
            endDateCalendar.add(Calendar.MONTH, monthOffset)
            // The end must be re-pinned because add keeps the day number when it fits: from 30
            // April, adding one month lands on 30 May, and this line moves it to 31.
            endDateCalendar[Calendar.DAY_OF_MONTH] = endDateCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }

        return Pair(beginDateCalendar.time, endDateCalendar.time)
    }

    /**
     * Fresh Calendar instances are set from the dates, so the caller's Date objects are left
     * alone. A null result means no neighbouring period is allowed.
     */
    fun getNextPeriod(beginDate: Date, endDate: Date): Pair<Date, Date>? {
        val beginDateCalendar: Calendar = Calendar.getInstance().apply { time = beginDate }
        val endDateCalendar: Calendar = Calendar.getInstance().apply { time = endDate }
        return shiftPeriod(true, beginDateCalendar, endDateCalendar)
    }

    fun getPreviousPeriod(beginDate: Date, endDate: Date): Pair<Date, Date>? {
        val beginDateCalendar: Calendar = Calendar.getInstance().apply { time = beginDate }
        val endDateCalendar: Calendar = Calendar.getInstance().apply { time = endDate }
        return shiftPeriod(false, beginDateCalendar, endDateCalendar)
    }

    private fun shiftPeriod(
        isNext: Boolean,
        beginDateCalendar: Calendar,
        endDateCalendar: Calendar
    ): Pair<Date, Date>? {
        // now is read once, so every future check below compares against the same moment.
        val now = Calendar.getInstance()

        val b = beginDateCalendar.time
        val e = endDateCalendar.time
        // Order matters. A whole-year range also passes isWholeMonth, and a whole month can start
        // on a Monday and end on a Sunday, so the broader kinds are tested first.
        if (isWholeYear(b, e)) {
            // The span counts calendar years inclusively: years Y to Y+1 give 2, so the previous
            // period becomes Y-2 to Y-1.
            val yearRange = endDateCalendar[Calendar.YEAR] - beginDateCalendar[Calendar.YEAR] + 1
            beginDateCalendar.add(Calendar.YEAR, if (isNext) yearRange else -yearRange)
            endDateCalendar.add(Calendar.YEAR, if (isNext) yearRange else -yearRange)
            endDateCalendar[Calendar.MONTH] = endDateCalendar.getActualMaximum(Calendar.MONTH)
            endDateCalendar[Calendar.DAY_OF_MONTH] = endDateCalendar.getActualMaximum(
                Calendar.DAY_OF_MONTH
            )
        } else if (isWholeMonth(beginDateCalendar, endDateCalendar)) {
            val bTmp = beginDateCalendar.time
            val eTmp = endDateCalendar.time
            // monthsBetween plus one is the shift length for both ends. Afterwards the start is
            // set to day 1 and the end to its month's last day, because adding months can leave an
            // end on the 30th of a 31-day month.
            val monthRange = DateUtils.Compare.monthsBetween(bTmp, eTmp) + 1
            beginDateCalendar.add(Calendar.MONTH, if (isNext) monthRange else -monthRange)
            beginDateCalendar[Calendar.DAY_OF_MONTH] = beginDateCalendar.getMinimum(
                Calendar.DAY_OF_MONTH
            )
            endDateCalendar.add(Calendar.MONTH, if (isNext) monthRange else -monthRange)
            endDateCalendar[Calendar.DAY_OF_MONTH] = endDateCalendar.getActualMaximum(
                Calendar.DAY_OF_MONTH
            )
        } else if (isWholeWeek(beginDateCalendar, endDateCalendar)) {
            // countWeeksBetween may move the end to Sunday and clears the start's time fields.
            // Those edits stay in the calendars that are shifted and returned.
            val weekCount = countWeeksBetween(beginDateCalendar, endDateCalendar)
            beginDateCalendar.add(Calendar.WEEK_OF_MONTH, if (isNext) weekCount else -weekCount)
            endDateCalendar.add(Calendar.WEEK_OF_MONTH, if (isNext) weekCount else -weekCount)
        } else {
            val bTmp = beginDateCalendar.time
            val eTmp = endDateCalendar.time
            // Both ends move by countDaysBetween plus one. If the shifted end is later than now,
            // null is returned at once, so a plain day range never reaches into the future in
            // either direction.
            val dayRange = DateUtils.Compare.countDaysBetween(bTmp, eTmp) + 1
            beginDateCalendar.add(Calendar.DAY_OF_MONTH, if (isNext) dayRange else -dayRange)
            endDateCalendar.add(Calendar.DAY_OF_MONTH, if (isNext) dayRange else -dayRange)

            if (endDateCalendar.time > now.time) return null
        }

        // Every kind must pass two checks: the end must not precede the start, and the start must
        // not be earlier than minDateCalendar. With the default bound, stepping back past 1
        // January three years ago gives null. The kind is then tested again on the shifted dates
        // to pick the future check.
        return if (endDateCalendar.timeInMillis >= beginDateCalendar.timeInMillis) {
            if (beginDateCalendar.timeInMillis >= minDateCalendar.timeInMillis) {
                val beginDate = beginDateCalendar.time
                val endDate = endDateCalendar.time
                if (isWholeYear(beginDate, endDate)) {
                    // Whole years are allowed up to and including the current year.
                    return if (endDateCalendar[Calendar.YEAR] <= now[Calendar.YEAR]) {
                        Pair(beginDateCalendar.time, endDateCalendar.time)
                    } else {
                        null
                    }
                } else if (isWholeMonth(beginDateCalendar, endDateCalendar)) {
                    // Rejected when the end month is after the current month (a later year counts
                    // as after).
                    return if (endDateCalendar[Calendar.YEAR] > now[Calendar.YEAR] ||
                        endDateCalendar[Calendar.MONTH] > now[Calendar.MONTH] &&
                        endDateCalendar[Calendar.YEAR] == now[Calendar.YEAR]
                    ) {
                        null
                    } else {
                        Pair(beginDateCalendar.time, endDateCalendar.time)
                    }
                } else if (isWholeWeek(beginDateCalendar, endDateCalendar)) {
                    // A week is rejected when it starts after the current moment.
                    return if (beginDateCalendar.timeInMillis > now.timeInMillis) {
                        null
                    } else {
                        Pair(beginDateCalendar.time, endDateCalendar.time)
                    }
                } else {
                    // Plain day ranges already had their future check in the shifting step.
                    return Pair(beginDateCalendar.time, endDateCalendar.time)
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Проверяет, относится ли диапазон дат к полным календарным годам, начиная с первого дня года и до последнего.
     *
     * @param startDate Начальная дата диапазона между которой проверяется полный год.
     * @param endDate Конечная дата диапазона между которой проверяется полный год.
     */
    private fun isWholeYear(startDate: Date, endDate: Date): Boolean {
        val startDateCalendar = Calendar.getInstance()
        startDateCalendar.time = startDate
        val endDateCalendar = Calendar.getInstance()
        endDateCalendar.time = endDate
        val isStartDateInFirstDay =
            startDateCalendar[Calendar.DAY_OF_MONTH] == 1 && startDateCalendar[Calendar.MONTH] == Calendar.JANUARY
        val isEndDateInLastDay =
            endDateCalendar[Calendar.DAY_OF_MONTH] == 31 && endDateCalendar[Calendar.MONTH] == Calendar.DECEMBER
        return isStartDateInFirstDay && isEndDateInLastDay
    }

    /**
     * Проверяет, относится ли диапазон дат к полным календарным месяцам, начиная с первого дня месяца и до последнего.
     *
     * @param beginDateCalendar Начальная дата диапазона между которой проверяется полный месяц.
     * @param endDateCalendar Конечная дата диапазона между которой проверяется полный месяц.
     */
    private fun isWholeMonth(beginDateCalendar: Calendar, endDateCalendar: Calendar): Boolean {
        // Each end is tested only against its own month, so 1 March to 30 April passes. For the
        // Gregorian calendar, getMinimum(DAY_OF_MONTH) is 1.
        val isBeginDateInFirstDay =
            beginDateCalendar[Calendar.DAY_OF_MONTH] == beginDateCalendar.getMinimum(Calendar.DAY_OF_MONTH)
        val isEndDateInLastOrCurrentDay =
            endDateCalendar[Calendar.DAY_OF_MONTH] == endDateCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        return isBeginDateInFirstDay && isEndDateInLastOrCurrentDay
    }

    /**
     * Проверяет, относится ли диапазон дат к полным календарным неделям, начиная с первого дня нелели и до последнего.
     *
     * @param beginDateCalendar Начальная дата диапазона между которой проверяется полная неделя.
     * @param endDateCalendar Конечная дата диапазона между которой проверяется полная неделя.
     */
    private fun isWholeWeek(beginDateCalendar: Calendar, endDateCalendar: Calendar): Boolean {
        // Only the weekdays are checked, so a Monday start with any later Sunday end passes,
        // whatever the number of weeks.
        val isBeginDateInFirstDay = beginDateCalendar[Calendar.DAY_OF_WEEK] == Calendar.MONDAY
        val isEndDateInLastOrCurrentDay = endDateCalendar[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY
        return isBeginDateInFirstDay && isEndDateInLastOrCurrentDay
    }

    /**
     * Формирует заголовок периода: год или диапазон лет, месяц, диапазон месяцев либо диапазон дат.
     */
    fun formatPeriodTitle(beginDate: Date, endDate: Date): String {
        val beginCalendar = Calendar.getInstance()
        beginCalendar.time = beginDate
        val endCalendar = Calendar.getInstance()
        endCalendar.time = endDate
        val todayCalendar = Calendar.getInstance()

        return when {
            // A single whole year prints as that year. Several years print as "first - last".
            isWholeYear(beginCalendar.time, endCalendar.time) -> {
                if (beginCalendar[Calendar.YEAR] == endCalendar[Calendar.YEAR]) {
                    beginCalendar[Calendar.YEAR].toString()
                } else {
                    beginCalendar[Calendar.YEAR].toString() + " - " + endCalendar[Calendar.YEAR]
                }
            }

            // This branch covers one calendar month, starting on the 1st and ending either on its
            // last day or on a day whose number equals today's day of month. Only that number is
            // compared, not the full date.
            beginCalendar[Calendar.MONTH] == endCalendar[Calendar.MONTH] &&
                    beginCalendar[Calendar.YEAR] == endCalendar[Calendar.YEAR] &&
                    beginCalendar[Calendar.DAY_OF_MONTH] == beginCalendar.getMinimum(Calendar.DAY_OF_MONTH) &&
                    (
                            endCalendar[Calendar.DAY_OF_MONTH] == endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) ||
                                    endCalendar[Calendar.DAY_OF_MONTH] == todayCalendar[Calendar.DAY_OF_MONTH]
                            ) -> {
                // The month name gets an upper-case first letter. The year is appended only when
                // it differs from the current one.
                if (beginCalendar[Calendar.YEAR] == todayCalendar[Calendar.YEAR]) {
                    DateUtils.monthNameFormat.format(beginCalendar.time).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Config.RU_LOCALE) else it.toString()
                    }
                } else {
                    DateUtils.monthNameFormat.format(beginCalendar.time).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Config.RU_LOCALE) else it.toString()
                    } + " " + beginCalendar[Calendar.YEAR]
                }
            }

            // These are the same start and end rules across several months. Short month names are
            // joined with " - " when both years are the current year. Otherwise each name is
            // followed by a dot and its two-digit year from yearFormat.
            beginCalendar[Calendar.DAY_OF_MONTH] == beginCalendar.getMinimum(Calendar.DAY_OF_MONTH) &&
                    (
                            endCalendar[Calendar.DAY_OF_MONTH] == endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) ||
                                    endCalendar[Calendar.DAY_OF_MONTH] == todayCalendar[Calendar.DAY_OF_MONTH]
                            ) -> {
                if (beginCalendar[Calendar.YEAR] == endCalendar[Calendar.YEAR] &&
                    beginCalendar[Calendar.YEAR] == todayCalendar[Calendar.YEAR]
                ) {
                    DateUtils.monthNameRuShort(beginCalendar[Calendar.MONTH], false).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Config.RU_LOCALE) else it.toString()
                    } + " - " + DateUtils.monthNameRuShort(endCalendar[Calendar.MONTH], false).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Config.RU_LOCALE) else it.toString()
                    }
                } else {
                    DateUtils.monthNameRuShort(beginCalendar[Calendar.MONTH], true).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Config.RU_LOCALE) else it.toString()
                    } + ". " + yearFormat.format(beginCalendar.time) + " - " +
                            DateUtils.monthNameRuShort(endCalendar[Calendar.MONTH], true).replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Config.RU_LOCALE) else it.toString()
                            } + ". " + yearFormat.format(endCalendar.time)
                }
            }

            else -> {
                // Anything else prints as two dates, after clampPeriod has pulled them inside the
                // bounds.
                val correctedDate =
                    PfmDatePeriodUtils.clampPeriod(beginCalendar.time, endCalendar.time)
                DateUtils.shortRuDateFormat_.format(correctedDate.first) + " - " +
                        DateUtils.shortRuDateFormat_.format(correctedDate.second)
            }
        }
    }

    /**
     * Возвращает количество недель между начальной и конечной датами.
     * Если конечная дата приходится на сегодня, она переносится на воскресенье той же недели.
     */
    private fun countWeeksBetween(startDate: Calendar, endDate: Calendar): Int {
        if (DateUtils.Compare.isSameCalendarDay(endDate.time, Date())) {
            endDate[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        }
        // Only hour, minute and second are cleared. Both calendars belong to shiftPeriod, so these
        // edits persist there.
        startDate[Calendar.HOUR_OF_DAY] = 0
        startDate[Calendar.MINUTE] = 0
        startDate[Calendar.SECOND] = 0

        // This works in day numbers since the epoch. For a Monday start on day D (DAY_OF_WEEK 2),
        // firstSunday is D - 2. An end on the next Sunday, D + 6, gives 8 / 7 = 1, and D + 13
        // gives 15 / 7 = 2. Integer division drops the remainder.
        val firstSunday =
            TimeUnit.MILLISECONDS.toDays(startDate.timeInMillis).toInt() - startDate[Calendar.DAY_OF_WEEK]
        return (TimeUnit.MILLISECONDS.toDays(endDate.timeInMillis)
            .toInt() - firstSunday) / 7
    }
}
