package ru.ralveno.selfemployed

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.routing.RoutedScreens
import ru.ralveno.ui.routing.models.EmployedRouteScreen

/** A receipt issued and listed from the self-employed account (Routing.selfEmployed): the bank refuses a zero amount, then issues one. */
@RunWith(RobolectricTestRunner::class)
class SelfEmployedReceiptTest {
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
    fun receiptIssuedAndZeroRefused() {
        run.routing.selfEmployed(EmployedRouteScreen.Main)
        val screen = run.next()
        run.item(screen, "recyclerView", 2) // services
        run.item(screen, "recyclerView", 1) // a receipt for cash
        fun issue(sum: String): String {
            run.click(screen, "addServiceButton")
            run.typeInDialog("first_input", "English lesson")
            run.typeInDialog("money_input", sum)
            run.clickInDialog("add_service_button")
            run.click(screen, "continueButton")
            return (run.inDialog("second_text") as TextView).text.toString()
        }
        assertEquals("Сервис временно недоступен", issue("0"))
        run.clickInDialog("end_action_button")
        run.click(screen, "clearServicesButton")
        assertEquals("Чек сформирован", issue("1500"))
        run.clickInDialog("end_action_button") // back to the services
        run.item(screen, "recyclerView", 2) // the receipts: the bank answers once the tax service has them
        val list = run.view(screen, "recyclerView2") as RecyclerView
        assertEquals(2, list.adapter!!.itemCount) // the month's header and the one receipt
    }
}
