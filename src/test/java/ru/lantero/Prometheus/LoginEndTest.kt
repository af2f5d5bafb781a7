package ru.lantero.Prometheus

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.Shadows.shadowOf
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.lantero.Prometheus.ui.activity.common.deeplink.DeeplinkHandleActivity
import ru.lantero.Prometheus.ui.fragment.screen.account.order.deposit.DepositOrderFragment
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.auth.databinding.FragmentAuthByPasswordBinding
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.profile.databinding.FragmentProfileNewBinding
import ru.ralveno.profile.ui.profile.ProfileFragment
import ru.ralveno.stubserver.BankServer
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.base.fragment.ProgressDialogBlur
import ru.ralveno.ui.lite.show_case.LiteShowCaseFragment
import ru.ralveno.ui.poi.POIFragment

/**
 * The login's end, from the screens the program opens (the manifest's App and launcher, Koin as App starts it, the
 * app pointed at the bank stand-in): the login info kept for the session, a lite client's showcase and its offers, a
 * link that came before the login opened after it.
 */
@RunWith(RobolectricTestRunner::class)
class LoginEndTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer()
    private lateinit var app: Application

    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Before
    fun setUp() {
        server.start()
        app = ApplicationProvider.getApplicationContext()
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

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** The password screen the launcher opens for a device that keeps this login, the password entered. */
    private fun passwordLogin(login: String): Intent? {
        koin<AuthRepository>().clearLogin(login)
        val password = FragmentAuthByPasswordBinding.bind(Launch.top(Launch.toFirstScreen(app)).requireView())
        password.viewInput.setText("Passw0rd")
        password.button2.performClick()
        Launch.idle()
        return nextStarted()
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun loginInfoReachesTheProfileHeader() {
        val main = Launch.start(passwordLogin("demo")!!) as MainActivity
        main.findViewById<View>(R.id.navigation_more)!!.performClick()
        Launch.idle()
        // The more tab's profile cell (the bank's menu names the client) opens the profile
        var cell: View? = views(main.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == "Ivan Petrov" }
        while (cell != null && !cell.hasOnClickListeners()) cell = cell.parent as? View
        cell!!.performClick()
        Launch.idle()
        val profile = Launch.start(nextStarted()!!) as FragmentActivity

        val header = FragmentProfileNewBinding.bind((Launch.top(profile) as ProfileFragment).requireView()).textView1
        assertEquals("Ivan Petrov", header.text.toString()) // from the login info, as the login kept it
    }

    @Test
    fun liteClientLoginEndsOnItsShowcase() {
        val showcase = Launch.start(passwordLogin("lite")!!) as FragmentActivity
        assertTrue(Launch.top(showcase) is LiteShowCaseFragment)
        val shown = Launch.describe(showcase)
        assertTrue(shown, shown.contains("Anna, choose your next product"))
        assertTrue(shown.contains("Savings deposit") && !shown.contains("Debit card")) // the bank's offers, less what she holds

        showcase.onBackPressedDispatcher.onBackPressed() // the showcase's own way on: the main screen
        Launch.idle()
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun liteShowcaseOffersOpenTheirOrders() {
        val showcase = Launch.start(passwordLogin("lite")!!) as FragmentActivity
        fun tapOffer(title: String): Intent? {
            var cell: View? = views(showcase.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == title }
            while (cell != null && !cell.hasOnClickListeners()) cell = cell.parent as? View
            ProcessState.forgetTaps()
            cell!!.performClick()
            Launch.idle()
            return nextStarted()
        }
        // The offers carry what the catalogue's do: the deposit's product code opens the deposit order, the loan its form at the bank
        val order = Launch.start(tapOffer("Savings deposit")!!) as FragmentActivity
        assertTrue(Launch.top(order) is DepositOrderFragment)
        assertTrue(server.log.contains("GET /dbo/depositservice/availableDeposits"))
        assertTrue(tapOffer("Cash loan")!!.getStringExtra("LINK_KEY")!!.endsWith("/application/cash_loan"))
    }

    @Test
    fun linkStoredBeforeLoginOpensAfterIt() {
        // The bank's short link tapped while the app is not running: the link handler keeps it and starts the app
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://short-link.example/dl/map")).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = Robolectric.buildActivity(DeeplinkHandleActivity::class.java, link.setClassName(app, DeeplinkHandleActivity::class.java.name))
        shadowOf(handler.get()).setIsTaskRoot(true)
        handler.setup()
        Launch.idle()
        assertEquals(InitialActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(server.log.none { it.startsWith("GET /dbo/dl/") })

        val main = passwordLogin("demo")!!
        // The dashboard as the main screen opens it, its loads on the real schedulers (the bank answers after it shows)
        RxAndroidPlugins.reset()
        RxJavaPlugins.reset()
        val dashboard = Launch.start(main) as FragmentActivity
        Launch.until("the link opened") { shadowOf(app).peekNextStartedActivity() != null }
        val opened = nextStarted()

        assertTrue(server.log.contains("GET /dbo/dl/map"))
        assertEquals(POIFragment::class.java, opened?.getSerializableExtra("urn:mediarium:shared:extra.fragment_class"))
        // The link's loader, shown while the bank resolved it, closes once its route is opened
        Launch.until("the link's loader closed") { dashboard.supportFragmentManager.fragments.none { it is ProgressDialogBlur } }
    }
}

