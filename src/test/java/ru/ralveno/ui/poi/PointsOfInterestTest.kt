package ru.ralveno.ui.poi

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.routing.RoutedScreens

/** ATMs and offices around the map's centre (Routing.poiMap), then only the partner ATMs the filter screen leaves (its row tapped), and one point's detail. */
@RunWith(RobolectricTestRunner::class)
class PointsOfInterestTest {
    @get:Rule val processState = ProcessState()

    companion object {
        @JvmStatic @BeforeClass
        fun stopLeftoverKoin() = stopKoin()
    }

    private lateinit var run: RoutedScreens

    @Before
    fun setUp() {
        run = RoutedScreens() // once the rule has reset the process-wide state
    }

    @After
    fun tearDown() = run.close()

    /** The points listed, once the list shows this many or 60 s have passed (a new list is diffed on a background thread). */
    private fun points(screen: android.app.Activity, expected: Int): Int {
        val list = run.view(screen, "list_view") as RecyclerView
        run.until { list.adapter!!.itemCount == expected }
        return list.adapter!!.itemCount
    }

    @Test
    fun mapPointsWithAFilter() {
        run.routing.poiMap(null, false, null)
        val screen = run.next()
        run.touch(screen, run.view(screen, "first_button")) // zoom in (a finger's tap): the points show and are asked for around the centre
        assertEquals(4, points(screen, 4)) // the four Moscow points within the radius

        run.click(screen, "filters_view")
        run.leave(screen)
        val filters = run.next()
        val atmTypes = run.view(filters, "recycler_atm") as RecyclerView
        run.touch(filters, (atmTypes.getChildAt(1) as ViewGroup).getChildAt(0)) // partner ATMs only
        run.touch(filters, run.view(filters, "button_back"))
        run.comeBack(screen)
        assertEquals(1, points(screen, 1))

        run.item(screen, "list_view", 0)
        val details = run.next()
        assertEquals("Partner ATM", run.text(details, "distance_text"))
        assertEquals("08:00 – 22:00", run.text(details, "close_time_text")) // Monday's hours, opening and closing
        run.touch(details, run.view(details, "button_back"))
        assertTrue(details.isFinishing)
    }
}
