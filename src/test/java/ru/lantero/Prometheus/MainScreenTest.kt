package ru.lantero.Prometheus

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.data.models.auth.Template
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.example.ui.DividedProductsFragment
import ru.ralveno.products_showcase.ui.ShowCaseFragment
import ru.ralveno.stubserver.BankServer
import ru.ralveno.stubserver.Operation
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.timeline.filter.fragment.ChangeFiltersFragment
import ru.ralveno.ui.timeline.presentation.TimelinesFragment
import ru.ralveno.ui.payments.current.mainpayments.PaymentsFragment
import ru.ralveno.ui.widgets.BottomNavigationItem

/**
 * After a password login the main screen opens as the program opens it (MainActivity with the dashboard), and each
 * tab of its bottom bar shows its own fragment in the screen's container; the history tab's list, drawn, narrowed to
 * one product through its filters. Through App's Koin graph, against the bank stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the history list shows its rows below the chart
class MainScreenTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer()

    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Before
    fun setUp() {
        server.start()
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        koin<IAppPochtaRetrofitHolder>().setUrl(server.baseUrl)
    }

    @After
    fun tearDown() {
        server.close()
    }

    companion object {
        /** A test class run earlier in this JVM may leave its App's Koin started. */
        @JvmStatic @BeforeClass
        fun stopLeftoverKoin() = stopKoin()
    }

    private fun idle() = repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

    private fun logIn() = koin<AuthRepository>().let { auth ->
        auth.checkFlowState("mbAuthChat").flatMap {
            auth.startAuthFlow("mbAuthChat", JSONObject().put("login", "demo").put("password", "Passw0rd").put("confirmation", "send"))
        }.blockingGet() as Template
    }

    /** A tap on the view, a moment after the last one (the app's debounced clicks take one a moment). */
    private fun click(v: View) {
        ProcessState.forgetTaps()
        v.performClick()
        idle()
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The part of the view tree that takes a tap on the text shown. */
    private fun tappable(root: View, text: String): View {
        var v: View? = views(root).first { it is TextView && it.text.toString() == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        return v!!
    }

    @Test
    fun historyListDrawnAndNarrowedToAProduct() {
        logIn()
        // the client's operations at the bank: two with the card, one on the current account
        val client = server.state.clients.values.first { it.login == "demo" }.id
        val products = server.state.products.values.filter { it.clientId == client }
        val card = products.first { it.type == "card" }.id
        val account = products.first { it.type == "current" }.id
        val now = System.currentTimeMillis()
        server.state.operations["o1"] = Operation("o1", client, "taxi", card, "Taxi", 45_000, status = "completed", time = now - 60_000L, category = "transport")
        server.state.operations["o2"] = Operation("o2", client, "shop", card, "Grocery", 120_000, status = "completed", time = now - 120_000L, category = "food")
        server.state.operations["o3"] = Operation("o3", client, "salary", account, "Salary", 5_000_000, status = "completed", time = now - 180_000L,
            direction = "credit", category = "transfers")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, DividedProductsFragment::class.java, null)).setup().get()
        idle()
        click(main.findViewById<View>(R.id.navigation_timeline)!!)
        // the rows' titles, each row scrolled to as a user does (the list shows a few rows at once)
        fun titles() = main.findViewById<RecyclerView>(R.id.timelines_recycler)!!.let { list ->
            (0 until list.adapter!!.itemCount).flatMap { i -> list.scrollToPosition(i); idle()
                list.layoutManager!!.findViewByPosition(i)?.let { views(it) }.orEmpty() }
                .filter { it.id == ru.ralveno.timeline.R.id.titleText }.map { (it as TextView).text.toString() } }
        assertEquals(listOf("Taxi", "Grocery", "Salary"), titles())
        // the screen drawn as the device draws it: the list's sticky date header
        val decor = main.window.decorView
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))

        // all filters, the product picker, the card
        click(main.findViewById<View>(ru.ralveno.timeline.R.id.timelines_filters)!!)
        val request = shadowOf(app).nextStartedActivity
        val filters = Robolectric.buildActivity(LeafHolderActivity::class.java, request).setup().get()
        idle()
        click(filters.findViewById<View>(ru.ralveno.timeline.R.id.product_picker)!!)
        val change = filters.supportFragmentManager.fragments.filterIsInstance<ChangeFiltersFragment>().single() // (Glide may add its own)
        val picker = change.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        click(tappable(picker.requireView(), "Debit card"))
        click(picker.requireView().findViewById<View>(ru.ralveno.timeline.R.id.button_done)!!)
        click(filters.findViewById<View>(ru.ralveno.timeline.R.id.button)!!)
        shadowOf(main).receiveResult(request, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)
        idle()
        // the bank's operations with the card
        assertEquals(listOf("Taxi", "Grocery"), titles())
    }

    @Test
    fun passwordLoginOpensTheMainScreenAndEachTabShowsItsFragment() {
        val login = logIn()
        assertEquals("demo", login.user?.login)

        // As the login's end opens it (MainActivity.start): MainActivity on the dashboard.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = MainActivity.createIntent(app, DividedProductsFragment::class.java, null)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()

        fun tab(id: Int) = main.findViewById<BottomNavigationItem>(id)!!
        fun shown(): Fragment {
            val fragment = main.supportFragmentManager.findFragmentById(R.id.X1)
            assertNotNull(fragment)
            assertTrue(fragment!!.isVisible)
            assertSame(main.findViewById<View>(R.id.X1), fragment.requireView().parent)
            return fragment
        }
        assertTrue(shown() is DividedProductsFragment)
        assertTrue(tab(R.id.navigation_dashboard).isSelected)

        val tabs = listOf(
            R.id.navigation_timeline to TimelinesFragment::class.java.name,
            R.id.navigation_payments to PaymentsFragment::class.java.name,
            R.id.navigation_new_products to ShowCaseFragment::class.java.name,
            R.id.navigation_more to "ru.ralveno.more.ui.MoreScreenFragment", // internal to the main module
            R.id.navigation_dashboard to DividedProductsFragment::class.java.name,
        )
        for ((id, fragmentClass) in tabs) {
            tab(id).performClick()
            idle()
            assertEquals(fragmentClass, shown().javaClass.name)
            assertTrue(tab(id).isSelected)
        }
    }
}
