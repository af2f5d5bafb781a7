package ru.ralveno.card_order

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.ralveno.card_order.ui.documents.DocumentsBottomSheetDialog
import ru.ralveno.data.models.OrderResponseType
import ru.ralveno.data.models.ScenarioType
import ru.ralveno.data.models.card_order.AvailableCard
import ru.ralveno.data.models.card_order.CardTypes
import ru.ralveno.data.models.card_order.ConfirmApplicationRequestModel
import ru.ralveno.data.models.card_order.ConfirmApplicationResponseModel
import ru.ralveno.data.models.card_order.ErrorScreenDescription
import ru.ralveno.data.models.card_order.PaySystemTypes
import ru.ralveno.data.models.card_order.ReissueInfoModel
import ru.ralveno.data.models.card_order.ReissueReason
import ru.ralveno.data.models.card_order.SecondaryButton
import ru.ralveno.data.models.card_order.TranslitName
import ru.ralveno.data.repositories.AppOrderCardRepository
import ru.ralveno.data.repositories.OrderCardRepository
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.routing.RoutedScreens

/** A plastic card ordered from Routing.cardByKey: type, name (typed) and an address of the client's own from the bank's suggestions, final step, the bank's answer; its printed forms. */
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
        assertEquals("Another address", run.text(address, "address_third_radio"))
        run.touch(address, run.view(address, "address_third_radio")) // a finger's tap: the name field lay over the options
        assertFalse(run.view(address, "address_submit_button").isEnabled)
        (run.view(address, "address_input") as EditText).setText("Москва Тверская")
        run.idle()
        run.item(address, "address_recycler", 0) // the bank's suggestion
        assertTrue(run.view(address, "address_submit_button").isEnabled)
        run.click(address, "address_submit_button")
        val final = run.next()
        assertEquals("125009, г Москва, ул Тверская, д 7 стр 1, кв 12", run.text(final, "textView2"))
        assertTrue("IVAN PETROFF" in final.window.decorView.all().filterIsInstance<TextView>().map { it.text.toString() })
        val agree = run.view(final, "checkBox1")
        agree.requestRectangleOnScreen(Rect(0, 0, agree.width, agree.height), true) // scrolled to, then tapped
        run.touch(final, agree)
        run.touch(final, run.view(final, "button")) // below the scroll: it lay off the screen
        run.next() // waiting for the bank's decision
        val response = run.next()
        assertEquals("Your card is ordered", run.text(response, "response_title"))
        assertTrue(run.text(response, "main_text").contains("to 125009, г Москва, ул Тверская, д 7 стр 1, кв 12")) // where the bank will deliver it, a plain address
        assertEquals(before + 1, cards())
    }

    @Test
    fun printedFormsOpenFromTheBank() {
        run.routing.cardByKey("debit")
        val type = run.next()
        run.click(type, "secondControl")
        run.click(type, "button")
        run.click(run.next(), "address_submit_button")
        val final = run.next()
        // The agreement's "order forms" link, chosen with the keyboard (down to the link, Enter): the bank's forms listed
        val agreement = run.view(final, "textView15") as TextView
        agreement.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        agreement.layout(0, 0, agreement.measuredWidth, agreement.measuredHeight)
        listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER).forEach {
            agreement.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
            agreement.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
        }
        run.idle()
        val sheet = (final as FragmentActivity).supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<DocumentsBottomSheetDialog>().single().requireView()
        fun texts(v: View): List<TextView> = (v as? TextView)?.let { listOf(it) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        var row: View? = texts(sheet).first { it.text.toString() == "Application for a plastic card" }
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        run.idle()
        // The PDF viewer opens on the bank's filled-in application (this host can't render a PDF: Robolectric's PdfRenderer
        // needs a file descriptor call JDK 17 lacks, so the viewer is not created here)
        val viewer = shadowOf(run.app).nextStartedActivity.getBundleExtra("urn:mediarium:shared:extra.fragment_arguments")!!
        assertEquals("${run.server.baseUrl}cardorderservice/api/forms/debit/plastic/application.pdf", viewer.getString("filePathKey"))
    }

    @Test
    fun refusedReissueKeepsTheBanksButtonNames() {
        // The bank refuses the reissue: its main button and its second button keep their own names
        // (a repository made here: the app's single, made and then overridden, would outlive this test's Koin)
        loadKoinModules(module { single<OrderCardRepository> { object : OrderCardRepository by AppOrderCardRepository(get(), get()) {
            override fun getApplicationId() = "app-1"
            override fun confirmApplication(otpHeader: String?, confirmApplicationRequestModel: ConfirmApplicationRequestModel) =
                Single.just(ConfirmApplicationResponseModel(false, null, null,
                    ErrorScreenDescription("Not reissued", "Try again later", SecondaryButton("Find a branch", "goToMap"), "To the main screen")))
        } } })
        val reason = ReissueReason("LOST", "Lost or stolen", true, 0)
        val card = AvailableCard("debit", CardTypes.PLASTIC, PaySystemTypes.MIR, "Debit card", "debit", "classic", null, 0)
        val info = ReissueInfoModel(null, PaySystemTypes.MIR, CardTypes.PLASTIC, listOf(reason), emptyList(), emptyList(), listOf(card),
            TranslitName("IVAN", "PETROV"), null, null, emptyList(), null, null)
        val reissue = ScenarioType.CardReissue(info, "card-1", reason, card, null, "IVAN PETROV", CardTypes.PLASTIC, 150,
            null, null, null, null, null, PaySystemTypes.MIR, null)
        run.routing.orderCardScenarioResponse(null, OrderResponseType(R.drawable.m, "Reissue", null, 0, "Confirm", null, null, null), null, reissue)
        run.click(run.next(), "primary_button")
        val refused = run.next()
        assertEquals(listOf("To the main screen"), run.view(refused, "primary_button").all().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() })
    }
}
