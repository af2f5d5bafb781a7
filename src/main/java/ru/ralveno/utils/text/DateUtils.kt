/*
 * Converts between java.util.Date values and the many text shapes the app reads and shows, and
 * computes calendar-day spans, date ranges and Russian month and day words. Each fixed pattern
 * lives in one private SimpleDateFormat field reached through the underscore getters at the
 * bottom, and the Parse and Format objects share those instances. A time zone set on a shared
 * instance by parseAny or parseMoscowDate therefore stays for every later caller. Parse.parseAny
 * feeds the Parsed helpers in Format. Day-level comparisons and ranges go through
 * startOfDayCalendar in the default zone, while methods needing another zone or a caller's pattern
 * build a fresh formatter per call.
 */
package ru.ralveno.utils.text

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import ru.ralveno.utils.Config

/**
 * Each field below is a single instance for the life of the process, and SimpleDateFormat keeps
 * calendar and zone state inside the instance between calls.
 */
object DateUtils {

    /**
     * Unless stated otherwise, a formatter here uses the locale from Config and the default time
     * zone current when it was constructed.
     */
    private val fullDateFormat: DateFormat = SimpleDateFormat("d MMMM yyyy", Config.RU_LOCALE)

    private val dayMonthFormat: DateFormat = SimpleDateFormat("d MMMM", Config.RU_LOCALE)

    /**
     * Z writes an RFC 822 offset such as +0300; parseAny rewrites a literal Z in its input to
     * +0000 before passing the text to this formatter.
     */
    private val isoWithZoneFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Config.RU_LOCALE)

    /**
     * In SimpleDateFormat the number of Z letters does not change the offset form, so this pattern
     * writes the same text as the one above.
     */
    private val isoZoneFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ", Config.RU_LOCALE)

    private val spaceZoneFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Config.RU_LOCALE)

    /**
     * Same pattern as isoSecondsFormat but a separate instance, so the zone changes made by
     * parseMoscowDate on that one do not reach this one.
     */
    private val isoFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Config.RU_LOCALE)

    /**
     * z after a space reads a zone name or GMT offset; parseAny uses this formatter as its last
     * attempt.
     */
    private val isoTzFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss z", Config.RU_LOCALE)

    private val dateTimeFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Config.RU_LOCALE)

    private val isoSecondsFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Config.RU_LOCALE)

    private val isoMinutesFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Config.RU_LOCALE)

    private val dotDateTimeFormat: DateFormat = SimpleDateFormat("yyyy.MM.dd-HH:mm", Config.RU_LOCALE)

    private val isoDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Config.RU_LOCALE)

    private val ruDateFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy", Config.RU_LOCALE)

    private val shortMonthFormat: DateFormat = SimpleDateFormat("dd MMM", Config.RU_LOCALE)

    private val timeFormat: DateFormat = SimpleDateFormat("HH:mm", Config.RU_LOCALE)

    private val dayMonthYearFormat: DateFormat = SimpleDateFormat("dd MMMM yyyy", Config.RU_LOCALE)

    private val dayMonthNameFormat: DateFormat = SimpleDateFormat("dd MMMM", Config.RU_LOCALE)

    private val dayMonthTimeFormat: DateFormat = SimpleDateFormat("dd MMMM HH:mm", Config.RU_LOCALE)

    private val shortRuDateFormat: DateFormat = SimpleDateFormat("dd.MM.yy", Config.RU_LOCALE)

    private val dayMonthDotFormat: DateFormat = SimpleDateFormat("dd.MM", Config.RU_LOCALE)

    private val minuteSecondFormat: DateFormat = SimpleDateFormat("mm:ss", Config.RU_LOCALE)

    private val durationFormat: DateFormat = SimpleDateFormat("m:ss", Config.RU_LOCALE)

    private val yearMonthDotFormat: DateFormat = SimpleDateFormat("yyyy.MM", Config.RU_LOCALE)

    /**
     * XXX writes an ISO 8601 offset with a colon, such as +03:00, and Z for UTC.
     */
    private val isoMillisFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Config.RU_LOCALE)

    private val spacedDateFormat: DateFormat = SimpleDateFormat("dd / MM / yyyy", Config.RU_LOCALE)

    /**
     * LLLL is the stand-alone month name; this field is public as well as exposed through
     * monthNameFormat_.
     */
    val monthNameFormat: DateFormat = SimpleDateFormat("LLLL", Config.RU_LOCALE)

    private val monthYearFormat: DateFormat = SimpleDateFormat("LLLL yyyy", Config.RU_LOCALE)

    /**
     * Fixed English locale, so the day and month abbreviations do not follow Config.RU_LOCALE.
     */
    private val rfc822Format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH)

    private val ruDateTimeFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Config.RU_LOCALE)

    /**
     * Has no locale argument, so it uses the device default; only convertToIsoMillis parses
     * numeric year-month text with it.
     */
    private val yearMonthFormat: DateFormat = SimpleDateFormat("yyyy-MM")

    /**
     * Text-to-Date entry points; each shared pattern is reached through its underscore getter.
     */
    object Parse {

        // Turns any exception from parseAny into null, so callers cannot tell which format was
        // tried last or why.
        @JvmStatic
        fun parseOrNull(dateString: String): Date? {
            return try {
                parseAny(dateString)
            } catch (e: Exception) {
                null
            }
        }

        // Tries every known format in turn, then a raw millisecond value
        @JvmStatic
        @Throws(ParseException::class)
        fun parseAny(dateString: String): Date {
            // Each nested catch moves on only after a ParseException, and the first successful
            // parse is returned at once.
            return try {
                // SimpleDateFormat.parse(String) succeeds as soon as a prefix of the input matches
                // and ignores the rest. The first format in this chain that matches the start of
                // the string therefore wins, so moving a format up or down changes results. This
                // one also accepts longer ISO strings without a zone, dropping their seconds, so
                // strings with seconds and a zone or trailing "Z" are tried with the zone first.
                try {
                    // Example: text ending in T14:30:00Z becomes T14:30:00+0000 and is read here
                    // as 14:30 UTC.
                    isoWithZoneFormat_.parse(dateString.replace("Z", "+0000"))
                } catch (ignoredZone: ParseException) {
                    // Any text that starts with a yyyy-MM-ddTHH:mm prefix succeeds here and never
                    // reaches the patterns below, even if it has seconds.
                    isoMinutesFormat_.parse(dateString)
                }
            } catch (ignored: ParseException) {
                try {
                    spaceZoneFormat_.parse(dateString)
                } catch (ignored2: ParseException) {
                    try {
                        isoWithZoneFormat_.parse(dateString)
                    } catch (ignored4: ParseException) {
                        try {
                            isoZoneFormat_.parse(dateString)
                        } catch (ignored6: ParseException) {
                            try {
                                // Text such as 2023-05-10 14:30:00 fails every earlier attempt
                                // because it has no T and no offset, and it is read here in the
                                // formatter's zone.
                                dateTimeFormat_.parse(dateString)
                            } catch (ignored7: ParseException) {
                                try {
                                    dotDateTimeFormat_.parse(dateString)
                                } catch (ignored8: ParseException) {
                                    try {
                                        // The two-digit year is tried before the four-digit
                                        // pattern. SimpleDateFormat places exactly two digits
                                        // within 80 years before and 20 after the formatter's
                                        // creation, and it reads longer years literally.
                                        shortRuDateFormat_.parse(dateString)
                                    } catch (ignored9: ParseException) {
                                        try {
                                            ruDateFormat_.parse(dateString)
                                        } catch (ignored10: ParseException) {
                                            try {
                                                // Sets the zone of the shared date-only formatter to
                                                // the current default, and that setting stays on the
                                                // instance for every later user of isoDateFormat_.
                                                isoDateFormat_.timeZone = TimeZone.getDefault()
                                                isoDateFormat_.parse(dateString)
                                            } catch (ignored14: ParseException) {
                                                try {
                                                    // Only year and month are read, so the day becomes
                                                    // the first of that month.
                                                    yearMonthDotFormat_.parse(dateString)
                                                } catch (ignored15: ParseException) {
                                                    // Final stage: the Z rewrite is repeated on the
                                                    // original text and tried once more against the
                                                    // offset pattern before the non-pattern fallbacks.
                                                    var viewTextDateString = dateString
                                                    var zParsed = true
                                                    try {
                                                        viewTextDateString =
                                                            dateString.replace("Z", "+0000")
                                                    } catch (ignored17: ParseException) {
                                                        zParsed = false
                                                    }
                                                    if (zParsed) {
                                                        try {
                                                            return isoWithZoneFormat_
                                                                .parse(viewTextDateString)
                                                        } catch (ignored18: ParseException) {
                                                            //do nothing
                                                        }
                                                    }
                                                    try {
                                                        // toLong accepts only an integer; any other text
                                                        // throws NumberFormatException, which the broad
                                                        // catch sends on to the zone-name pattern.
                                                        return Date(viewTextDateString.toLong())
                                                    } catch (ignored20: Exception) {
                                                        try {
                                                            return isoTzFormat_
                                                                .parse(viewTextDateString)
                                                        } catch (ignored21: ParseException) {
                                                            // A ParseException from this call is what parseAny
                                                            // finally throws when nothing has matched.
                                                            return isoTzFormat_
                                                                .parse(viewTextDateString)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Every Z in the text becomes +0000, so a UTC suffix reads as offset zero; text without
        // seconds or an offset throws ParseException.
        @Throws(ParseException::class)
        fun parseIsoWithZone(dateString: String): Date {
            val viewTextDateString = dateString.replace("Z", "+0000")
            return isoWithZoneFormat_.parse(viewTextDateString)
        }

        // A null string is replaced by the empty string, which DateFormat.parse rejects with
        // ParseException, so a null input ends in an exception rather than a null result.
        @Throws(ParseException::class)
        fun parseIso(dateString: String?): Date? {
            return isoFormat_.parse(dateString ?: "")
        }

        // Reads the text as Moscow wall-clock time, writes that instant out as default-zone
        // wall-clock time, and parses it again in the default zone. The added " +0000" lies past
        // the pattern and is ignored, so the round trip gives back the instant from the Moscow
        // read.
        @Throws(ParseException::class)
        fun parseMoscowDate(dateString: String): Date? {
            val isoMinutesFormat = isoSecondsFormat_
            // isMinutesFormat and isoMinutesFormatNew are the same shared instance. The Moscow
            // zone set here must be in place before the first parse, and it is replaced before the
            // format call below.
            isoMinutesFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")
            val date = isoMinutesFormat.parse(dateString)
            val time = date?.time
            val serverDate = if (time != null) Date(time) else null
            val isoMinutesFormatNew = isoSecondsFormat_
            // Leaves the shared isoSecondsFormat_ in the default zone after this method returns.
            isoMinutesFormatNew.timeZone = TimeZone.getDefault()
            val lastDate = isoMinutesFormatNew.format(serverDate)
            return isoSecondsFormat_.parse("$lastDate +0000")
        }
    }

    /**
     * Date-to-text entry points. The Parsed variants run parseAny first and return an empty string
     * on ParseException.
     */
    object Format {

        /**
         * Output looks like yyyy-MM-ddT14:30:00+0300, with the offset of the shared formatter's
         * zone.
         */
        @JvmStatic
        fun formatDefault(date: Date): String {
            return isoWithZoneFormat_.format(date)
        }

        /**
         * Builds a new formatter for each call from the caller's pattern, in the Russian locale
         * and the default zone; a null date returns an empty string before the pattern is used.
         */
        @JvmStatic
        fun formatWithPattern(format: String?, date: Date?): String {
            if (date == null) return ""
            val locale = Config.RU_LOCALE
            return SimpleDateFormat(format, locale).format(date)
        }

        /**
         * dd MMMM always pads the day to two digits, for example 05, followed by the full month
         * name.
         */
        fun formatDayMonth(date: Date?): String {
            return dayMonthNameFormat_.format(date)
        }

        fun formatDayMonthTime(date: Date?): String {
            return dayMonthTimeFormat_.format(date)
        }

        fun formatDayMonthYear(date: Date?): String {
            return dayMonthYearFormat_.format(date)
        }

        /**
         * Uses d MMMM, so the result holds an unpadded day, for example 5 rather than 05, in front
         * of the month name.
         */
        fun formatMonthName(date: Date?): String {
            return dayMonthFormat_.format(date)
        }

        fun formatSpacedDate(date: Date?): String {
            return spacedDateFormat_.format(date)
        }

        /**
         * Only ParseException is caught; unparseable text gives an empty string.
         */
        fun formatParsedSmart(dateString: String): String {
            return try {
                val value = Parse.parseAny(dateString)
                formatSmart(value)
            } catch (ignored: ParseException) {
                ""
            }
        }

        /**
         * Compares the calendar year of the date with the current year in the default zone. Day 5
         * of month 3 shows as 05.03 in the current year, and as 05.03 followed by a two-digit year
         * otherwise.
         */
        fun formatSmart(date: Date?): String {
            val todayCal = Calendar.getInstance()
            val todayYear = todayCal.get(Calendar.YEAR)
            val cal = Calendar.getInstance()
            if (date != null) {
                cal.time = date
            }
            val dateYear = cal.get(Calendar.YEAR)
            return if (dateYear == todayYear) {
                // A new formatter is created on every call, unlike dayMonthDotFormat_, which has
                // the same pattern.
                SimpleDateFormat("dd.MM", Config.RU_LOCALE).format(date)
            } else {
                shortRuDateFormat_.format(date)
            }
        }

        /**
         * Output is dd.MM.yyyy with a four-digit year and no time part.
         */
        fun formatIsoMinutes(date: Date?): String {
            return ruDateFormat_.format(date)
        }

        fun formatDayMonthDot(date: Date): String {
            return dayMonthDotFormat_.format(date)
        }

        fun formatParsedShortRu(dateString: String): String {
            return try {
                val value = Parse.parseAny(dateString)
                formatShortRu(value)
            } catch (ignored: ParseException) {
                ""
            }
        }

        fun formatShortRu(date: Date?): String {
            return shortRuDateFormat_.format(date)
        }

        /**
         * The pattern is applied only after parseAny succeeds; unparseable text returns an empty
         * string.
         */
        fun formatParsedWithPattern(dateString: String, format: String): String {
            return try {
                val value = Parse.parseAny(dateString)
                formatWithPattern(format, value)
            } catch (ignored: ParseException) {
                ""
            }
        }

        /**
         * 24-hour HH:mm in the shared formatter's zone.
         */
        fun formatTime(date: Date?): String {
            return timeFormat_.format(date)
        }

        /**
         * Reads yyyy-MM text, with the day defaulting to 1, and returns the stand-alone month name
         * followed by the year. Non-matching text throws ParseException even though no throws
         * clause is declared.
         */
        fun convertToIsoMillis(date: String): String {
            val dateOfMonth = yearMonthFormat_.parse(date)
            return monthYearFormat_.format(dateOfMonth)
        }
    }

    /**
     * Date comparisons. Field checks use new GregorianCalendar objects in the default zone, and
     * day-level checks strip the time through startOfDay.
     */
    object Compare {

        /**
         * Returns false when either date is null. Otherwise it compares year, month and day of
         * month in the default zone, so two instants on the same UTC day can still differ here.
         */
        @JvmStatic
        fun isSameDay(date1: Date?, date2: Date?): Boolean {
            if (date1 != null && date2 != null) {
                val cal1 = GregorianCalendar()
                cal1.time = date1
                val cal2 = GregorianCalendar()
                cal2.time = date2
                return areSameDay(cal1, cal2)
            }
            return false
        }

        private fun areSameDay(cal1: Calendar, cal2: Calendar): Boolean {
            return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                    && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
                    && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH))
        }

        /**
         * Year and month must both match, so the same month in different years gives false; a null
         * date gives false.
         */
        @JvmStatic
        fun isSameMonth(date1: Date?, date2: Date?): Boolean {
            if (date1 != null && date2 != null) {
                val cal1 = GregorianCalendar()
                cal1.time = date1
                val cal2 = GregorianCalendar()
                cal2.time = date2
                return areSameMonth(cal1, cal2)
            }
            return false
        }

        private fun areSameMonth(cal1: Calendar, cal2: Calendar): Boolean {
            return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                    && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH))
        }

        /**
         * startOfToday only supplies fresh Calendar objects; setting their time replaces every
         * field.
         */
        fun isSameYear(first: Date?, second: Date?): Boolean {
            val calFirst = startOfToday()
            val calSecond = startOfToday()
            calFirst.time = first
            calSecond.time = second
            return calFirst.get(Calendar.YEAR) == calSecond.get(Calendar.YEAR)
        }

        /**
         * True only when the date is strictly later than the current instant, to the millisecond.
         */
        @JvmStatic
        fun isFuture(date: Date?): Boolean {
            val today = Date()
            return today.before(date)
        }

        /**
         * Compares whole days: true when today's midnight is not after compareDate's midnight,
         * that is, when compareDate falls on today or a later day.
         */
        fun isNotAfterNow(compareDate: Date): Boolean {
            return !today().after(startOfDay(compareDate))
        }

        /**
         * True when compareDate falls on today or an earlier day; any time of day on today counts.
         */
        @JvmStatic
        fun isNowOrAfter(compareDate: Date): Boolean {
            return !today().before(startOfDay(compareDate))
        }

        /**
         * Both bounds are exclusive and are compared to the millisecond.
         */
        fun isNowBetween(startInterval: Date?, endInterval: Date?): Boolean {
            val today = Date()
            return today.after(startInterval) && today.before(endInterval)
        }

        /**
         * A missing second date counts as satisfied. Otherwise firstDate's day must be strictly
         * later, so two times on the same day give false.
         */
        fun isAfterNullable(firstDate: Date, secondDate: Date?): Boolean {
            return secondDate == null || startOfDay(firstDate).after(startOfDay(secondDate))
        }

        /**
         * A null second date gives true, a null first date with a non-null second gives false, and
         * two times on the same day give false.
         */
        @JvmStatic
        fun isBeforeNullable(firstDate: Date?, secondDate: Date?): Boolean {
            return secondDate == null ||
                    (firstDate != null && startOfDay(firstDate).before(startOfDay(secondDate)))
        }

        /**
         * Gives the same result as isSameDay for every input, with the field comparison written
         * inline.
         */
        fun isSameCalendarDay(date1: Date?, date2: Date?): Boolean {
            if (date1 != null && date2 != null) {
                val cal1 = GregorianCalendar()
                cal1.time = date1
                val cal2 = GregorianCalendar()
                cal2.time = date2
                return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                        cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                        cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
            }
            return false
        }

        /**
         * Counts whole months from the year and month fields, minus one when the end day of month
         * is smaller. Example: start on day 31 of month index 0 and end on day 15 of index 2 gives
         * a delta of 2, and since 15 < 31 the result is 1.
         */
        fun monthsBetween(startDate: Date, endDate: Date): Int {
            val startCal = GregorianCalendar()
            startCal.time = startDate
            val endCal = GregorianCalendar()
            endCal.time = endDate

            val deltaMonths =
                (endCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR)) * 12 +
                        endCal.get(Calendar.MONTH) -
                        startCal.get(Calendar.MONTH)

            // Within the same calendar month this returns 0 with no day adjustment, even when
            // endDate's day is earlier.
            if (deltaMonths == 0) return 0

            return if (endCal.get(Calendar.DAY_OF_MONTH) >= startCal.get(Calendar.DAY_OF_MONTH))
                deltaMonths
            else
                deltaMonths - 1
        }

        /**
         * Steps one calendar day at a time from startDate's midnight, so a 23- or 25-hour day
         * still counts as one. Returns 0 when endDate is on the same day or earlier, and makes one
         * loop pass for each day of the span.
         */
        @JvmStatic
        fun countDaysBetween(startDate: Date, endDate: Date): Int {
            val firstCal = startOfDayCalendar(startDate)
            val secondCal = startOfDayCalendar(endDate)
            var difference = 0
            while (firstCal.before(secondCal)) {
                firstCal.add(Calendar.DATE, 1)
                difference++
            }
            return difference
        }
    }

    /**
     * Two minutes convert to 120000 ms, which are subtracted from the current clock.
     */
    fun twoMinutesAgo(): Date {
        return Date(System.currentTimeMillis() - TimeUnit.MILLISECONDS.convert(2, TimeUnit.MINUTES))
    }

    /**
     * TimeUnit.convert saturates at Long.MAX_VALUE instead of overflowing for huge counts;
     * negative seconds give a future instant.
     */
    @JvmStatic
    fun secondsAgo(seconds: Long): Date {
        return Date(System.currentTimeMillis() - TimeUnit.MILLISECONDS.convert(seconds, TimeUnit.SECONDS))
    }

    fun startOfDay(date: Date): Date {
        return startOfDayCalendar(date).time
    }

    /**
     * Midnight in the default zone of the day holding ms, the same result as startOfDayOf.
     */
    private fun startOfDayFromMillis(ms: Long): Date {
        val cal = Calendar.getInstance()
        cal.timeInMillis = ms
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.time
    }

    fun startOfDayOf(ms: Long): Date {
        return startOfDayCalendar(Date(ms)).time
    }

    /**
     * True when fewer than 120000 ms have passed. A future date makes the difference negative and
     * also returns true.
     */
    fun isRecent(date: Date): Boolean {
        val current = Date()
        return current.time - date.time < TimeUnit.MILLISECONDS.convert(2, TimeUnit.MINUTES)
    }

    fun yearOf(date: Date?): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        return cal[Calendar.YEAR]
    }

    fun currentYear(): Int {
        val cal = Calendar.getInstance()
        return cal[Calendar.YEAR]
    }

    @JvmStatic
    fun currentMonthBounds(): Pair<Date, Date> {
        val firstDayOfMonth = startOfDayCalendar(startOfToday().time).apply {
            set(Calendar.DAY_OF_YEAR, 1)
        }.time
        val today = startOfDayCalendar(startOfToday().time).time
        return firstDayOfMonth to today
    }

    /**
     * Signed count of calendar days between the two midnights; it is negative when comparedDate
     * falls on an earlier day.
     */
    @JvmStatic
    fun daysBetween(baseDate: Date, comparedDate: Date): Int {
        val baseCalendar = startOfDayCalendar(baseDate)
        val comparedCalendar = startOfDayCalendar(comparedDate)
        // rough estimate first, then adjusted day by day
        var days = (comparedCalendar.time.time - baseCalendar.time.time) / 86400000
        baseCalendar.add(Calendar.DATE, days.toInt())
        // Example: two midnights three days apart across a 23-hour day differ by 71 hours. The
        // estimate truncates to 2, and this loop adds the third day.
        while (baseCalendar.before(comparedCalendar)) {
            baseCalendar.add(Calendar.DATE, 1)
            days += 1L
        }
        while (baseCalendar.after(comparedCalendar)) {
            baseCalendar.add(Calendar.DATE, -1)
            days -= 1L
        }
        return days.toInt()
    }

    /**
     * Returns 365 or 366, from the largest DAY_OF_YEAR of date's year in the default calendar.
     */
    @JvmStatic
    fun daysInYear(date: Date): Int {
        val cal = startOfToday()
        cal.time = date
        return cal.getActualMaximum(Calendar.DAY_OF_YEAR)
    }

    /**
     * from moves to the default locale's first day of the current week, and to stays at today's
     * midnight, so the range ends at the start of today.
     */
    fun weekRange(): Pair<Date, Date> {
        val from = startOfDayCalendar(startOfToday().time)
        val to = startOfDayCalendar(startOfToday().time)
        from[Calendar.DAY_OF_WEEK] = from.firstDayOfWeek
        return from.time to to.time
    }

    /**
     * Example: value 2 while today is in month index 4 gives from on day 1 of month index 2. Value
     * 0 gives the first day of the current month.
     */
    fun monthsAgoRange(value: Int): Pair<Date, Date> {
        val from = startOfDayCalendar(startOfToday().time)
        val to = startOfDayCalendar(startOfToday().time)
        from[Calendar.DAY_OF_MONTH] = 1
        from.add(Calendar.MONTH, -value)
        return from.time to to.time
    }

    fun currentMonthRange(): Pair<Date, Date> {
        val from = startOfDayCalendar(startOfToday().time)
        val to = startOfDayCalendar(startOfToday().time)
        from[Calendar.DAY_OF_YEAR] = 1
        return from.time to to.time
    }

    /**
     * Shifts both ends back by the inclusive span length. Days 10 to 16 have daysBetween 6, so the
     * shift is -7 and the result is days 3 to 9; time of day is kept.
     */
    fun shrinkRange(beginDate: Date, endDate: Date): Pair<Date, Date> {
        val daysBack = -((daysBetween(beginDate, endDate)) + 1)
        return addDays(beginDate, daysBack) to addDays(endDate, daysBack)
    }

    /**
     * The forward counterpart of shrinkRange: days 10 to 16 shift by 7 to days 17 to 23.
     */
    fun extendRange(beginDate: Date, endDate: Date): Pair<Date, Date> {
        val days = (daysBetween(beginDate, endDate)) + 1
        return addDays(beginDate, days) to addDays(endDate, days)
    }

    /**
     * Keeps the current time of day; a negative count moves back.
     */
    fun daysFromNow(days: Int): Date {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, days)
        return cal.time
    }

    fun yesterday(date: Date?): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        cal.add(Calendar.DAY_OF_MONTH, -1)
        return cal.time
    }

    /**
     * Writes the instant as Moscow wall-clock text with no offset. parseAny's offset attempt then
     * fails and the minute pattern reads the text in its own zone, dropping the seconds. The
     * result is null only if parseAny throws.
     */
    fun normalizeMoscow(date: Date): Date? {
        val isoMinutesFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Config.RU_LOCALE)
        isoMinutesFormat.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        val dateString = isoMinutesFormat.format(date)
        return Parse.parseOrNull(dateString)
    }

    /**
     * Returns a new Calendar on each call, which the caller owns; several helpers here change its
     * fields further.
     */
    @JvmStatic
    fun startOfDayCalendar(date: Date): Calendar {
        val cal = Calendar.getInstance()
        cal.time = date
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal
    }

    /**
     * Zero-based month, as in Calendar.MONTH: 0 is January and 11 is December.
     */
    fun getMonthIndex(date: Date?): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        return cal[Calendar.MONTH]
    }

    @JvmStatic
    fun getDayOfMonth(date: Date?): Int {
        val cal = Calendar.getInstance()
        cal.time = date
        return cal[Calendar.DAY_OF_MONTH]
    }

    /**
     * The output carries no offset, so a reader must know the zone of isoFormat.
     */
    @JvmStatic
    fun nowIsoString(): String {
        return isoFormat.format(Calendar.getInstance().time)
    }

    /**
     * Produces Moscow wall-clock text without an offset, the format that parseIsoMoscow reads
     * back.
     */
    @JvmStatic
    fun formatIsoMoscow(date: Date): String {
        val f = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Config.RU_LOCALE)
        val g = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Config.RU_LOCALE)
        f.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        g.timeZone = TimeZone.getDefault()
        return f.format(date)
    }

    /**
     * Reads the text as Moscow wall-clock time; characters after the seconds are ignored.
     */
    @Throws(ParseException::class)
    fun parseIsoMoscow(stringDate: String?): Date {
        val f = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Config.RU_LOCALE)
        f.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        return f.parse(stringDate)
    }

    /**
     * Any failure, including null or malformed text, returns the current instant.
     */
    fun parseOrNow(stringDate: String?): Date {
        return try {
            parseIsoMoscow(stringDate)
        } catch (ignored: Exception) {
            Date()
        }
    }

    /**
     * Picks the month length from the zero-based month index and sets it as the day of month,
     * keeping the time of day; for example, index 3 gives day 30.
     */
    fun lastDayOfMonth(date: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        val monthIndex = getMonthIndex(date)

        val dayNumber = when (monthIndex) {
            0 -> 31
            1 -> ((if (cal[Calendar.YEAR] % 4 == 0) 29 else 28))
            2,
            4,
            9,
            11,
            6,
            7 -> 31

            else -> 30
        }
        cal[Calendar.DAY_OF_MONTH] = dayNumber
        return cal.time
    }

    /**
     * Returns a fresh Calendar set to today's midnight in the default zone, which callers may
     * change.
     */
    @JvmStatic
    fun startOfToday(): Calendar {
        return startOfDayCalendar(Calendar.getInstance().time)
    }

    fun today(): Date {
        return startOfDay(Date())
    }

    @JvmStatic
    fun now(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Uses English names in the shared formatter's zone.
     */
    fun formatNowRfc(): String {
        return rfc822Format.format(Calendar.getInstance().time)
    }

    /**
     * Builds a new formatter on each call, with the US locale and the Moscow zone.
     */
    fun nowRfcMoscow(): String {
        val instance = Calendar.getInstance()
        val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
        format.timeZone = TimeZone.getTimeZone("Europe/Moscow")
        return format.format(instance.time)
    }

    /**
     * Today's midnight, then day and month joined by the separator.
     */
    fun formatNowDayMonth(separator: Char): String {
        return formatDayMonthWithSeparator(startOfDayFromMillis(startOfToday().timeInMillis), separator)
    }

    /**
     * Pads by hand: day 5 and month index 8 with '/' give 05/09.
     */
    fun formatDayMonthWithSeparator(date: Date?, separator: Char): String {
        if (date == null) {
            return ""
        }
        val day = getDayOfMonth(date)
        val month = getMonthIndex(date) + 1
        val leadingDay = if (day < 10) "0$day" else day
        val leadingMonth = if (month < 10) "0$month" else month
        return "$leadingDay$separator$leadingMonth"
    }

    /**
     * Returns the milliseconds left until two minutes after date; for a date 30 s ago this is
     * 90000, and it becomes negative once two minutes have passed.
     */
    fun millisUntilTwoMinutesLater(date: Date): Long {
        return date.time + TimeUnit.MILLISECONDS.convert(
            2,
            TimeUnit.MINUTES
        ) - Date().time
    }

    /**
     * A null date counts from the current instant, and Calendar.add carries the change into the
     * month and year.
     */
    @JvmStatic
    fun addDays(date: Date?, day: Int): Date {
        val cal = Calendar.getInstance()
        if (date != null) {
            cal.time = date
        }
        cal.add(Calendar.DATE, day)
        return cal.time
    }

    /**
     * Calendar.add clamps the day: day 31 minus one month, landing in a 30-day month, becomes day
     * 30.
     */
    fun minusMonths(date: Date?, month: Int): Date {
        val cal = Calendar.getInstance()
        if (date != null) {
            cal.time = date
        }
        cal.add(Calendar.MONTH, -month)
        return cal.time
    }

    /**
     * Calendar.add clamps day 31 of month index 0 plus one month to day 28 in a non-leap year.
     * This check then moves it to the first of March, while in a leap year the 29th is kept.
     */
    fun addMonths(date: Date?, month: Int): Date {
        val cal = Calendar.getInstance()
        cal.time = date
        val originalDay = cal[Calendar.DAY_OF_MONTH]
        cal.add(Calendar.MONTH, month)
        val isFebruary = cal[Calendar.MONTH] == 1
        val isLastDayOfMonth = cal[Calendar.DAY_OF_MONTH] == 28
        if (isFebruary && isLastDayOfMonth && originalDay >= 29) {
            cal[Calendar.MONTH] = 2
            cal[Calendar.DAY_OF_MONTH] = 1
        }
        return cal.time
    }

    /**
     * Takes the absolute difference, so future dates also count, and truncates: 119999 ms gives 1.
     */
    fun minutesSince(date: Date): Long {
        return TimeUnit.MINUTES.convert(
            abs(Date().time - date.time),
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * Returns the month in the prepositional form, as used after "в".
     */
    fun monthNameRu(date: Date): String {
        return when (getMonthIndex(date)) {
            0 -> "Январе"
            1 -> "Феврале"
            2 -> "Марте"
            3 -> "Апреле"
            4 -> "Мае"
            5 -> "Июне"
            6 -> "Июле"
            7 -> "Августе"
            8 -> "Сентябре"
            9 -> "Октябре"
            10 -> "Ноябре"
            11 -> "Декабре"
            else -> "No_Such_Month"
        }
    }

    /**
     * Takes a zero-based month index; any value outside 0 to 11 returns No_Such_Month whatever
     * shortName is.
     */
    fun monthNameRuShort(month: Int, shortName: Boolean): String {
        return when (month) {
            0 -> if (shortName) "янв" else "Январь"
            1 -> if (shortName) "февр" else "Февраль"
            2 -> if (shortName) "март" else "Март"
            3 -> if (shortName) "апр" else "Апрель"
            4 -> if (shortName) "май" else "Май"
            5 -> if (shortName) "июнь" else "Июнь"
            6 -> if (shortName) "июль" else "Июль"
            7 -> if (shortName) "авг" else "Август"
            8 -> if (shortName) "сент" else "Сентябрь"
            9 -> if (shortName) "окт" else "Октябрь"
            10 -> if (shortName) "нояб" else "Ноябрь"
            11 -> if (shortName) "дек" else "Декабрь"
            else -> "No_Such_Month"
        }
    }

    /**
     * Chooses the word from the count: 1 and 21 give день, 3 gives дня, and 11 and 112 give дней
     * through the 10 to 20 check. Negative counts give an empty string unless their last digit is
     * 0.
     */
    fun russianDayWord(daysInt: Int): String {
        val words = arrayOf("день", "дня", "дней")
        return if (daysInt % 100 in 10..20) words[2] else when (daysInt % 10) {
            1 -> words[0]
            2, 3, 4 -> words[1]
            0, 5, 6, 7, 8, 9 -> words[2]
            else -> ""
        }
    }

    /**
     * These getters return the shared instances themselves, so a zone or other setting changed
     * through one affects every other user.
     */
    val isoTzFormat_: DateFormat get() = isoTzFormat

    val dateTimeFormat_: DateFormat get() = dateTimeFormat

    val isoSecondsFormat_: DateFormat get() = isoSecondsFormat

    val dotDateTimeFormat_: DateFormat get() = dotDateTimeFormat

    val timeFormat_: DateFormat get() = timeFormat

    val dayMonthYearFormat_: DateFormat get() = dayMonthYearFormat

    val dayMonthNameFormat_: DateFormat get() = dayMonthNameFormat

    val dayMonthTimeFormat_: DateFormat get() = dayMonthTimeFormat

    val shortMonthFormat_: DateFormat get() = shortMonthFormat

    val shortRuDateFormat_: DateFormat get() = shortRuDateFormat

    val dayMonthDotFormat_: DateFormat get() = dayMonthDotFormat

    val durationFormat_: DateFormat get() = durationFormat

    val yearMonthDotFormat_: DateFormat get() = yearMonthDotFormat

    val isoMillisFormat_: DateFormat get() = isoMillisFormat

    val spacedDateFormat_: DateFormat get() = spacedDateFormat

    val monthNameFormat_: DateFormat get() = monthNameFormat

    val monthYearFormat_: DateFormat get() = monthYearFormat

    val ruDateTimeFormat_: DateFormat get() = ruDateTimeFormat

    val spaceZoneFormat_: DateFormat get() = spaceZoneFormat

    val isoWithZoneFormat_: DateFormat get() = isoWithZoneFormat

    val isoZoneFormat_: DateFormat get() = isoZoneFormat

    val yearMonthFormat_: DateFormat get() = yearMonthFormat

    val isoDateFormat_: DateFormat get() = isoDateFormat

    val ruDateFormat_: DateFormat get() = ruDateFormat

    val fullDateFormat_: DateFormat get() = fullDateFormat

    val isoFormat_: DateFormat get() = isoFormat

    val isoMinutesFormat_: DateFormat get() = isoMinutesFormat

    val dayMonthFormat_: DateFormat get() = dayMonthFormat
}
