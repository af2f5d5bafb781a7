package ru.lantero.Prometheus

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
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
import org.robolectric.Shadows.shadowOf
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.data.models.auth.Template
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.example.ui.DividedProductsFragment
import ru.ralveno.products_showcase.ui.ShowCaseFragment
import ru.ralveno.stubserver.BankServer
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.timeline.presentation.TimelinesFragment
import ru.ralveno.ui.payments.current.mainpayments.PaymentsFragment
import ru.ralveno.ui.widgets.BottomNavigationItem

/**
 * After a password login the main screen opens as the program opens it (MainActivity with the dashboard), and each
 * tab of its bottom bar shows its own fragment in the screen's container. Through App's Koin graph, against the
 * bank stand-in.
 */
@RunWith(RobolectricTestRunner::class)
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

    @Test
    fun passwordLoginOpensTheMainScreenAndEachTabShowsItsFragment() {
        val auth = koin<AuthRepository>()
        val login = auth.checkFlowState("mbAuthChat").flatMap {
            auth.startAuthFlow("mbAuthChat", JSONObject().put("login", "demo").put("password", "Passw0rd").put("confirmation", "send"))
        }.blockingGet() as Template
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
