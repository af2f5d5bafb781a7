package ru.lantero.Prometheus

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.data.repositories.AuthRepository
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import ru.lantero.Prometheus.ui.fragment.screen.account.verification.StandaloneOtpFragment
import ru.ralveno.calculate.ui.deposit.detail.detail_with_calc.DepositDetailWithCalcFragment
import ru.ralveno.data.models.auth.Template
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.deposit_calc.databinding.FragmentDetailedDepositWithCalcBinding
import ru.ralveno.otp.databinding.OtpDialogFragmentBinding
import ru.ralveno.example.ui.DividedProductsFragment
import ru.ralveno.promocode.databinding.PromocodeFragmentWriteBinding
import ru.ralveno.promocode.presentation.write.WritePromoCodeFragment
import ru.ralveno.stubserver.BankServer
import ru.ralveno.test_utils.ProcessState

/**
 * From the main screen after a password login, through the more tab's menu as the bank gives it: the ATMs and
 * offices around the map's centre, the deposit calculator computing from the bank's settings with a promo code
 * the bank accepts, its deposit then opened with the bank's SMS code, the self-employed registration and an account
 * statement, the bank contacted (its number dialed, its links opened). Through App's Koin graph, against the bank stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MoreTabProductsTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer()
    private val app: Application = ApplicationProvider.getApplicationContext()

    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Before
    fun setUp() {
        server.start()
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        koin<IAppPochtaRetrofitHolder>().setUrl(server.baseUrl)
        koin<ConfigRepository>().getConfigObservable(true).blockingFirst() // the bank's settings, as the start loads them
        val auth = koin<AuthRepository>()
        val template = auth.checkFlowState("mbAuthChat").flatMap {
            auth.startAuthFlow("mbAuthChat", JSONObject().put("login", "demo").put("password", "Passw0rd").put("confirmation", "send"))
        }.blockingGet() as Template
        koin<UserRepository>().setLoginInfo(Dbo2LoginInfoModel(template.user, template.fakturaSettings)) // what the login's end keeps (a Full client)
    }

    @After
    fun tearDown() {
        server.close()
    }

    companion object {
        @JvmStatic @BeforeClass
        fun stopLeftoverKoin() = stopKoin()
    }

    /** Runs the main looper as time passes (the app takes no two taps within 500 ms). */
    private fun idle() = repeat(12) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(10) }

    private fun views(v: View): Sequence<View> =
        sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    private fun texts(a: Activity) = views(a.window.decorView).filter { it.isShown }.filterIsInstance<TextView>()
        .map { t -> t.text.toString().map { if (Character.isSpaceChar(it)) ' ' else it }.joinToString("") }.toList()

    /** The main screen as the login's end opens it, on its more tab. */
    private fun moreTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, DividedProductsFragment::class.java, null)).setup().get()
        idle()
        main.findViewById<View>(R.id.navigation_more)!!.performClick()
        idle()
        return main
    }

    /** Taps the more menu's row with this title. */
    private fun menu(main: MainActivity, title: String) {
        val list = views(main.window.decorView).filterIsInstance<RecyclerView>().first { it.id == ru.ralveno.more.R.id.moreRecycler }
        val row = (0 until list.adapter!!.itemCount).firstNotNullOf { i ->
            list.scrollToPosition(i)
            idle()
            list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { v -> views(v).any { it is TextView && it.text.toString() == title } }
        }
        row.performClick()
        idle()
    }

    /** The activity the app asked the system for, created as Android would. */
    private fun next(): FragmentActivity {
        val intent = shadowOf(app).nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        return (Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get() as FragmentActivity).also { idle() }
    }

    private fun promoCode(fm: FragmentManager): WritePromoCodeFragment? = fm.fragments.firstNotNullOfOrNull { f: Fragment ->
        f as? WritePromoCodeFragment ?: if (f.isAdded) promoCode(f.childFragmentManager) else null
    }

    private fun click(screen: View, id: String) {
        ProcessState.forgetTaps()
        screen.findViewById<View>(app.resources.getIdentifier(id, "id", app.packageName))!!.performClick()
        idle()
    }

    private fun tapText(root: View, text: String) {
        val list = views(root).filterIsInstance<RecyclerView>().toList()
        list.forEach { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); it.layout(0, 0, 1080, 1920) }
        var cell: View? = views(root).filterIsInstance<TextView>().first { it.text.toString() == text }
        while (cell != null && !cell.hasOnClickListeners()) cell = cell.parent as? View
        ProcessState.forgetTaps()
        cell!!.performClick()
        idle()
    }

    @Test
    fun selfEmployedRegisteredFromTheMoreTab() {
        val main = moreTab()
        menu(main, "Self-employed") // not registered yet: the bank's menu offers the registration
        val entry = next()
        fun step() = entry.supportFragmentManager.fragments.single { it.view != null }.childFragmentManager.fragments.last { it.view != null }.requireView() // (Glide's have none)
        click(step(), "q0") // the client's data and INN as the tax service knows them: on
        click(step(), "secondContainer")
        tapText(step(), "Tutoring")
        click(step(), "l0")
        click(step(), "container")
        tapText(step(), "Moscow")
        click(step(), "l0")
        click(step(), "button")
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "Продолжить") // send the application to the tax service
        assertTrue(server.log.contains("POST /dbo/selfemployedservice/finishRegistration"))

        // Back on the more tab, its menu asked again: the account, whose profile shows the registration
        main.findViewById<View>(R.id.navigation_dashboard)!!.performClick()
        idle()
        ProcessState.forgetTaps()
        main.findViewById<View>(R.id.navigation_more)!!.performClick()
        idle()
        menu(main, "Self-employed")
        val account = next()
        tapText(account.window.decorView, "Профиль")
        assertTrue(texts(account).toString(), texts(account).containsAll(listOf("Tutoring", "Moscow", "779990001122")))
    }

    @Test
    fun accountStatementOrderedShowsTheBanksResult() {
        server.state.profiles[server.state.clients.values.first().id] = mutableMapOf("email" to "ivan@example.org", "emailConfirmed" to true)
        val main = moreTab()
        menu(main, "Statements and certificates")
        val form = next() // the bank's first period for the first product, sent to the client's confirmed e-mail
        click(form.window.decorView, "submit_button")
        val result = texts(next())
        assertTrue(result.toString(), result.containsAll(listOf("Account statement ordered")))
        assertTrue(result.toString(), result.any { it.endsWith("We will send it to ivan@example.org") })
    }

    @Test
    fun atmMapAndDepositCalculatorFromTheMoreTab() {
        val main = moreTab()

        menu(main, "ATMs and offices")
        val map = next()
        map.findViewById<View>(R.id.first_button)!!.performClick() // zoom in: the points around the centre are asked for
        idle()
        val points = views(map.window.decorView).filterIsInstance<RecyclerView>().first { it.id == R.id.list_view }
        assertEquals(4, points.adapter!!.itemCount) // the four Moscow points within the radius
        assertTrue(server.log.contains("GET /dbo/geoservice/v2/poi/search"))

        ProcessState.forgetTaps()
        menu(main, "Deposit calculator")
        val calculator = next()
        // The bank's 14% for 91 days on the default 300 000: 300000 * (1 + 0.14 * 91 / 365)
        assertTrue(texts(calculator).contains("310 471,23 ₽"))
        val promo = PromocodeFragmentWriteBinding.bind(promoCode(calculator.supportFragmentManager)!!.requireView())
        promo.inputField.setText("WELCOME500")
        idle()
        promo.submitButton.performClick()
        idle()
        assertTrue(server.log.contains("POST /dbo/referalservice/api/promocode/app"))
        assertTrue(promo.messageText.isShown) // the code applied

        // Open: the agreement accepted, the order confirmed by the bank's SMS code opens the deposit
        val detail = FragmentDetailedDepositWithCalcBinding.bind(found(calculator.supportFragmentManager) { it is DepositDetailWithCalcFragment }!!.requireView())
        ProcessState.forgetTaps()
        detail.firstCheckbox.checkBox.performClick()
        views(detail.button).first { it is MaterialCardView }.performClick()
        idle()
        val code = OtpDialogFragmentBinding.bind(found(calculator.supportFragmentManager) { it is StandaloneOtpFragment }!!.requireView())
        code.inputView.editText.setText(server.lastOtp())
        code.btnConfirmOtp.performClick()
        idle()
        val result = found(calculator.supportFragmentManager) { it.javaClass.simpleName == "CustomDialogEnd" }!!.requireView()
        assertTrue(views(result).any { it is TextView && it.text.toString() == "Deposit opened" })
        assertEquals(2, server.state.productsOf(server.state.clients.values.first().id).count { it.type == "deposit" })
    }

    @Test
    fun bankContactedFromTheMoreTab() {
        val main = moreTab()
        menu(main, "Contact the bank")
        val contacts = next()
        tapText(contacts.window.decorView, "+7 000 555-01-00") // the call row dials the bank's number
        assertEquals("android.intent.action.DIAL tel:+7 000 555-01-00", shadowOf(app).nextStartedActivity.run { "$action $dataString" })
        contacts.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.view.performClick() // Написать: the bank's links
        tapText(contacts.window.decorView, "ВКонтакте")
        assertEquals("https://vk.com/bank_example", shadowOf(app).nextStartedActivity.dataString)
    }

    private fun found(fm: FragmentManager, pick: (Fragment) -> Boolean): Fragment? =
        fm.fragments.firstNotNullOfOrNull { f -> f.takeIf(pick) ?: if (f.isAdded) found(f.childFragmentManager, pick) else null }
}
