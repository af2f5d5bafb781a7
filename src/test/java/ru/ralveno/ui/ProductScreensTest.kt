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

    /** The check, tried again as the main looper runs while the app's threads answer (up to 60 s on a slow machine). */
    private fun <T> eventually(check: () -> T): T {
        val end = System.currentTimeMillis() + 60_000
        while (true) try { return check() } catch (e: Throwable) {
            if (System.currentTimeMillis() > end) throw e
            ShadowLooper.idleMainLooper(); Thread.sleep(50)
        }
    }

    /** A screen as LeafHolderActivity's IntentBuilder hosts it. */
    private fun open(fragment: Class<out Fragment>, args: Bundle?): Activity {
        val intent = LeafHolderActivity.IntentBuilder(ApplicationProvider.getApplicationContext()).build(fragment, args)
        return Robolectric.buildActivity(LeafHolderActivity::class.java, intent).setup().get().also { idle() }
    }

    /** A product's detail once its card pager stands on that product (the products load on the app's schedulers). */
    private fun detail(key: AccountKey): Activity = onProduct(open(ru.ralveno.ui.detailed.ContractDetailedFragment::class.java,
        ru.ralveno.ui.detailed.ContractDetailedFragment.createArguments(key)), key)

    private fun <A : Activity> onProduct(detail: A, key: AccountKey): A = detail.also { a -> eventually {
        val pager = a.findViewById<ViewPager2>(ru.ralveno.products.R.id.pager)!!
        val shown = (pager.adapter as ru.ralveno.ui.detailed.cards.CardsAdapter).items[pager.currentItem]
        assertEquals(key, (shown.container as BaseContractContainer<*>).accountKey)
    } }

    /** The detail's actions page. */
    private fun actions(detail: Activity) = eventually { detail.findViewById<View>(ru.lantero.Prometheus.R.id.tab_actions)!! }.performClick()

    /** The activity the app started last (a Routing member), created. */
    private fun next(): Activity {
        val intent = eventually { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity!! }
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
        eventually {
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
        }

        // A group's header folds its group at the first tap and opens it at the next; a row takes its tap
        val top = { screen.findViewById<RecyclerView>(ru.lantero.Prometheus.R.id.recyclerView)!!.scrollToPosition(0) } // back at the top
        top()
        touch(screen, "Accounts and cards")
        eventually { screen.texts().let { assertTrue(it.toString(), "Accounts and cards" in it && "Debit card" !in it) } }
        top()
        touch(screen, "Accounts and cards")
        // A pull refreshes the dashboard from the bank: the current account's balance changed there shows
        server.state.productsOf(server.state.clients.values.first { it.login == "demo" }.id).first { it.type == "current" }.balance += 1_234_500
        top()
        pull(screen)
        eventually { assertTrue(screen.texts().toString(), screen.texts().any { it.filter(Char::isDigit) == "37345" }) } // 25 000 + 12 345
        top()
        touch(screen, "Debit card")
        next().let { eventually { assertTrue(it.texts().contains("Пополнить карту")) } } // the card's detail and its quick actions
    }

    @Test
    fun fundraiseDetailListsAPayerAddedByNumberOnly() {
        // a payer added by number only, not a client of the bank: the fundraise screen sends its empty name
        onTestThread { koin<FundraiseApiService>().createFundraise(FundraiseRequestModel("900", "Movie night", listOf(OrderRequestModel("", "900", "0", "+79995556677", OrderType.OUTER)))).blockingFirst() }
        val screen = open(DividedProductsFragment::class.java, DividedProductsFragment.createFromMainBundle())
        clickText(screen.window.decorView, "Movie night")
        // the fundraise's sheet lists the payer under its number
        eventually {
            val sheet = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
                .first { it.javaClass.simpleName == "FundraiseDetailedBottomSheetDialog" }
            val shown = texts(sheet.requireView())
            assertTrue(shown.toString(), shown.any { it.filter(Char::isDigit) == "79995556677" })
        }
    }

    @Test
    fun dashboardListsTheClientsAddressOnce() {
        val screen = open(DividedProductsFragment::class.java, DividedProductsFragment.createFromMainBundle())
        // the client's address at the bank, under the templates
        eventually { assertEquals(1, screen.texts().count { it == "Home" }) }
    }

    @Test
    fun productHiddenFromItsRowLeavesTheDashboard() {
        val screen = open(DividedProductsFragment::class.java, DividedProductsFragment.createFromMainBundle())
        fun rows(v: View): List<View> = if (v is com.daimajia.swipe.SwipeLayout) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rows(g.getChildAt(it)) } } ?: emptyList()
        clickText(eventually { rows(screen.window.decorView).first { "Current account" in texts(it) } }, "Hide") // the row's swipe button
        // the bank hides it, and the dashboard reloads without a pull: the row under the hidden products, its 25 000 out of the total
        eventually { screen.texts().let { assertTrue(it.toString(), it.indexOf("Current account") > it.indexOf("Hidden products") && it[0].filter(Char::isDigit) == "650000") } }
    }

    @Test
    fun detailDocumentsAndRename() {
        // The dashboard as the first tab shows it; the card's row opens its detail over it
        val home = screen(DividedProductsFragment::class.java, DividedProductsFragment.createFromMainBundle())
        assertTrue(clickText(home.get().window.decorView, "Debit card"))
        val detail = over(home)
        val card = container("card") { d -> d.cardContracts.single().let { AccountKey(it.id, it.cards.single().cardId, "CARD") } }
        onProduct(detail.get(), card.accountKey)
        eventually { assertTrue("Debit card" in detail.get().texts()) }

        // The info page's Documents row opens the contract's documents from the bank
        clickText(detail.get().window.decorView, "Документы")
        next().let { eventually { assertTrue(it.texts().containsAll(listOf("Agreement ${card.contractDbo2Model.contractNumber}", "Card terms 1003"))) } }

        // The actions page's Rename: an empty name can't be sent, a new one reaches the bank
        actions(detail.get())
        assertTrue(clickText(detail.get().window.decorView, "Переименовать"))
        val rename = over(detail).get()
        val edit = find<ru.ralveno.ui.widgets.StyledEditText>(rename.window.decorView)!!.editText
        val send = find<android.widget.Button>(rename.window.decorView)!!
        edit.setText("")
        idle()
        assertFalse(send.isEnabled)
        edit.setText("Travel card")
        eventually { assertTrue(send.isEnabled) }
        touch(rename, "Сохранить") // a finger on the button
        eventually { assertTrue(rename.isFinishing) }
        assertEquals("Travel card", dashboard().cardContracts.single().cards.single().displayName)

        // Back on the detail, then on the dashboard: both show the bank's new name
        back(detail)
        eventually { assertTrue(detail.get().texts().let { "Travel card" in it && "Debit card" !in it }) }
        detail.get().finish()
        detail.pause().stop().destroy()
        back(home)
        eventually { assertTrue(home.get().texts().let { "Travel card" in it && "Debit card" !in it }) }
    }

    /** A screen as LeafHolderActivity's IntentBuilder hosts it, its lifecycle kept. */
    private fun screen(fragment: Class<out Fragment>, args: Bundle?): ActivityController<LeafHolderActivity> {
        val intent = LeafHolderActivity.IntentBuilder(ApplicationProvider.getApplicationContext()).build(fragment, args)
        return Robolectric.buildActivity(LeafHolderActivity::class.java, intent).setup().also { idle() }
    }

    /** The screen the app started over this one, which goes to the background. */
    private fun over(below: ActivityController<out Activity>): ActivityController<out Activity> {
        below.pause().stop()
        val intent = eventually { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity!! }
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
        val detail = detail(loan.accountKey)
        clickText(detail.window.decorView, "График\nплатежей") // the loan's quick action, Routing.openRepaymentSchedule
        val screen = next()
        eventually {
        val list = screen.findViewById<RecyclerView>(ru.lantero.Prometheus.R.id.schedule_list)!!
        assertTrue(list.height > 0 && list.childCount > 0) // the rows on the screen
        val schedule = screen.texts()
        // 300 000.00 over 24 months at 18%: the bank's 24 annuity payments add up to 359 453.52
        assertTrue(schedule.toString(), schedule.any { it.replace('\u00a0', ' ').startsWith("359 453.52") })
        assertTrue(schedule.toString(), schedule.any { it.endsWith(" 24") })
        assertTrue(server.log.contains("GET /dbo/dashboardservice/paymentSchedule/${loan.contractId}"))
        }
    }

    @Test
    fun loanActionsSheetOpensRename() {
        val loan = container("loan") { d -> d.loanContracts.single().let { AccountKey(it.id, "", "LOAN") } }
        val detail = detail(loan.accountKey) as androidx.fragment.app.FragmentActivity
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        detail.findViewById<View>(ru.lantero.Prometheus.R.id.imageView)!!.performClick() // the loan's actions button
        fun sheets(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + sheets(it.childFragmentManager) }
        val sheet = eventually { sheets(detail.supportFragmentManager).filterIsInstance<ru.ralveno.ui.detailed.dialog.LoanBlockActionsDialog>().single().requireView() }
        // the sheet's rows, laid out under the loan's name
        eventually { assertTrue(texts(sheet).toString(), texts(sheet).containsAll(listOf("Cash loan", "Переименовать", "Скрыть баланс", "Скрыть кредит"))) }
        assertTrue(clickText(sheet, "Переименовать"))
        eventually { assertTrue(find<ru.ralveno.ui.widgets.StyledEditText>(next().window.decorView)!!.editText.text.toString() == "Cash loan") }
    }

    @Test
    fun debtSheetStaysOpenWhenTheScreenTurns() {
        val card = container("card") { d -> d.cardContracts.single().let { AccountKey(it.id, it.cards.single().cardId, "CARD") } }
        val detail = screen(ru.ralveno.ui.detailed.ContractDetailedFragment::class.java, ru.ralveno.ui.detailed.ContractDetailedFragment.createArguments(card.accountKey))
        ru.ralveno.ui.detailed.tooltip.ShowDebtOnCardDialog.newInstance(card).show(detail.get().supportFragmentManager, "debt")
        idle()
        detail.recreate() // the system makes the sheet anew, with the contract it was opened for
        eventually { assertTrue(detail.get().supportFragmentManager.findFragmentByTag("debt")!!.view != null) }
    }

    @Test
    fun depositClosingTermsFromTheBank() {
        val deposit = container("deposit") { d -> d.depositContracts.single().let { AccountKey(it.id, "", "DEPOSIT") } }
        val detail = detail(deposit.accountKey)
        actions(detail)
        assertTrue(detail.texts().toString(), clickText(detail.window.decorView, "Закрыть вклад")) // the actions page's row
        val screen = next()
        eventually {
        val close = screen.texts()
        // the bank's closing terms for the deposit: its sum of 500 000
        assertTrue(close.toString(), close.containsAll(listOf("Вклад «Savings deposit»", "Сумма вклада:")) && close.any { it.filter(Char::isDigit) == "500000" })
        assertTrue(server.log.contains("POST /dbo/depositservice/checkCloseDeposit/"))
        }
    }

    @Test
    fun cardBlockedAtTheBank() {
        val card = container("card") { d -> d.cardContracts.single().let { AccountKey(it.id, it.cards.single().cardId, "CARD") } }
        val detail = screen(ru.ralveno.ui.detailed.ContractDetailedFragment::class.java, ru.ralveno.ui.detailed.ContractDetailedFragment.createArguments(card.accountKey))
        actions(onProduct(detail.get(), card.accountKey))
        assertTrue(clickText(detail.get().window.decorView, "Заблокировать карту")) // the actions page's row
        val block = over(detail).get()
        touch(block, "Заблокировать временно") // a finger on the toggle a card that is not blocked offers
        eventually { assertTrue(block.isFinishing) }
        assertTrue(server.log.contains("PUT /dbo/cardservice/api/v2/tempBlock/${card.contractId}/${card.cardId}"))
        // blocked for now, as the bank answers it and the app reads it: the card active, its debit operations stopped
        dashboard().cardContracts.single().cards.single().let { assertTrue(it.state == CardState.ACTIVE && !it.isDebitOperationsAllowed) }
        back(detail) // its quick actions now offer to unblock the card, and the block screen's Разблокировать unblocks it at the bank
        eventually { detail.get().texts().let { assertTrue(it.toString(), "Переименовать" in it && "Разблок.\nкарту" in it) } }
        touch(detail.get(), "Разблок.\nкарту")
        touch(over(detail).get(), "Разблокировать")
        eventually { assertTrue(server.log.contains("PUT /dbo/cardservice/api/v2/tempUnblock/${card.contractId}/${card.cardId}")) }
    }

    @Test
    fun loanRepaidEarlySeenOnTheDetail() {
        val loan = container("loan") { d -> d.loanContracts.single().let { AccountKey(it.id, "", "LOAN") } }
        val detail = screen(ru.ralveno.ui.detailed.ContractDetailedFragment::class.java, ru.ralveno.ui.detailed.ContractDetailedFragment.createArguments(loan.accountKey))
        actions(onProduct(detail.get(), loan.accountKey))
        assertTrue(clickText(detail.get().window.decorView, "Досрочное погашение")) // the bank's terms, then the repayment screen
        val repayment = over(detail).get() as androidx.fragment.app.FragmentActivity
        val form = eventually { ru.ralveno.products.databinding.FragmentContractEarlyRepaymentBinding.bind(
            repayment.supportFragmentManager.fragments.first { it is ru.ralveno.ui.early_repayment.ContractEarlyRepaymentFragment }.requireView()) }
        form.moneyInput.editText.setText("5000")
        idle()
        tap(form.button)
        eventually { assertTrue(server.log.contains("POST /dbo/contractservice/agreementservices/earlyRepayment")) }
        repayment.finish()
        back(detail) // 300 000 less the 5 000 repaid, as the bank now has it
        eventually { assertTrue(detail.get().texts().toString(), detail.get().texts().any { it.filter(Char::isDigit) == "295000" }) }
    }

    @Test
    fun cardDailyLimitChangedAtTheBank() {
        val card = container("card") { d -> d.cardContracts.single().let { AccountKey(it.id, it.cards.single().cardId, "CARD") } }
        val detail = detail(card.accountKey)
        actions(detail)
        assertTrue(clickText(detail.window.decorView, "Лимиты")) // the actions page's row
        val limits = next()
        val screen = ru.lantero.Prometheus.databinding.FragmentCardLimitBinding.bind((limits as LeafHolderActivity).supportFragmentManager.fragments
            .first { it is ru.ralveno.ui.contract.card.limits.CardLimitFragment }.requireView())
        // The purchases group (the bank's one limit, daily 100 000): its daily amount typed anew, then saved
        val purchases = eventually { screen.limitList.scrollToPosition(1); idle()
            ru.lantero.Prometheus.databinding.ItemCardLimitBinding.bind(screen.limitList.findViewHolderForAdapterPosition(1)!!.itemView) }
        find<android.widget.EditText>(purchases.activeLimitOne)!!.apply { requestFocus(); setText("50000") }
        idle()
        tap(screen.actionButton)
        eventually { assertTrue(server.log.contains("PUT /dbo/cardservice/api/limit/${card.contractId}/${card.cardId}"))
            assertEquals(5_000_000L, server.state.products.getValue(card.contractId).dailyLimit) }
    }

    @Test
    fun cardPaymentDateChangeOpensWithoutADueDate() {
        // A card contract the bank sends with no payment due yet (no paymentDueDate), as Routing hosts its date change
        val card = container("card") { d -> d.cardContracts.single().let { AccountKey(it.id, it.cards.single().cardId, "CARD") } }
        val screen = open(ru.ralveno.ui.creditcards.ChangePaymentDateFragmentForCreditCard::class.java,
            ru.ralveno.ui.creditcards.ChangePaymentDateFragmentForCreditCard.createArguments(card)) as LeafHolderActivity
        val form = ru.ralveno.products.databinding.FragmentChangePaymentDateBinding.bind(screen.supportFragmentManager.fragments
            .first { it is ru.ralveno.ui.creditcards.ChangePaymentDateFragmentForCreditCard }.requireView())
        // the form opens on its date field, the documents hidden until a date is checked
        assertTrue(form.dateInput.isShown)
        assertEquals(View.GONE, form.recyclerView.visibility)
    }

    @Test
    fun creditLimitProcessingEndsOnceAfterAPause() {
        val card = container("card") { d -> d.cardContracts.single().let { AccountKey(it.id, it.cards.single().cardId, "CARD") } }
        val detail = screen(ru.ralveno.ui.detailed.ContractDetailedFragment::class.java, ru.ralveno.ui.detailed.ContractDetailedFragment.createArguments(card.accountKey))
        koin<ru.ralveno.ui.routing.Routing>().changeCreditCardLimit(card)
        val limit = over(detail)
        val form = eventually { ru.ralveno.products.databinding.FragmentChangeCreditCardLimitBinding.bind(
            (limit.get() as LeafHolderActivity).supportFragmentManager.fragments.first { it.view != null }.requireView()) }
        // the processing dialog's steps on a clock the test moves: sent, then the screen goes to the background and back
        val clock = io.reactivex.schedulers.TestScheduler()
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { clock }
        tap(form.buttonView)
        limit.pause().resume()
        idle()
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null)
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        while (app.nextStartedActivity != null) Unit
        clock.advanceTimeBy(17, java.util.concurrent.TimeUnit.SECONDS)
        idle()
        // the final status opens once
        val started = generateSequence { app.nextStartedActivity }.toList()
        assertEquals(started.toString(), 1, started.size)
    }

    @Test
    fun cardAndDepositRequisitesFromTheBank() {
        val card = container("card") { d -> d.cardContracts.single().let { AccountKey(it.id, it.cards.single().cardId, "CARD") } }
        val detail = detail(card.accountKey)
        touch(detail, "Реквизиты") // a finger on it; the card's info page offers them (its cardDetails service)
        val requisites = next()
        // The bank's requisites and the card's account; the card's own data once asked for
        eventually { assertTrue(requisites.texts().toString(), requisites.texts().containsAll(listOf("Bank stand-in JSC", "044525000", "7700000000", "770001001",
            "40817810" + server.state.products.getValue(card.contractId).number.takeLast(12)))) }
        assertTrue(requisites.texts().any { it.trim() == "Petrov Ivan" }) // the recipient: the dashboard's session.user (surname first)
        tap(requisites.findViewById(ru.ralveno.products.R.id.footer_label)!!)
        eventually { assertTrue(requisites.texts().toString(), requisites.texts().containsAll(listOf("IVAN PETROV", "12/30")))
            assertTrue(server.log.contains("GET /dbo/cardservice/api/v2/cardHolder/${card.cardId}")) }

        val deposit = container("deposit") { d -> d.depositContracts.single().let { AccountKey(it.id, "", "DEPOSIT") } }
        val depositDetail = detail(deposit.accountKey)
        assertTrue(clickText(depositDetail.window.decorView, "Реквизиты"))
        next().let { eventually {
        val shown = it.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Bank stand-in JSC", "044525000")) && shown.any { it.startsWith("42305810") && it.length == 20 })
        assertTrue(shown.toString(), shown.containsAll(listOf("Банк получателя", "БИК", "Номер счёта"))) // the labels beside the bank's data
        } }
    }

    @Test
    fun catalogueAndAProductPage() {
        val catalogue = open(ShowCaseFragment::class.java, ShowCaseFragment.createArguments(false))
        eventually { val shown = catalogue.texts()
        // each product's banner: its title and first benefit
        assertTrue(shown.toString(), shown.containsAll(listOf("All products", "Debit card\nFree service", "Savings deposit\n12% a year",
            "Cash loan\nFrom 18% a year", "Credit card\nGrace period"))) }
        clickText(catalogue.window.decorView, "Credit card\nGrace period") // the product's page, from the catalogue the bank gave
        next().let { eventually { val page = it.texts()
            assertTrue(page.toString(), page.containsAll(listOf("Credit card", "Grace period. Up to 500 000", "Open"))) } }
        clickText(catalogue.window.decorView, "Products") // the group's banner: the group's page
        next().let { eventually { assertTrue(it.texts().containsAll(listOf("Debit card", "Card of your design", "Savings deposit", "Cash loan", "Credit card"))) } }
    }

    @Test
    fun catalogueGroupWithoutProductsOpensOnItsEmptyView() {
        open(ShowCaseFragment::class.java, ShowCaseFragment.createArguments(false))
        // a group banner's page (Routing.showCaseDetail) for a group that holds no products and no filters
        koin<ru.ralveno.ui.routing.Routing>().showCaseDetail(ru.ralveno.data.models.postbankdbo.model.products_showcase.CatalogueGroup("products",
            "Products", ru.ralveno.data.models.postbankdbo.model.products_showcase.GroupTypeEnum.CARDS, emptyList(), null, null), null, null)
        next().let { page -> eventually {
            val shown = (page as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.first { it.view != null }.requireView()
            assertEquals(View.VISIBLE, ru.ralveno.products_showcase.databinding.FragmentShowCaseDetailBinding.bind(shown).contentLayout.visibility)
        } }
    }

    @Test
    fun catalogueDepositOpensTheOrderWithTheBanksDeposits() {
        val catalogue = open(ShowCaseFragment::class.java, ShowCaseFragment.createArguments(false))
        touch(catalogue, "Savings deposit\n12% a year") // a finger on the catalogue, whose refresh layout looks up its views
        touch(next(), "Open") // the page's depositCalc action, with the bank's product code, in its bottom bar
        next().let { screen -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the amount field reports what it shows 50 ms later
        eventually {
        val order = screen.texts().map { t -> t.map { if (Character.isSpaceChar(it)) ' ' else it }.joinToString("") }
        // The client holds a deposit, so the line less the new clients' offer: its two deposits as tabs; Savings from 1 ₽ at 14% for 91 days
        assertTrue(order.toString(), order.containsAll(listOf("Savings", "Maximum income", "100 000 000 ₽", "Ставка  14.00 %")))
        assertTrue(server.log.contains("GET /dbo/depositservice/availableDeposits"))
        } }
    }

    /** A finger's tap on the text shown (once it shows), through the window: what lies on top there takes it. */
    private fun touch(screen: Activity, text: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun find() = views(screen.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
        val v = eventually { find() ?: error("$text not shown") } // the list rebuilt on the app's own threads
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val t = SystemClock.uptimeMillis()
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /**
     * A finger's pull down the dashboard's list. This host draws no frames, so the end of the spinner's animation, which a
     * device's draw pass reports to the view (View.onAnimationEnd, where SwipeRefreshLayout calls onRefresh), is reported here.
     */
    private fun pull(screen: Activity) {
        val layout = screen.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(ru.lantero.Prometheus.R.id.refreshLayout)!!
        val at = IntArray(2).also { layout.getLocationInWindow(it) }
        val x = at[0] + layout.width / 2f
        val y = at[1] + 20f
        val t = SystemClock.uptimeMillis()
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        (1..20).forEach { screen.dispatchTouchEvent(MotionEvent.obtain(t, t + it * 16L, MotionEvent.ACTION_MOVE, x, y + it * 25, 0)) }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + 500, 0))
        idle()
        assertTrue(layout.isRefreshing)
        val spinner = layout.javaClass.getDeclaredField("mCircleView").apply { isAccessible = true }.get(layout) as View
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        idle()
    }

    /** A tap on a widget (once it takes one): its first part that takes clicks. */
    private fun tap(v: View) = eventually { tappable(v) ?: error("$v takes no tap") }.let { it.performClick(); idle() }

    private fun tappable(v: View): View? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        if (v.hasOnClickListeners()) return v
        return (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tappable(g.getChildAt(it)) } }
    }

    /** A tap on the text (once it shows): a second later than the last one, as the app's debounced clicks need. */
    private fun clickText(v: View, text: String) = eventually { clickable(v, text) ?: error("$text not shown") }.let { it.performClick(); idle(); true }

    private fun clickable(v: View, text: String): View? {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        if (v is TextView && v.text.toString() == text) {
            var c: View? = v
            while (c != null && !c.hasOnClickListeners()) c = c.parent as? View
            return c
        }
        return (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it), text) } }
    }
}
