package ru.ralveno.ui.timeline

import android.app.Application
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.data.interactors.TimelineInteractor
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.timeline.presentation.TimelinesViewModel
import ru.ralveno.utils.PfmDatePeriodUtils

/** The history list's another-period row: offered for the month before the current one, and its tap opens that month; the earliest month reached. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryPeriodsTest {

    @get:Rule val processState = ProcessState()

    /** Every request the view model makes stays pending. */
    private fun <T> pending(type: Class<T>): T = Mockito.mock(type) { call ->
        when (call.method.returnType) {
            Single::class.java -> Single.never<Any>()
            Observable::class.java -> Observable.never<Any>()
            Completable::class.java -> Completable.never()
            Maybe::class.java -> Maybe.never<Any>()
            else -> Mockito.RETURNS_DEFAULTS.answer(call)
        }
    }

    private fun history() = TimelinesViewModel(
        fromSpareWallet = false, onlyHistoryMode = true, theatreCard = false, accountKey = null, presetFilters = null,
        timelineInteractor = pending(TimelineInteractor::class.java),
        settingsRepository = pending(ru.ralveno.data.repositories.SettingsRepository::class.java),
        contractsRepository = pending(ru.ralveno.data.repositories.ContractsRepository::class.java),
        configRepository = pending(ru.ralveno.data.repositories.ConfigRepository::class.java),
        pfmInfoToPfmCategoriesMapper = pending(ru.ralveno.data.models.mappers.PfmInfoToPfmCategoriesMapper::class.java),
        dateToTimelineEventHeaderTextMapper = pending(ru.ralveno.data.models.mappers.DateToTimelineEventHeaderTextMapper::class.java),
    )

    private fun firstOfMonth(monthsBack: Int) = Calendar.getInstance().apply {
        add(Calendar.MONTH, -monthsBack); set(Calendar.DAY_OF_MONTH, 1)
    }.let { it[Calendar.YEAR] to it[Calendar.MONTH] }

    private fun Calendar.yearMonth() = this[Calendar.YEAR] to this[Calendar.MONTH]

    @Test
    fun theCurrentMonthOffersTheMonthBeforeAndItsTapOpensIt() {
        val vm = history() // starts on the current month
        val offered = vm.getPreviousPeriodLabel()
        assertNotNull("no another-period row for the current month", offered)
        assertEquals(firstOfMonth(1), Calendar.getInstance().apply { time = offered!!.second.first }.yearMonth())

        vm.deleteAnotherPeriod() // the row's tap: the list now shows last month, so the row offers the month before it
        assertEquals(firstOfMonth(2), Calendar.getInstance().apply { time = vm.getPreviousPeriodLabel()!!.second.first }.yearMonth())
    }

    private fun day(year: Int, month: Int, day: Int): Calendar = Calendar.getInstance().apply { clear(); set(year, month, day) }

    @Test
    fun theHistoryReachesItsEarliestMonth() { // January three years back
        history()
        val year = Calendar.getInstance()[Calendar.YEAR] - 3
        val february = day(year, Calendar.FEBRUARY, 1)
        val end = day(year, Calendar.FEBRUARY, february.getActualMaximum(Calendar.DAY_OF_MONTH))
        val january = PfmDatePeriodUtils.getPreviousPeriod(february.time, end.time)
        assertNotNull("no month before February", january)
        assertEquals(day(year, Calendar.JANUARY, 1).time, january!!.first)
    }
}
