package ru.lantero.Prometheus

import android.app.Activity
import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.auth.databinding.FragmentAuthByPasswordBinding
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.stubserver.BankServer
import ru.ralveno.test_utils.ProcessState

/**
 * Starts the program under Robolectric as the host and the user would: the bank stand-in in-process, the app pointed
 * at it through its own base-URL setting, the Application that the manifest names, then the manifest's launcher and
 * what follows it: the services dialog, the location prompt, the first screen (password login, as the seeded client
 * has used the app on this device), the password, MainActivity on the app's own schedulers with the client's products
 * on its dashboard. Prints each screen. Run on its own:
 * mvn -B test -Dtest=ProgramStart
 */
@RunWith(RobolectricTestRunner::class)
class ProgramStart {

    @get:Rule val processState = ProcessState()

    private val server = BankServer()

    @After
    fun stopApp() {
        server.close()
    }

    @Test
    fun start() {
        server.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("ProgramStart: application ${app.javaClass.name}, bank stand-in at ${server.baseUrl}")
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        KoinJavaComponent.get<IAppPochtaRetrofitHolder>(IAppPochtaRetrofitHolder::class.java).setUrl(server.baseUrl)
        // The device keeps the seeded client's login from an earlier session (as the registration leaves it)
        val client = server.state.clients.values.first()
        KoinJavaComponent.get<AuthRepository>(AuthRepository::class.java).clearLogin(client.login)

        val first = Launch.toFirstScreen(app) { println("ProgramStart: $it") }
        val password = FragmentAuthByPasswordBinding.bind(Launch.top(first).requireView())
        password.viewInput.setText(client.password)
        password.button2.performClick()
        Launch.idle()

        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main?.component?.className)
        println("ProgramStart: login accepted (${server.log.filter { "registrationService" in it }}), ${main.component!!.className} started")
        // From here the app's own schedulers, as on a device: on one thread the dashboard's answer comes inside the
        // dispatch of its refresh, where LiveData replaces it with the next state before the screen sees it (no rows).
        RxAndroidPlugins.reset()
        RxJavaPlugins.reset()
        val shown = try {
            val screen = Launch.start(main)
            runCatching { Launch.until("the dashboard's products") { "Debit card" in scrolled(screen) } }
            scrolled(screen)
        } catch (e: Exception) {
            "MainActivity could not be created: $e"
        }
        println("ProgramStart: $shown")
        assertTrue(shown, "Current account" in shown && "Debit card" in shown) // the client's products on the dashboard
    }

    /** The screen's texts, its dashboard list scrolled through as a user does (the list lays out only the rows that fit). */
    private fun scrolled(screen: Activity): String {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView) ?: return Launch.describe(screen)
        return (listOf(Launch.describe(screen)) + (0 until (list.adapter?.itemCount ?: 0)).map {
            list.scrollToPosition(it)
            ShadowLooper.idleMainLooper()
            Launch.describe(screen)
        }).flatMap { it.lines() }.distinct().joinToString("\n")
    }
}
