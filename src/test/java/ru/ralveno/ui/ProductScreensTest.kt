package ru.ralveno.ui

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.json.JSONObject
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
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.data.api.FundraiseApiService
import ru.ralveno.data.model.FundraiseRequestModel
import ru.ralveno.data.model.OrderRequestModel
import ru.ralveno.data.model.OrderType
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.card.CardState
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.ui.DividedProductsFragment
import ru.ralveno.products_showcase.ui.ShowCaseFragment
import ru.ralveno.stubserver.BankServer
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.ui.base.activity.LeafHolderActivity

/**
 * The dashboard and the product screens, each opened as the program opens it (the first tab's fragment, the detail
 * screen and the product screens through Routing from App's Koin graph), against the bank stand-in. The app's own
 * Rx schedulers run (its LiveData states follow one another as on a device), so each step waits for the bank.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class ProductScreensTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer()

    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    @Before
    fun setUp() {
        server.start()
        koin<IAppPochtaRetrofitHolder>().setUrl(server.baseUrl)
        val auth = koin<AuthRepository>()
        onTestThread {
            koin<ConfigRepository>().getConfigObservable(true).blockingFirst() // the bank's settings, as the start loads them
            auth.checkFlowState("mbAuthChat").blockingGet()
            auth.startAuthFlow("mbAuthChat", JSONObject().put("login", "demo").put("password", "Passw0rd").put("confirmation", "send")).blockingGet()
        }
    }

    /** A blocking read of what the app observes on its main thread, which is the test's thread. */
    private fun <T> onTestThread(block: () -> T): T {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        try { return block() } finally { RxAndroidPlugins.reset() }
    }

    @After
    fun tearDown() {
        server.close()
    }

    companion object {
        @JvmStatic @BeforeClass
        fun stopLeftoverKoin() = stopKoin()
    }

    private fun idle() = repeat(8) { ShadowLooper.idleMainLooper(); Thread.sleep(100) }

    /** A screen as LeafHolderActivity's IntentBuilder hosts it. */
    private fun open(fragment: Class<out Fragment>, args: Bundle?): Activity {
        val intent = LeafHolderActivity.IntentBuilder(ApplicationProvider.getApplicationContext()).build(fragment, args)
        return Robolectric.buildActivity(LeafHolderActivity::class.java, intent).setup().get().also { idle() }
    }

    /** A product's detail once its card pager stands on that product (the products load on the app's schedulers). */
    private fun detail(key: AccountKey): Activity = open(ru.ralveno.ui.detailed.ContractDetailedFragment::class.java,
        ru.ralveno.ui.detailed.ContractDetailedFragment.createArguments(key)).also { a ->
        val pager = a.findViewById<ViewPager2>(ru.ralveno.products.R.id.pager)!!
        repeat(30) {
            val shown = (pager.adapter as ru.ralveno.ui.detailed.cards.CardsAdapter).items.getOrNull(pager.currentItem)
            if ((shown?.container as? BaseContractContainer<*>)?.accountKey == key) return@also
            idle()
        }
    }

    /** The activity the app started last (a Routing member), created. */
    private fun next(): Activity {
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(clazz, intent).setup().get().also { idle() }
    }

    /** The texts shown, each list scrolled through row by row as a user would (pagers stay on their page). */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
        if (v is RecyclerView && v.parent !is ViewPager2) (0 until (v.adapter?.itemCount ?: 0)).forEach { i ->
            v.scrollToPosition(i)
            v.measure(View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY))
            v.layout(v.left, v.top, v.right, v.bottom)
            v.findViewHolderForAdapterPosition(i)?.itemView?.let { texts(it, out) }
        } else if (v is ViewGroup) (0 until v.childCount).forEach { texts(v.getChildAt(it), out) }
        return out
    }

    private fun Activity.texts() = texts(window.decorView)

    private fun dashboard(): Dbo2DashboardModel = onTestThread { koin<ContractsRepository>().observeDeposits(true).blockingFirst() }

    private fun container(type: String, pick: (Dbo2DashboardModel) -> AccountKey): BaseContractContainer<*> {
        val key = pick(dashboard())
        return koin<ContractsRepository>().getContainer(key) ?: error("no $type container")
    }

    @Test
    fun dashboardShowsTheProductsTotalAndBanners() {
        // two fundraises the client created at the bank (as the fundraise screen sends them)
        val fundraises = koin<FundraiseApiService>()
        listOf("Birthday gift", "Pizza night").forEach { name ->
            onTestThread { fundraises.createFundraise(FundraiseRequestModel("1200", name, listOf(OrderRequestModel("Anna", "1200", "0", "+79990003344", OrderType.INNER)))).blockingFirst() }
        }
        val screen = open(DividedProductsFragment::class.java, DividedProductsFragment.createFromMainBundle())
        val shown = screen.texts()
        // the fundraises and the block of the client's coming event orders
        listOf("Birthday gift", "Pizza night").forEach { assertTrue("$it in $shown", it in shown) }
        assertTrue(shown.toString(), shown.any { "My tickets" in it })
        // Current account 25 000, card 150 000, deposit 500 000: the total of what the client holds, and each product
        assertTrue(shown.toString(), shown.any { it.replace('\u00a0', ' ').startsWith("675 000") })
        listOf("Accounts and cards", "Debit card", "Cash loan", "Savings deposit", "Credit card").forEach {
            assertTrue("$it in $shown", it in shown)
        }
        assertTrue(server.log.contains("GET /dbo/dashboardservice/v2/applications"))

        // A group's header folds its group at the first tap and opens it at the next; a row takes its tap
        val top = { screen.findViewById<RecyclerView>(ru.lantero.Prometheus.R.id.recyclerView)!!.scrollToPosition(0) } // back at the top
        top()
        touch(screen, "Accounts and cards")
        assertFalse("Debit card" in screen.texts())
        top()
        touch(screen, "Accounts and cards")
        touch(screen, "Debit card")
        assertTrue(next().texts().contains("Пополнить карту")) // the card's detail and its quick actions
    }

    @Test
    fun detailDocumentsAndRename() {
        // The dashboard as the first tab shows it; the card's row opens its detail over it
        val home = screen(DividedProductsFragment::class.java, DividedProductsFragment.createFromMainBundle())
        assertTrue(clickText(home.get().window.decorView, "Debit card"))
        val detail = over(home)
        assertTrue("Debit card" in detail.get().texts())
        val card = container("card") { d -> d.cardContracts.single().let { AccountKey(it.id, it.cards.single().cardId, "CARD") } }

        // The info page's Documents row opens the contract's documents from the bank
        clickText(detail.get().window.decorView, "Documents")
        assertTrue(next().texts().containsAll(listOf("Agreement ${card.contractDbo2Model.contractNumber}", "Card terms 1003")))

        // The actions page's Rename: an empty name can't be sent, a new one reaches the bank
        detail.get().findViewById<View>(ru.lantero.Prometheus.R.id.tab_actions)!!.performClick()
        assertTrue(clickText(detail.get().window.decorView, "Rename"))
        val rename = over(detail).get()
        val edit = find<ru.ralveno.ui.widgets.StyledEditText>(rename.window.decorView)!!.editText
        val send = find<android.widget.Button>(rename.window.decorView)!!
        edit.setText("")
        idle()
        assertFalse(send.isEnabled)
        edit.setText("Travel card")
        idle()
        send.performClick()
        idle()
        assertTrue(rename.isFinishing)
        assertEquals("Travel card", dashboard().cardContracts.single().cards.single().displayName)

        // Back on the detail, then on the dashboard: both show the bank's new name
        back(detail)
        assertTrue(detail.get().texts().let { "Travel card" in it && "Debit card" !in it })
        detail.get().finish()
        detail.pause().stop().destroy()
        back(home)
        assertTrue(home.get().texts().let { "Travel card" in it && "Debit card" !in it })
    }

    /** A screen as LeafHolderActivity's IntentBuilder hosts it, its lifecycle kept. */
    private fun screen(fragment: Class<out Fragment>, args: Bundle?): ActivityController<LeafHolderActivity> {
        val intent = LeafHolderActivity.IntentBuilder(ApplicationProvider.getApplicationContext()).build(fragment, args)
        return Robolectric.buildActivity(LeafHolderActivity::class.java, intent).setup().also { idle() }
    }

    /** The screen the app started over this one, which goes to the background. */
    private fun over(below: ActivityController<out Activity>): ActivityController<out Activity> {
        below.pause().stop()
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(clazz, intent).setup().also { idle() }
    }

    /** The screen comes back to the front, as when the one over it finishes. */
    private fun back(screen: ActivityController<out Activity>) {
        screen.restart().resume()
        idle()
    }

    private inline fun <reified T : View> find(v: View): T? = find(v, T::class.java)

    private fun <T : View> find(v: View, type: Class<T>): T? = if (type.isInstance(v)) type.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    @Test
    fun loanScheduleFromTheBank() {
        val loan = container("loan") { d -> d.loanContracts.single().let { AccountKey(it.id, "", "LOAN") } }
        val detail = open(ru.ralveno.ui.detailed.ContractDetailedFragment::class.java,
            ru.ralveno.ui.detailed.ContractDetailedFragment.createArguments(loan.accountKey))
        clickText(detail.window.decorView, "График\nплатежей") // the loan's quick action, Routing.openRepaymentSchedule
        val screen = next()
        val list = screen.findViewById<RecyclerView>(ru.lantero.Prometheus.R.id.schedule_list)!!
        assertTrue(list.height > 0 && list.childCount > 0) // the rows on the screen
        val schedule = screen.texts()
        // 300 000.00 over 24 months at 18%: the bank's 24 annuity payments add up to 359 453.52
        assertTrue(schedule.toString(), schedule.any { it.replace('\u00a0', ' ').startsWith("359 453.52") })
        assertTrue(schedule.toString(), schedule.any { it.endsWith(" 24") })
        assertTrue(server.log.contains("GET /dbo/dashboardservice/paymentSchedule/${loan.contractId}"))
    }

    @Test
    fun depositClosingTermsFromTheBank() {
        val deposit = container("deposit") { d -> d.depositContracts.single().let { AccountKey(it.id, "", "DEPOSIT") } }
        val detail = open(ru.ralveno.ui.detailed.ContractDetailedFragment::class.java,
            ru.ralveno.ui.detailed.ContractDetailedFragment.createArguments(deposit.accountKey))
        detail.findViewById<View>(ru.lantero.Prometheus.R.id.tab_actions)!!.performClick()
        assertTrue(detail.texts().toString(), clickText(detail.window.decorView, "Close deposit")) // the actions page's row
        val close = next().texts()
        // the bank's closing terms for the deposit: its sum of 500 000
        assertTrue(close.toString(), close.containsAll(listOf("Вклад «Savings deposit»", "Сумма вклада:")) && close.any { it.filter(Char::isDigit) == "500000" })
        assertTrue(server.log.contains("POST /dbo/depositservice/checkCloseDeposit/"))
    }

    @Test
    fun cardBlockedAtTheBank() {
        val card = container("card") { d -> d.cardContracts.single().let { AccountKey(it.id, it.cards.single().cardId, "CARD") } }
        val detail = screen(ru.ralveno.ui.detailed.ContractDetailedFragment::class.java, ru.ralveno.ui.detailed.ContractDetailedFragment.createArguments(card.accountKey))
        detail.get().findViewById<View>(ru.lantero.Prometheus.R.id.tab_actions)!!.performClick()
        assertTrue(clickText(detail.get().window.decorView, "Block card")) // the actions page's row
        val block = over(detail).get()
        tap(block.findViewById<View>(ru.lantero.Prometheus.R.id.button2)!!) // the toggle a card that is not blocked offers
        assertTrue(block.isFinishing)
        assertTrue(server.log.contains("PUT /dbo/cardservice/api/v2/tempBlock/${card.contractId}/${card.cardId}"))
        assertEquals(CardState.BLOCKED, dashboard().cardContracts.single().cards.single().state)
        back(detail) // its actions no longer offer to block the card
        assertFalse(detail.get().texts().toString(), "Block card" in detail.get().texts())
    }

    @Test
    fun loanRepaidEarlySeenOnTheDetail() {
        val loan = container("loan") { d -> d.loanContracts.single().let { AccountKey(it.id, "", "LOAN") } }
        val detail = screen(ru.ralveno.ui.detailed.ContractDetailedFragment::class.java, ru.ralveno.ui.detailed.ContractDetailedFragment.createArguments(loan.accountKey))
        detail.get().findViewById<View>(ru.lantero.Prometheus.R.id.tab_actions)!!.performClick()
        assertTrue(clickText(detail.get().window.decorView, "Loan repayment")) // the bank's terms, then the repayment screen
        val repayment = over(detail).get() as androidx.fragment.app.FragmentActivity
        val form = ru.ralveno.products.databinding.FragmentContractEarlyRepaymentBinding.bind(
            repayment.supportFragmentManager.fragments.first { it is ru.ralveno.ui.early_repayment.ContractEarlyRepaymentFragment }.requireView())
        form.moneyInput.editText.setText("5000")
        idle()
        tap(form.button)
        assertTrue(server.log.contains("POST /dbo/contractservice/agreementservices/earlyRepayment"))
        repayment.finish()
        back(detail) // 300 000 less the 5 000 repaid, as the bank now has it
        assertTrue(detail.get().texts().toString(), detail.get().texts().any { it.filter(Char::isDigit) == "295000" })
    }

    @Test
    fun cardDailyLimitChangedAtTheBank() {
        val card = container("card") { d -> d.cardContracts.single().let { AccountKey(it.id, it.cards.single().cardId, "CARD") } }
        val detail = open(ru.ralveno.ui.detailed.ContractDetailedFragment::class.java,
            ru.ralveno.ui.detailed.ContractDetailedFragment.createArguments(card.accountKey))
        detail.findViewById<View>(ru.lantero.Prometheus.R.id.tab_actions)!!.performClick()
        assertTrue(clickText(detail.window.decorView, "Limits")) // the actions page's row
        val limits = next()
        val screen = ru.lantero.Prometheus.databinding.FragmentCardLimitBinding.bind((limits as LeafHolderActivity).supportFragmentManager.fragments.first().requireView())
        // The purchases group (the bank's one limit, daily 100 000): its daily amount typed anew, then saved
        screen.limitList.scrollToPosition(1)
        idle()
        val purchases = ru.lantero.Prometheus.databinding.ItemCardLimitBinding.bind(screen.limitList.findViewHolderForAdapterPosition(1)!!.itemView)
        find<android.widget.EditText>(purchases.activeLimitOne)!!.apply { requestFocus(); setText("50000") }
        idle()
        tap(screen.actionButton)
        assertTrue(server.log.contains("PUT /dbo/cardservice/api/limit/${card.contractId}/${card.cardId}"))
        assertEquals(5_000_000L, server.state.products.getValue(card.contractId).dailyLimit)
    }

    @Test
    fun cardAndDepositRequisitesFromTheBank() {
        val card = container("card") { d -> d.cardContracts.single().let { AccountKey(it.id, it.cards.single().cardId, "CARD") } }
        val detail = detail(card.accountKey)
        assertTrue(clickText(detail.window.decorView, "Requisites")) // the card's info page offers them (its cardDetails service)
        val requisites = next()
        // The bank's requisites and the card's account; the card's own data once asked for
        assertTrue(requisites.texts().toString(), requisites.texts().containsAll(listOf("Bank stand-in JSC", "044525000", "7700000000", "770001001",
            "40817810" + server.state.products.getValue(card.contractId).number.takeLast(12))))
        assertTrue(requisites.texts().any { it.trim() == "Petrov Ivan" }) // the recipient: the dashboard's session.user (surname first)
        tap(requisites.findViewById(ru.ralveno.products.R.id.footer_label)!!)
        assertTrue(requisites.texts().toString(), requisites.texts().containsAll(listOf("IVAN PETROV", "12/30")))
        assertTrue(server.log.contains("GET /dbo/cardservice/api/v2/cardHolder/${card.cardId}"))

        val deposit = container("deposit") { d -> d.depositContracts.single().let { AccountKey(it.id, "", "DEPOSIT") } }
        val depositDetail = detail(deposit.accountKey)
        assertTrue(clickText(depositDetail.window.decorView, "Requisites"))
        val shown = next().texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Bank stand-in JSC", "044525000")) && shown.any { it.startsWith("42305810") && it.length == 20 })
        assertTrue(shown.toString(), shown.containsAll(listOf("Банк получателя", "БИК", "Номер счёта"))) // the labels beside the bank's data
    }

    @Test
    fun catalogueAndAProductPage() {
        val catalogue = open(ShowCaseFragment::class.java, ShowCaseFragment.createArguments(false))
        val shown = catalogue.texts()
        // each product's banner: its title and first benefit
        assertTrue(shown.toString(), shown.containsAll(listOf("All products", "Debit card\nFree service", "Savings deposit\n12% a year",
            "Cash loan\nFrom 18% a year", "Credit card\nGrace period")))
        clickText(catalogue.window.decorView, "Credit card\nGrace period") // the product's page, from the catalogue the bank gave
        val page = next().texts()
        assertTrue(page.toString(), page.containsAll(listOf("Credit card", "Grace period. Up to 500 000", "Open")))
        clickText(catalogue.window.decorView, "Products") // the group's banner: the group's page
        assertTrue(next().texts().containsAll(listOf("Debit card", "Card of your design", "Savings deposit", "Cash loan", "Credit card")))
    }

    @Test
    fun catalogueDepositOpensTheOrderWithTheBanksDeposits() {
        val catalogue = open(ShowCaseFragment::class.java, ShowCaseFragment.createArguments(false))
        touch(catalogue, "Savings deposit\n12% a year") // a finger on the catalogue, whose refresh layout looks up its views
        touch(next(), "Open") // the page's depositCalc action, with the bank's product code, in its bottom bar
        val order = next().texts().map { t -> t.map { if (Character.isSpaceChar(it)) ' ' else it }.joinToString("") }
        // The client holds a deposit, so the line less the new clients' offer: its two deposits as tabs; Savings from 1 ₽ at 14% for 91 days
        assertTrue(order.toString(), order.containsAll(listOf("Savings", "Maximum income", "100 000 000 ₽", "Simple interest rate  14.00 %")))
        assertTrue(server.log.contains("GET /dbo/depositservice/availableDeposits"))
    }

    /** A finger's tap on the text shown (once it shows), through the window: what lies on top there takes it. */
    private fun touch(screen: Activity, text: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun find() = views(screen.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        repeat(30) { if (find() == null) idle() } // the list rebuilt on the app's own threads
        val v = find() ?: error("$text not shown")
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val t = SystemClock.uptimeMillis()
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** A tap on a widget: its first part that takes clicks. */
    private fun tap(v: View): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        if (v.hasOnClickListeners()) { v.performClick(); idle(); return true }
        return v is ViewGroup && (0 until v.childCount).any { tap(v.getChildAt(it)) }
    }

    /** A tap: a second later than the last one, as the app's debounced clicks need. */
    private fun clickText(v: View, text: String): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        if (v is TextView && v.text.toString() == text) {
            var c: View? = v
            while (c != null && !c.hasOnClickListeners()) c = c.parent as? View
            c?.performClick(); idle(); return c != null
        }
        return v is ViewGroup && (0 until v.childCount).any { clickText(v.getChildAt(it), text) }
    }
}
