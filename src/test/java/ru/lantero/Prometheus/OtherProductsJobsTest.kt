package ru.lantero.Prometheus

import android.app.Activity
import android.app.Application
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import java.util.concurrent.TimeUnit
import ru.lantero.Prometheus.databinding.FragmentGosuslugiInstructionBinding
import ru.lantero.Prometheus.databinding.FragmentTransferPensionStartBinding
import ru.lantero.Prometheus.ui.fragment.screen.chat.gosuslugi.GosuslugiInstructionFragmentView
import ru.ralveno.ui.payments.current.operationweb.OperationWebFragment
import ru.lantero.Prometheus.databinding.PensionTransferForkFragmentBinding
import ru.ralveno.otp.databinding.OtpDialogFragmentBinding
import ru.ralveno.ui.pensiontransfer.firstinfo.FirstInfoFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.card.MaterialCardView
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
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
import org.robolectric.shadows.ShadowLooper
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.data.models.auth.Template
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.fundraise.databinding.FragmentFundraiseBinding
import ru.ralveno.fundraise.databinding.FundraiseFragmentReceiptSelectBinding
import ru.ralveno.presentation.ui.fundraise.main.FundraiseFragment
import ru.ralveno.presentation.ui.select.FundraiseSelectReceiptFragment
import ru.ralveno.poll.presentation.ui.poll.PollAnswerFragment
import ru.ralveno.promocode.databinding.PromocodeFragmentWriteBinding
import ru.ralveno.promocode.presentation.write.WritePromoCodeFragment
import ru.ralveno.pushkin.databinding.FragmentCultureCardApplicationBinding
import ru.ralveno.stubserver.BankServer
import ru.ralveno.stubserver.Operation
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.pensiontransfer.forkscreen.ForkScreenFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.sparewallet1000.landing.SpareWallet1000LandingFragment
import ru.ralveno.ui.sparewallet1000.resolve.ResolveFragment
import ru.ralveno.ui.widgets.PbRatingBar
import ru.ralveno.ui.widgets.textinput.SearchBar
import ru.ralveno.utils.ViewUtils

/**
 * Pension transfer, spare wallet and the smaller products, each opened as the program opens it: App's Koin graph,
 * the screen through Routing (AppRouting) on the current activity, against the bank stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OtherProductsJobsTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer()
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val routing: Routing get() = KoinJavaComponent.get(Routing::class.java)

    companion object {
        @JvmStatic @BeforeClass
        fun stopLeftoverKoin() = stopKoin()
    }

    /** Password login as the password screen does it, the session the app keeps and the bank's settings the start loads; the screens then run on real schedulers. */
    @Before
    fun logIn() {
        server.start()
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        KoinJavaComponent.get<IAppPochtaRetrofitHolder>(IAppPochtaRetrofitHolder::class.java).setUrl(server.baseUrl)
        val auth = KoinJavaComponent.get<AuthRepository>(AuthRepository::class.java)
        val template = auth.checkFlowState("mbAuthChat").flatMap {
            auth.startAuthFlow("mbAuthChat", JSONObject().put("login", "demo").put("password", "Passw0rd").put("confirmation", "send"))
        }.blockingGet() as Template
        // what the session keeps of the login (UserSessionInteractor.onLoginSuccess stores it first)
        KoinJavaComponent.get<UserRepository>(UserRepository::class.java).setLoginInfo(Dbo2LoginInfoModel(template.user, template.fakturaSettings))
        KoinJavaComponent.get<ConfigRepository>(ConfigRepository::class.java).getConfigObservable(true).blockingFirst()
        RxAndroidPlugins.reset()
        RxJavaPlugins.reset()
        // the screen the user is on when a product is opened
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(50)
        }
        throw AssertionError("Timed out waiting for $what; the bank saw ${server.log}")
    }

    /** The activity the Routing member started, created as Android would. */
    private fun started(): FragmentActivity {
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get() as FragmentActivity
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString().map { if (Character.isSpaceChar(it)) ' ' else it }.joinToString(""))
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(activity: Activity) = texts(activity.window.decorView)

    private fun <T : View> View.first(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).first(type) }
        else -> null
    }

    private inline fun <reified T : View> View.first(): T? = first(T::class.java)

    private fun View.byId(id: String): View? = if (this.id > 0 && isShown && runCatching { resources.getResourceEntryName(this.id) }.getOrNull() == id) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).byId(id) } }

    private fun dialogs(fm: androidx.fragment.app.FragmentManager): List<DialogFragment> =
        fm.fragments.filter { it.isAdded }.flatMap { (if (it is DialogFragment) listOf(it) else emptyList()) + dialogs(it.childFragmentManager) }

    /** Debounced clicks take one tap a moment, app-wide (ViewUtils' throttle): the last tap is forgotten first. */
    private fun tap(view: View) {
        ProcessState.forgetTaps()
        view.performClick()
    }

    @Test
    fun pensionTransferFirstStep() {
        routing.pension(false, false)
        val screen = started()
        // no application at the bank yet: the flow starts at the choice between pensioners and others
        waitFor("the first step") { screen.supportFragmentManager.fragments.any { it is ForkScreenFragment && it.isResumed } }
        assertTrue(server.log.contains("GET /dbo/esia/pfr/application/status"))
        tap(PensionTransferForkFragmentBinding.bind(screen.supportFragmentManager.fragments.first { it is ForkScreenFragment }.requireView()).pensButton)
        lateinit var first: FragmentTransferPensionStartBinding
        waitFor("the SNILS step") { FragmentTransferPensionStartBinding.bind(screen.supportFragmentManager.fragments.first { it is FirstInfoFragment && it.isResumed }.requireView()).also { first = it } != null }
        // the client may confirm Gosuslugi through the bank (userInfo): the SNILS entered is checked there
        first.snilsInput.editText.setText("112-233-445 95")
        waitFor("the account checked") { first.actionButton.isEnabled }
        assertTrue(server.log.contains("GET /dbo/esia/account/status"))
    }

    @Test
    fun gosuslugiInstructionOpensTheService() {
        routing.openGosuslugiInstruction()
        val screen = started()
        waitFor("the instruction") { screen.supportFragmentManager.fragments.any { it is GosuslugiInstructionFragmentView && it.isResumed } }
        tap(FragmentGosuslugiInstructionBinding.bind(screen.supportFragmentManager.fragments.first { it is GosuslugiInstructionFragmentView }.requireView()).actionButton)
        // the button leads on to the bank's Gosuslugi service page
        val next = shadowOf(app).nextStartedActivity ?: throw AssertionError("no screen opened")
        assertEquals(OperationWebFragment::class.java, next.getSerializableExtra("urn:mediarium:shared:extra.fragment_class"))
        assertEquals("2483345104", next.getBundleExtra("urn:mediarium:shared:extra.fragment_arguments")!!.getString(OperationWebFragment.ARG_ID))
    }

    @Test
    fun spareWalletConnected() {
        routing.openSpareWallet1000(true, null)
        val screen = started()
        waitFor("the bank's offer") { "A spare wallet of 1000 ₽" in texts(screen) }
        val host = Launch.top(screen)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SpareWallet1000LandingFragment)
        fun view(id: String) = screen.window.decorView.byId(id) ?: throw AssertionError("no view $id")
        tap(screen.window.decorView.first<CheckBox>()!!)
        tap(view("buttonContinue"))
        waitFor("the application sent") { (host.childFragmentManager.primaryNavigationFragment as? ResolveFragment)?.isResumed == true } // its countdown started
        ShadowLooper.idleMainLooper(17, TimeUnit.SECONDS) // its status is asked after a while
        waitFor("the bank's decision") { "The bank approved 1000 ₽" in texts(screen) }
        tap(view("action_button"))
        waitFor("the terms") { "Terms of the card reserve" in texts(screen) }
        tap(view("agreement"))
        tap(view("action_button"))
        lateinit var code: OtpDialogFragmentBinding
        waitFor("the SMS code asked") { dialogs(screen.supportFragmentManager).firstOrNull { it.javaClass.simpleName == "OtpDialogFragment" }
            ?.let { code = OtpDialogFragmentBinding.bind(it.requireView()) } != null }
        code.inputView.editText.setText(server.lastOtp()) // the challenge's mask gives the code's length
        waitFor("the code accepted") { code.btnConfirmOtp.isEnabled }
        tap(code.btnConfirmOtp)
        waitFor("connected") { dialogs(screen.supportFragmentManager).any { "The spare wallet is connected" in texts(it.requireView()) } }
    }

    @Test
    fun depositCalculatorComputesFromTheBankSettings() {
        routing.openDepositOrder()
        val screen = started()
        // "Maximum income" pays the bank's 16% for the default 181 days on the default 300 000: 300000 * 0.16 * 181 / 365
        waitFor("the computed income") { "Maximum income" in texts(screen) }
        val shown = texts(screen)
        val card = shown.lastIndexOf("Maximum income") // the offer's card, below the terms' chip of the same name
        assertEquals("Income", shown[card + 1])
        assertEquals("23 802,73 ₽", shown[card + 2])
    }

    @Test
    fun pollAnswered() {
        routing.openPoll("p1", "c1", "")
        val host = KoinJavaComponent.get<ru.ralveno.ui.routing.ActiveContextHolder>(ru.ralveno.ui.routing.ActiveContextHolder::class.java).getActive() as FragmentActivity
        lateinit var poll: PollAnswerFragment
        waitFor("the poll") {
            poll = host.supportFragmentManager.findFragmentByTag("PollAnswerFragment") as PollAnswerFragment
            poll.requireView().first<PbRatingBar>() != null
        }
        val stars = poll.requireView().first<PbRatingBar>()!!
        tap(stars.getChildAt(4))
        val list = poll.requireView().findViewById<RecyclerView>(R.id.pollRecyclerView)!!
        waitFor("the next question") { list.scrollToPosition(list.adapter!!.itemCount - 1); "Yes" in texts(poll.requireView()) }
        tap(findText(poll.requireView(), "Yes")!!)
        tap(poll.requireView().first<ru.ralveno.ui.widgets.buttons.ButtonView>()!!.first<MaterialCardView>()!!)
        waitFor("the bank's thanks") { poll.childFragmentManager.fragments.any { f -> f.view?.let { "Thank you!" in texts(it) } == true } }
        assertTrue(server.log.contains("POST /dbo/pollservice/api/v2/poll/answers"))
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun promoCodeSent() {
        routing.openPromoCodeInfo()
        val screen = started()
        waitFor("the promo code field") { Launch.top(screen) is WritePromoCodeFragment }
        val field = Launch.top(screen) as WritePromoCodeFragment
        // as the product screens that hold the field do: the product the bank's promo codes are shown for
        field.setProductKey("SAVE")
        val binding = PromocodeFragmentWriteBinding.bind(field.requireView())
        waitFor("the field offered") { binding.contentLayout.visibility == View.VISIBLE }
        binding.inputField.setText("welcome500")
        tap(binding.submitButton)
        waitFor("the code applied") { binding.messageText.visibility == View.VISIBLE }
        assertTrue(!binding.inputField.isEnabled)
        assertTrue(server.log.contains("POST /dbo/referalservice/api/promocode/app"))
    }

    @Test
    fun searchAnswered() {
        routing.openSearch()
        val screen = started()
        waitFor("the search screen") { screen.window.decorView.first<SearchBar>() != null }
        screen.window.decorView.first<SearchBar>()!!.searchBarLayoutBinding!!.inputField.setText("trans")
        // the frequent sections show all at once; the bank's answer keeps only the matching one
        waitFor("the answer") { "Pension transfer" in texts(screen) && "Spare wallet" !in texts(screen) }
        assertTrue(server.log.contains("GET /dbo/crosssearchservice/keyword"))
    }

    /** More tab → culture card → Get the card: no order at the bank yet, the client's data complete, the form opens with them. */
    private fun cultureCardForm(): Pair<FragmentActivity, FragmentCultureCardApplicationBinding> {
        routing.openCultureCard()
        val screen = started()
        waitFor("the promo") { "Get the card" in texts(screen) }
        tap(findText(screen.window.decorView, "Get the card")!!)
        waitFor("the application") { shadowOf(app).peekNextStartedActivity() != null }
        val application = started()
        lateinit var form: FragmentCultureCardApplicationBinding
        waitFor("the form filled") { FragmentCultureCardApplicationBinding.bind(Launch.top(application).requireView()).also { form = it }.surnameInput.editText.text.isNotEmpty() }
        assertTrue(server.log.containsAll(listOf("GET /dbo/cultureservice/api/v1/card", "GET /dbo/clientservice/client/docShortInfo")))
        return application to form
    }

    @Test
    fun cultureCardOrderedWithItsSmsCode() {
        val (application, form) = cultureCardForm()
        assertEquals("Petrov", form.surnameInput.editText.text.toString())
        form.cardInput.setText("112-233-445 95") // the SNILS the bank lacks, as its step gives it
        tap(form.submitButton)
        lateinit var code: OtpDialogFragmentBinding
        waitFor("the SMS code asked") { dialogs(application.supportFragmentManager).firstOrNull { it.javaClass.simpleName == "OtpDialogFragment" }
            ?.let { code = OtpDialogFragmentBinding.bind(it.requireView()) } != null }
        code.inputView.editText.setText(server.lastOtp())
        waitFor("the code accepted") { code.btnConfirmOtp.isEnabled }
        tap(code.btnConfirmOtp)
        waitFor("the card's status") { shadowOf(app).peekNextStartedActivity() != null }
        val status = started()
        waitFor("the bank's answer") { "Culture card issued" in texts(status) }
    }

    @Test
    fun cultureCardInvalidSnilsRefusedOnTheForm() {
        val (_, form) = cultureCardForm()
        form.cardInput.setText("112-233-445 96")
        tap(form.submitButton)
        waitFor("the field's error") { "This SNILS is not valid" in texts(form.cardInput) }
        assertTrue(server.log.none { it.startsWith("POST /dbo/cultureservice") })
    }

    @Test
    fun fundraiseTypeTabTouched() {
        routing.openFundraises()
        val screen = started()
        waitFor("the fundraise screen") { screen.supportFragmentManager.fragments.any { it is FundraiseFragment && it.isResumed } }
        val fundraise = FragmentFundraiseBinding.bind(screen.supportFragmentManager.fragments.first { it is FundraiseFragment }.requireView())
        // a finger on the "Fundraise" tab, through the window: the type changes and the sum field shows
        val tab = (fundraise.tabLayout.getChildAt(0) as ViewGroup).getChildAt(1)
        val at = IntArray(2).also { tab.getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + tab.width / 2f, at[1] + tab.height / 2f, 0)) }
        waitFor("the sum field") { fundraise.amountInput.isShown }
    }

    @Test
    fun fundraiseReceiptsAddOpensTheReceiptSelector() {
        // a purchase the client made today: the bank lists it among the debits to split
        server.state.operations["op1"] = Operation("op1", server.state.clients.values.first { it.login == "demo" }.id, null, title = "Coffee House", amount = 35_000, status = "completed")
        routing.openFundraises()
        val screen = started()
        waitFor("the fundraise screen") { screen.supportFragmentManager.fragments.any { it is FundraiseFragment && it.isResumed } }
        val fundraise = FragmentFundraiseBinding.bind(screen.supportFragmentManager.fragments.first { it is FundraiseFragment }.requireView())
        // the receipt division's block: a finger on its "Добавить" row, through the window
        waitFor("the receipts block") { "Добавить" in texts(fundraise.secondList.getChildAt(0)) }
        val add = fundraise.secondList.getChildAt(0)
        val at = IntArray(2).also { add.getLocationInWindow(it) }
        ProcessState.forgetTaps()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + add.width / 2f, at[1] + add.height / 2f, 0)) }
        waitFor("a screen started") { shadowOf(app).peekNextStartedActivity() != null }
        val picker = started()
        // the receipt selector, listing that purchase
        waitFor("the bank's receipt") { picker.supportFragmentManager.fragments.filterIsInstance<FundraiseSelectReceiptFragment>()
            .any { "Coffee House" in texts(FundraiseFragmentReceiptSelectBinding.bind(it.requireView()).receiptsList) } }
    }
}
