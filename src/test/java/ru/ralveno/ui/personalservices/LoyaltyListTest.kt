package ru.ralveno.ui.personalservices

import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import ru.lantero.Prometheus.ui.activity.common.BrowserActivity
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.navcontroller.NavController
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.routing.RoutedScreens

/** The loyalty list as a reference opens it: the bank's programmes handed to the personal services screen; a programme not connected shows its promo. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyListTest {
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

    @Test
    fun loyaltyListShown() {
        KoinJavaComponent.get<NavController>(NavController::class.java).openReference(ReferenceType.LOYALTY_LIST, emptyList())
        val screen = run.next()
        val all = run.view(screen, "recyclerView") as RecyclerView
        run.until { all.adapter!!.itemCount == 4 }
        assertEquals(4, all.adapter!!.itemCount) // every programme the bank offers
        assertEquals("Multibonus", run.text(screen, "primaryText"))
        assertEquals("Connected", run.text(screen, "secondaryText"))

        run.item(screen, "recyclerView", 1) // Pyaterochka, not connected: its promo offers the partner's card
        val promo = run.next()
        assertEquals("Get the Pyaterochka card", run.text(promo, "confirm_button"))
        run.click(promo, "confirm_button")
        assertEquals(BrowserActivity::class.java, run.next().javaClass) // the programme's page
    }
}
