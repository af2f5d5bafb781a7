package ru.ralveno.data

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorlatec.falcon.Cache
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RoboConfig
import retrofit2.Retrofit
import ru.ralveno.api.AppPochtaRetrofitHolderImpl
import ru.ralveno.api.CachedDns
import ru.ralveno.api.interceptors.NetworkInterceptor
import ru.ralveno.data.api.AuthApiService
import ru.ralveno.data.api.ProductsApiService
import ru.ralveno.data.api.TimelineApiService
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.timeline.TimelineEventResponseModel
import ru.ralveno.data.providers.AppCacheProvider
import ru.ralveno.data.repository.AppTimelineRepository
import ru.ralveno.stubserver.BankServer
import ru.ralveno.stubserver.Operation
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.utils.data.validator.JsonValidationException

/** The data layer's jobs through the app's Retrofit client against the bank stand-in: login, dashboard, history. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class BankJobsTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer()
    private val cache = Cache(RuntimeEnvironment.getApplication())
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        server.start()
        CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL)) // as App installs it
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val holder = AppPochtaRetrofitHolderImpl(NetworkInterceptor("Prometheus-test"), Gson(), CachedDns(AppCacheProvider(cache)))
        holder.setUrl(server.baseUrl)
        retrofit = holder.getRetrofit()
    }

    @After
    fun tearDown() {
        CookieHandler.setDefault(null)
        server.close()
    }

    private fun logIn(password: String): String? {
        val body = JsonObject().apply { addProperty("login", "demo"); addProperty("password", password) }
        return retrofit.create(AuthApiService::class.java).updateTemplate("mbAuthChat", "password", body).blockingGet()?.name
    }

    @Test
    fun passwordLoginOpensTheSessionThatTheHistoryIsReadWith() {
        val repository = AppTimelineRepository(cache, retrofit.create(TimelineApiService::class.java))
        fun history() = repository.getTimeline(sessionId = "s", currentPage = 1, count = 50, isEnergy = false, isLpOborot = null, refreshCache = true)
            .blockingGet() as TimelineEventResponseModel

        // Without a session the bank refuses the history; a wrong password keeps the login step.
        assertTrue(runCatching { history() }.isFailure)
        assertEquals("password", logIn("nope"))
        assertEquals("successCheck", logIn("Passw0rd"))

        // Two operations done earlier at the bank.
        val client = server.state.clients.values.first { it.login == "demo" }.id
        val day = 24 * 3600_000L
        server.state.operations["o1"] = Operation("o1", client, "mobile", title = "Phone", amount = 30_000, status = "done", time = System.currentTimeMillis() - 2 * day)
        server.state.operations["o2"] = Operation("o2", client, "taxi", title = "Taxi", amount = 45_000, status = "done", time = System.currentTimeMillis() - day)

        val events = history().items.orEmpty()
        assertEquals(listOf("Taxi", "Phone"), events.map { it.title })
        // Newest first, as the bank sends them.
        val times = events.map { it.getDateInDeviceFromTimestamp().time }
        assertEquals(times.sortedDescending(), times)
    }

    @Test
    fun dashboardListsTheClientsProductsByKind() {
        assertEquals("successCheck", logIn("Passw0rd"))
        val json = retrofit.create(ProductsApiService::class.java).fetchDashboard().blockingFirst()

        val errors = mutableListOf<JsonValidationException>()
        val dashboard = Dbo2DashboardModel(json, errors)

        // Items the model rejects are reported in errors and left out; the card and the loan are read.
        assertEquals(1, dashboard.cardContracts.size)
        assertEquals(1, dashboard.loanContracts.size)
    }

    @Test
    fun loanScheduleAmountsKeepTheirKopecks() {
        assertEquals("successCheck", logIn("Passw0rd"))
        val api = retrofit.create(ProductsApiService::class.java)
        val loan = Dbo2DashboardModel(api.fetchDashboard().blockingFirst(), mutableListOf()).loanContracts.single()
        val payments = api.fetchPaymentSchedule(loan.id).blockingGet().payments
        // The bank sends rubles; the 8th payment repays 11 628.10 of principal (11628.099999999999 as a double).
        assertEquals(1162810L, payments[7].amount?.getPrincipalAmount())
    }
}
