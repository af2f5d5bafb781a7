package ru.ralveno.data.repository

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
import ru.ralveno.api.AppPochtaRetrofitHolderImpl
import ru.ralveno.api.CachedDns
import ru.ralveno.api.interceptors.NetworkInterceptor
import ru.ralveno.data.api.AuthApiService
import ru.ralveno.data.api.FundraiseApiService
import ru.ralveno.data.model.OrderType
import ru.ralveno.data.model.check.phones.CheckPhoneStatus
import ru.ralveno.data.model.check.phones.Payer
import ru.ralveno.data.model.check.phones.PhoneContactUser
import ru.ralveno.data.models.fundraise.Status
import ru.ralveno.data.providers.AppCacheProvider
import ru.ralveno.stubserver.BankServer
import ru.ralveno.test_utils.ProcessState

/** A fundraise through AppFundraiseRepository against the bank stand-in: payers checked, the fundraise created, read back, closed. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class FundraiseRepositoryTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer()

    @Before
    fun setUp() {
        server.start()
        CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        CookieHandler.setDefault(null)
        server.close()
    }

    @Test
    fun payersAreCheckedAndTheFundraiseIsCreatedReadAndClosed() {
        val context = RuntimeEnvironment.getApplication()
        val cacheProvider = AppCacheProvider(Cache(context))
        val holder = AppPochtaRetrofitHolderImpl(NetworkInterceptor("Prometheus-test"), Gson(), CachedDns(cacheProvider))
        holder.setUrl(server.baseUrl)
        val retrofit = holder.getRetrofit()
        val body = JsonObject().apply { addProperty("login", "demo"); addProperty("password", "Passw0rd") }
        retrofit.create(AuthApiService::class.java).updateTemplate("mbAuthChat", "password", body).blockingGet()
        val repository = AppFundraiseRepository(retrofit.create(FundraiseApiService::class.java), cacheProvider, context)

        // The bank tells its client's phone from a stranger's; the answer is kept for the next selection.
        val friend = PhoneContactUser("+79990001122", "Ivan")
        val stranger = PhoneContactUser("+79995550000", "Anna")
        val checked = repository.getContactsPartitions(listOf(friend, stranger), 1).blockingFirst()
        assertEquals(listOf(CheckPhoneStatus.BANK_CLIENT, CheckPhoneStatus.NOT_BANK_CLIENT), checked.map { it.checkStatus })
        assertEquals(setOf(friend.numberAndName, stranger.numberAndName), repository.getFundraiseTypes().map { it.numberAndName }.toSet())

        // Created with the user, a client and a stranger; each order typed by who pays it.
        val me = PhoneContactUser("+79990001122", "Me", CheckPhoneStatus.BANK_CLIENT, isUser = true)
        val created = repository.createFundraise(
            listOf(Payer(me, "100.00"), Payer(friend, "150.00"), Payer(stranger)), "Gift", "250.00"
        ).blockingFirst()
        assertEquals(listOf(OrderType.SELF, OrderType.INNER, OrderType.OUTER), created.getOrders().map { it.orderType })
        assertEquals(listOf("100.00", "150.00", "0"), created.getOrders().map { it.orderAmountNeed })

        // Read back by its id; closing it closes its orders; an unknown id is refused.
        val read = repository.getFundraise(created.id).blockingGet()
        assertEquals("Gift" to "250.00", read.name to read.amount)
        repository.closeFundraise(created.id).blockingAwait()
        assertTrue(repository.getFundraise(created.id).blockingGet().getOrders().all { it.orderStatus == Status.CLOSED })
        assertTrue(runCatching { repository.getFundraise("nope").blockingGet() }.isFailure)
    }
}
