package ru.ralveno.selfemployed

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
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
import org.robolectric.shadows.ShadowDialog
import ru.ralveno.model.response.FtsNotificationsList
import ru.ralveno.selfemployed.databinding.RootSelfEmployedFragmentBinding
import ru.ralveno.stubserver.innOf
import ru.ralveno.stubserver.taxpayer
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.routing.RoutedScreens
import ru.ralveno.ui.routing.models.EmployedRouteScreen

/**
 * The self-employed screens (Routing.selfEmployed): a receipt issued and listed from the account (the bank refuses a zero
 * amount, then issues one); an empty receipt list asked for again when its tab comes back; a registration sent from its
 * first step, as the link dl/selfEmployedReg opens it; the deregistration screen of a registered client; a notification
 * of the tax service opened.
 */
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
        run.until { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount) // the month's header and the one receipt
    }

    @Test
    fun noReceiptsShownAgainAfterTheOtherTab() {
        run.routing.selfEmployed(EmployedRouteScreen.Main)
        val screen = run.next()
        run.item(screen, "recyclerView", 2) // services
        run.item(screen, "recyclerView", 2) // the receipts: the client has issued none
        fun title() = ShadowDialog.getLatestDialog()?.let { (run.inDialog("second_text") as TextView).text.toString() }
        run.until { title() == "Нет транзакций за указанный период" }
        run.clickInDialog("end_action_button")
        val tabs = run.view(screen, "W") as TabLayout
        tabs.getTabAt(1)!!.view.performClick() // those not yet sent to the tax service: none either
        run.idle()
        assertEquals("На текущий момент чеков на рассмотрении нет", title())
        run.clickInDialog("end_action_button")
        tabs.getTabAt(0)!!.view.performClick() // back to the receipts: asked for again, not left on the loader
        run.idle()
        assertEquals("Нет транзакций за указанный период", title())
    }

    @Test
    fun registrationAcceptedAndTheScreensClose() {
        run.routing.selfEmployed(EmployedRouteScreen.Registration) // as the bank's link dl/selfEmployedReg opens it
        val screen = run.next()
        run.click(screen, "q0") // the INN the bank has for the client: go on
        run.click(screen, "container") // the region of the activity
        row(screen, "regionList", "Moscow")
        run.click(screen, "l0") // accept
        run.click(screen, "secondContainer") // the kinds of activity
        row(screen, "vidList", "Tutoring")
        run.click(screen, "l0")
        run.click(screen, "button") // go on: the bank checks the INN, then the application is confirmed
        run.clickInDialog("button")
        assertEquals("Заявка принята", (run.inDialog("second_text") as TextView).text.toString())
        run.clickInDialog("end_action_button") // the request accepted: the self-employed screens close
        assertTrue(screen.isFinishing)
    }

    @Test
    fun deregistrationShowsTheClientUnderItsToolbar() {
        val client = run.server.state.clients.values.first { it.login == "demo" }
        run.server.state.taxpayer(client.id).apply { status = "COMPLETED"; activities = listOf("1"); region = "45000000" }
        run.routing.selfEmployed(EmployedRouteScreen.Main)
        val screen = run.next() as androidx.fragment.app.FragmentActivity
        run.item(screen, "recyclerView", 5) // the settings: deregistration
        fun step() = screen.supportFragmentManager.fragments.single { it.view != null }.childFragmentManager.fragments.last { it.view != null }
        val frame = RootSelfEmployedFragmentBinding.bind(step().requireView()) // the screen in the shared frame, under its toolbar
        assertEquals(screen.getString(R.string.deregister_title), frame.toolbarStep.thirdText.text.toString())
        assertTrue(texts(frame.secondFrame).toString(), views(frame.secondFrame).any { it is TextView && it.isShown && it.text.toString() == innOf(client) })
        frame.toolbarStep.leftIcon.performClick() // close: back to the account's menu
        run.idle()
        assertEquals("AccountFragment", step().javaClass.simpleName)
    }

    @Test
    fun notificationShowsItsTitleAndMessage() {
        run.routing.selfEmployed(EmployedRouteScreen.Main)
        val screen = run.next() as androidx.fragment.app.FragmentActivity
        val host = screen.supportFragmentManager.fragments.single { it.view != null }
        val notification = FtsNotificationsList.FtsNotification("1", "Tax due", "Pay by the 28th")
        NavHostFragment.findNavController(host).navigate(R.id.y, Bundle().apply { putParcelable("NOTIFICATION_KEY", notification) }) // as a row of the list opens it
        run.idle()
        assertEquals("Tax due" to "Pay by the 28th", run.text(screen, "notificationTitleText") to run.text(screen, "messageText"))
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the row of the list that shows this text. */
    private fun row(screen: android.app.Activity, list: String, text: String) {
        val r = run.view(screen, list) as RecyclerView
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        r.layout(0, 0, 1080, 1920)
        run.idle()
        (0 until r.childCount).map { r.getChildAt(it) }.first { v -> (v as? ViewGroup)?.let { texts(it) }?.contains(text) == true }.performClick()
        run.idle()
    }

    private fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
}
