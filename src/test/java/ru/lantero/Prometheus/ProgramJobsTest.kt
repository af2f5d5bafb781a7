package ru.lantero.Prometheus

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import ru.lantero.Prometheus.app.App
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.data.models.auth.Template
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.otp.OtpModel
import ru.ralveno.data.models.postbankdbo.model.payments.operation.PaymentStatus
import ru.ralveno.data.models.timeline.TimelineEventResponseModel
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.OperationRepository
import ru.ralveno.data.repositories.OtpRepository
import ru.ralveno.data.repository.TimelineRepository
import ru.ralveno.stubserver.BankServer
import ru.ralveno.stubserver.Operation
import ru.ralveno.test_utils.ProcessState

/**
 * The core jobs through the program as it joins itself: Robolectric starts the manifest's App, which starts Koin;
 * the app's own Retrofit holder (pointed at the bank stand-in) and repositories are taken from Koin.
 */
@RunWith(RobolectricTestRunner::class)
class ProgramJobsTest {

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
        /** A test class run earlier in this JVM (e.g. ProgramStart) may leave its App's Koin started. */
        @JvmStatic @BeforeClass
        fun stopLeftoverKoin() = stopKoin()
    }

    /** As AuthViewModel does it: the flow's state, then the password template. */
    private fun logIn(password: String): Template {
        val auth = koin<AuthRepository>()
        return auth.checkFlowState("mbAuthChat").flatMap {
            auth.startAuthFlow("mbAuthChat", JSONObject().put("login", "demo").put("password", password).put("confirmation", "send"))
        }.map { it as Template }.blockingGet()
    }

    private fun dashboard(): Dbo2DashboardModel = koin<ContractsRepository>().observeContracts().blockingFirst()

    private fun history() = (koin<TimelineRepository>().getTimeline(sessionId = "s", currentPage = 1, count = 20,
        isEnergy = false, isLpOborot = null, refreshCache = true).blockingGet() as TimelineEventResponseModel).items.orEmpty()

    @Test
    fun loginByPassword() {
        val wrong = logIn("nope")
        assertNull(wrong.user)
        assertTrue(wrong.errors!!.isNotEmpty()) // the screen shows the error text
        val right = logIn("Passw0rd")
        assertTrue(right.errors.isNullOrEmpty())
        assertEquals("demo", right.user?.login) // the screen goes on to the main screen with this user
    }

    @Test
    fun productsListed() {
        logIn("Passw0rd")
        val dashboard = dashboard()
        assertEquals(1, dashboard.cardContracts.size)
        assertEquals(1, dashboard.loanContracts.size)
        assertTrue(dashboard.cardContracts.single().availableLimitAmount.amount > 0)
    }

    @Test
    fun historyShowsAnOperation() {
        logIn("Passw0rd")
        val client = server.state.clients.values.first { it.login == "demo" }.id
        server.state.operations["o1"] = Operation("o1", client, "taxi", title = "Taxi", amount = 45_000, status = "done",
            time = System.currentTimeMillis() - 3600_000L)
        assertEquals(listOf("Taxi"), history().map { it.title })
    }

    @Test
    fun paymentMovesTheBalanceAndAppearsInHistory() {
        logIn("Passw0rd")
        val card = dashboard().cardContracts.single()
        val before = card.availableLimitAmount.amount
        val operations = koin<OperationRepository>()

        val created = operations.createPaymentOperation("internet", null, null).blockingGet()
        assertEquals(PaymentStatus.NEW, created.paymentStatus)
        val body = JsonObject().apply {
            addProperty("confirmationType", "next"); addProperty("id", created.id)
            addProperty("amount", "1000.00"); addProperty("paymentToolId", card.id)
            add("attributes", JsonArray().apply { add(JsonObject().apply { addProperty("key", "account"); addProperty("value", "12345678") }) })
        }
        // Without the code the bank asks for the SMS code; the code is checked, then sent with the confirmation.
        assertTrue(runCatching { operations.confirmOperation(null, created.id, body).blockingFirst() }.isFailure)
        val code = server.lastOtp()
        assertNotNull(code)
        koin<OtpRepository>().verifyOtp(OtpModel(created.id, code!!)).blockingGet()
        val paid = operations.confirmOperation("VerificationCode code=\"$code\"", created.id, body).blockingFirst()
        assertEquals(PaymentStatus.PROCESSING, paid.paymentStatus) // accepted; the payment screen then shows its result

        // The card's balance on the dashboard drops by the amount and the bank's fee (10.00), in kopecks.
        assertEquals(before - 100_000 - 1_000, dashboard().cardContracts.single().availableLimitAmount.amount)
        assertEquals(created.id, history().first().id)
    }
}
