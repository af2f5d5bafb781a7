package ru.ralveno

import android.app.Application
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.utils.PfmDatePeriodUtils
import ru.ralveno.utils.text.DateUtils

/** Dates on plain input: server times with a zone, week arrows of the history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerTimesAndWeeksTest {

    @get:Rule val processState = ProcessState()

    private fun day(year: Int, month: Int, day: Int): Calendar = Calendar.getInstance().apply { clear(); set(year, month, day) }

    private fun plusDays(c: Calendar, days: Int): Date = (c.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, days) }.time

    @Test
    fun isoTimesWithSecondsAndZoneAreReadAsTheirInstant() { // in any zone the two differ by 3 hours
        assertEquals(1705303800000L, DateUtils.Parse.parseAny("2024-01-15T10:30:00+0300").time)
        assertEquals(1705314600000L, DateUtils.Parse.parseAny("2024-01-15T10:30:00Z").time)
    }

    @Test
    fun weeksAreOfferedByTheirDates() {
        val current = PfmDatePeriodUtils.currentWeekPeriod()
        val previous = PfmDatePeriodUtils.getPreviousPeriod(current.first, current.second)
        assertNotNull("no week before the current one", previous)
        assertEquals(plusDays(Calendar.getInstance().apply { time = current.first }, -7), previous!!.first)

        // a future week ending on a Sunday that is the 1st of its month is never offered as the next one
        val sunday = day(Calendar.getInstance()[Calendar.YEAR] + 2, Calendar.JANUARY, 1)
        while (sunday[Calendar.DAY_OF_WEEK] != Calendar.SUNDAY) sunday.add(Calendar.MONTH, 1)
        assertNull(PfmDatePeriodUtils.getNextPeriod(plusDays(sunday, -13), plusDays(sunday, -7)))
    }
}
