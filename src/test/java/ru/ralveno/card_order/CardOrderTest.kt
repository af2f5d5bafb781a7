package ru.ralveno.card_order

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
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

/** A plastic card ordered from Routing.cardByKey: type, name (typed) and address, final step, the bank's answer. */
@RunWith(RobolectricTestRunner::class)
class CardOrderTest {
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

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun plasticCardOrdered() {
        val cards = { run.server.state.products.values.count { it.type == "card" } }
        val before = cards()
        run.routing.cardByKey("debit")
        val type = run.next()
        run.click(type, "secondControl")
        run.click(type, "button")
        val address = run.next()
        assertEquals("Moscow, Tverskaya st., 23", run.text(address, "address_first_radio"))
        val name = (run.view(address, "address_card_number_input") as ViewGroup).all().filterIsInstance<EditText>().single()
        name.requestFocus()
        name.setText("IVAN PETROFF") // the name on the card, as typed instead of the bank's IVAN PETROV
        run.click(address, "address_submit_button")
        val final = run.next()
        assertTrue("IVAN PETROFF" in final.window.decorView.all().filterIsInstance<TextView>().map { it.text.toString() })
        run.click(final, "checkBox1")
        run.click(final, "button")
        run.next() // waiting for the bank's decision
        val response = run.next()
        assertEquals("Your card is ordered", run.text(response, "response_title"))
        assertEquals(before + 1, cards())
    }
}
