package ru.lantero.Prometheus

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import java.security.Security
import androidx.test.core.app.ApplicationProvider
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog
import ru.lantero.Prometheus.databinding.ScreenOnboardingBinding
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.lantero.Prometheus.ui.activity.common.ExternalIntentInitialActivity
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.lantero.Prometheus.ui.activity.common.deeplink.DeeplinkHandleActivity
import ru.lantero.Prometheus.ui.fragment.screen.authentication.LockScreenFragment
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.auth.databinding.FragmentAuthByPasswordBinding
import ru.ralveno.auth.databinding.FragmentAuthChatBinding
import ru.ralveno.data.models.chat.message.Action
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.stubserver.BankServer
import ru.ralveno.stubserver.announceUpdate
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.auth.bypassword.AuthByPasswordFragment
import ru.ralveno.ui.auth.chat.AuthChatFragment
import ru.ralveno.ui.onboarding.OnboardingFragment
import ru.ralveno.ui.poi.POIFragment
import ru.ralveno.ui.widgets.keyboard.NumericKeyboardButton

/**
 * The start, login, registration, lock screen, links and in-app update, each from the screen the program opens for
 * it: the manifest's App and launcher, Koin as App starts it, the app pointed at the bank stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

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

    @Test
    fun startReachesFirstScreen() {
        val first = Launch.toFirstScreen(app)

        assertTrue(Launch.top(first) is OnboardingFragment)
        assertTrue(server.log.contains("GET /dbo/settings")) // the configuration from the bank
    }

    @Test
    fun passwordLoginWrongOnceReachesMainActivity() {
        koin<AuthRepository>().clearLogin("demo") // the login this device keeps from the client's registration
        val screen = Launch.toFirstScreen(app)
        val fragment = Launch.top(screen) as AuthByPasswordFragment
        val password = FragmentAuthByPasswordBinding.bind(fragment.requireView())

        password.viewInput.setText("Wrong0ne")
        Launch.touch(screen, password.button2) // enter, as a finger finds it
        val error = Launch.dialog(fragment.childFragmentManager)!!
        assertEquals("Wrong login or password, attempts left: 4", error.messageText.text.toString())
        assertNull(nextStarted())

        error.retryButton.performClick()
        password.viewInput.setText("Passw0rd")
        Launch.touch(screen, password.button2)
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun passwordLoginFailingAfterTheBankAcceptsKeepsItsMessage() {
        koin<AuthRepository>().clearLogin("demo")
        val password = FragmentAuthByPasswordBinding.bind(Launch.top(Launch.toFirstScreen(app)).requireView())
        Security.removeProvider("AndroidKeyStore") // the device key the app signs with can't be made (the next start installs it again)

        password.viewInput.setText("Passw0rd")
        password.button2.performClick()
        Launch.idle()

        assertTrue(server.log.contains("PUT /dbo/registrationService/mbAuthChat/password"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // the presenter's message, not closed with the progress
        assertNull(nextStarted())
    }

    @Test
    fun chatBotRegistration() {
        val onboarding = Launch.toFirstScreen(app)
        ScreenOnboardingBinding.bind(Launch.top(onboarding).requireView()).button.performClick() // continue
        Launch.idle()
        val screen = Launch.start(nextStarted()!!) as androidx.fragment.app.FragmentActivity
        val fragment = Launch.top(screen) as AuthChatFragment
        val chat = FragmentAuthChatBinding.bind(fragment.requireView())
        val user = chat.viewUserAction
        fun answer(text: String) {
            user.inputView.messageInput.setText(text)
            ProcessState.forgetTaps()
            Launch.touch(screen, user.inputView.findViewById<View>(ru.ralveno.auth.R.id.z)!!) // send
        }
        fun shown(): List<String> = chat.viewMessagesList.let { list -> // the chat's rows, scrolled through
            (0 until list.adapter!!.itemCount).flatMap { i ->
                list.scrollToPosition(i)
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
                list.layout(0, 0, list.measuredWidth, list.measuredHeight)
                list.findViewHolderForAdapterPosition(i)?.itemView?.let { shownTexts(it) } ?: emptyList()
            }
        }

        answer("+7 (999) 555-12-34")
        answer(if (server.lastOtp() == "0000") "1111" else "0000") // a wrong code: the bank's refusal in the chat
        assertTrue(shown().toString(), "Wrong code, attempts left: 2" in shown())
        answer(server.lastOtp()!!)
        answer("ab") // too short a login
        assertTrue(shown().toString(), "At least 4 characters" in shown())
        answer("newbie")
        answer("Secret123")
        listOf("5927", "5928", "5927").forEach { pin -> pin.forEach { user.binding.viewPin.appendDigit(it.toString()) } } // the PIN, a mistyped repeat (the dots clear), its repeat
        Launch.idle()
        val bot = fragment.getSteps().filterNotNull().flatMap { it.messages }
        assertTrue(bot.any { it.message == "Choose a four-digit PIN to enter the app" })
        repeat(2) { // the fingerprint step (Robolectric's device reports one): its first button, then the way on
            val (position, goOn) = fragment.getSteps().withIndex().firstNotNullOf { (i, step) ->
                step?.messages?.flatMap { it.messageActions }?.firstOrNull { it.getAction() == Action.BUTTON_CLICK }?.let { i to it }
            }
            fragment.onItemAction(goOn, position)
            Launch.idle()
        }

        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
        val client = server.state.clients.values.single { it.login == "newbie" }
        assertEquals("5927", client.pin)
        assertEquals(client.id, server.state.devices[koin<AuthRepository>().getLockToken()]) // the lock screen's token
    }

    @Test
    fun pinUnlockWrongOnce() {
        // A device the seeded client registered: its uid with the bank, the PIN and login kept by the app
        server.state.devices["device-1"] = server.state.clients.values.first().id
        koin<AuthRepository>().run { saveUserUid("device-1"); savePin("1234"); clearLogin("demo") }
        val screen = Launch.toFirstScreen(app)
        val fragment = Launch.top(screen) as LockScreenFragment
        fun type(pin: String) = pin.forEach { digit -> Launch.touch(screen, keys(fragment.requireView()).single { it.text == digit.toString() }) }

        type("1111")
        val error = Launch.dialog(fragment.childFragmentManager)!!
        assertEquals("Wrong PIN, attempts left: 2", error.messageText.text.toString())
        assertNull(nextStarted())

        error.retryButton.performClick()
        Launch.idle()
        type("1234")
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
    }

    private fun shownTexts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is android.widget.TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun keys(v: View): List<NumericKeyboardButton> = when (v) {
        is NumericKeyboardButton -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { keys(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun linkOpenedAfterLogin() {
        koin<AuthRepository>().clearLogin("demo")
        val password = FragmentAuthByPasswordBinding.bind(Launch.top(Launch.toFirstScreen(app)).requireView())
        password.viewInput.setText("Passw0rd")
        password.button2.performClick()
        Launch.idle()
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)

        // The bank's short link, tapped while the app runs; the screen's loader needs the real schedulers
        RxAndroidPlugins.reset()
        RxJavaPlugins.reset()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://short-link.example/dl/map")).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(DeeplinkHandleActivity::class.java.name, handler)
        val controller = Robolectric.buildActivity(DeeplinkHandleActivity::class.java, link.setClassName(app, handler))
        shadowOf(controller.get()).setIsTaskRoot(false)
        controller.setup()
        Launch.until("the link handled") { controller.get().isFinishing }
        controller.pause().stop().destroy()

        assertTrue(server.log.contains("GET /dbo/dl/map"))
        val opened = nextStarted()!!
        assertEquals(POIFragment::class.java, opened.getSerializableExtra("urn:mediarium:shared:extra.fragment_class"))
    }

    @Test
    fun qrLinkHandsOnToTheStartAndCloses() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://qr.jalnovio.ru/pay?sum=100")).addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(ExternalIntentInitialActivity::class.java.name, handler)
        val entry = Robolectric.buildActivity(ExternalIntentInitialActivity::class.java, link.setClassName(app, handler)).setup().get()

        assertEquals(InitialActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(entry.isFinishing) // no empty screen left under the start
    }

    @Test
    fun updateAnnouncedByTheBankOpensFromOnboarding() {
        announceUpdate(server.state, version = "99.0", hard = true)
        Launch.toFirstScreen(app)

        val update = Launch.start(nextStarted()!!) as androidx.fragment.app.FragmentActivity
        assertEquals("ru.ralveno.update_app.ui.screen.AppUpdateScreenFragment", Launch.top(update).javaClass.name) // internal to the main module
        assertTrue(Launch.describe(update).contains("Version 99.0 is out"))
        assertTrue((update as androidx.appcompat.app.AppCompatActivity).supportActionBar?.isShowing == false) // its own top: the host's bar hidden, as Routing opens it

        // Update: the package is asked of the system's download manager from the bank's link for that version
        ru.ralveno.update_app.databinding.FragmentAppUpdateScreenBinding.bind(Launch.top(update).requireView()).actionButton.performClick()
        Launch.idle()
        val downloads = shadowOf(app.getSystemService(android.app.DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        assertEquals("${server.baseUrl}appUpdate/android/99.0.apk", shadowOf(downloads.getRequest(0)).uri.toString())
    }

    @Test
    fun pinChangedFromTheSecurityList() {
        server.state.devices["device-1"] = server.state.clients.values.first().id
        koin<AuthRepository>().run { saveUserUid("device-1"); savePin("1234"); clearLogin("demo") }
        type(Launch.top(Launch.toFirstScreen(app)).requireView(), "1234") // the lock screen
        val main = Launch.start(nextStarted()!!) as MainActivity
        main.findViewById<View>(R.id.navigation_more)!!.performClick()
        Launch.idle()
        fun tapText(root: View, text: String) {
            var cell: View? = texts(root).first { it.text.toString() == text && it.isShown }
            while (cell != null && !cell.hasOnClickListeners()) cell = cell.parent as? View
            ru.ralveno.test_utils.ProcessState.forgetTaps()
            cell!!.performClick()
            Launch.idle()
        }
        tapText(main.window.decorView, "Security")
        val security = Launch.start(nextStarted()!!)
        tapText(security.window.decorView, "Change PIN") // offered on a device that keeps a PIN
        val current = Launch.start(nextStarted()!!)
        type(current.window.decorView, "9999") // a wrong one first: the bank's reason shows and the PIN is asked again
        assertTrue(shownTexts(current.window.decorView).contains("Wrong PIN, attempts left: 2"))
        type(current.window.decorView, "1234") // the bank checks it
        val next = Launch.start(nextStarted()!!)
        type(next.window.decorView, "5555") // too simple: refused in words, and deleted
        assertTrue(shownTexts(next.window.decorView).contains("Код не подходит"))
        repeat(4) { press(next.findViewById(R.id.key_button_12)!!) }
        type(next.window.decorView, "5927")
        type(next.window.decorView, "5927") // and its repeat
        assertEquals("5927", server.state.clients.values.first().pin)
    }

    /** The texts under the view, each list's rows laid out one at a time as scrolling shows them. */
    private fun texts(v: View): Sequence<android.widget.TextView> = when (v) {
        is android.widget.TextView -> sequenceOf(v)
        is androidx.recyclerview.widget.RecyclerView -> (0 until (v.adapter?.itemCount ?: 0)).asSequence().flatMap { i ->
            v.scrollToPosition(i)
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            v.layout(0, 0, 1080, 1920)
            v.findViewHolderForAdapterPosition(i)?.itemView?.let { texts(it) }.orEmpty()
        }
        is ViewGroup -> (0 until v.childCount).asSequence().flatMap { texts(v.getChildAt(it)) }
        else -> emptySequence()
    }

    /** Digits typed on the numeric keyboard under the view, as touches. */
    private fun type(root: View, digits: String) {
        digits.forEach { digit -> press(keys(root).single { it.text == digit.toString() }) }
        Launch.idle()
    }

    private fun press(key: View) {
        val t = SystemClock.uptimeMillis()
        key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }
}
