package ru.ralveno.card_order

import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** A plastic card ordered from Routing.cardByKey: type, name and an address of the client's own from the bank's suggestions, final step, the bank's answer. */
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
        assertEquals("Another address", run.text(address, "address_third_radio"))
        run.click(address, "address_third_radio")
        assertFalse(run.view(address, "address_submit_button").isEnabled)
        (run.view(address, "address_input") as EditText).setText("Москва Тверская")
        run.idle()
        run.item(address, "address_recycler", 0) // the bank's suggestion
        assertTrue(run.view(address, "address_submit_button").isEnabled)
        run.click(address, "address_submit_button")
        val final = run.next()
        assertEquals("125009, г Москва, ул Тверская, д 7 стр 1, кв 12", run.text(final, "textView2"))
        run.click(final, "checkBox1")
        run.click(final, "button")
        run.next() // waiting for the bank's decision
        val response = run.next()
        assertEquals("Your card is ordered", run.text(response, "response_title"))
        assertTrue(run.text(response, "main_text").contains("Тверская, 7 стр 1, 12, 125009")) // where the bank will deliver it
        assertEquals(before + 1, cards())
    }
}
