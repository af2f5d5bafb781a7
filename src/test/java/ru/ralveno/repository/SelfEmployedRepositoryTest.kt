package ru.ralveno.repository

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorlatec.falcon.Cache
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RoboConfig
import ru.ralveno.api.AppPochtaRetrofitHolderImpl
import ru.ralveno.api.CachedDns
import ru.ralveno.api.SelfemployedApiService
import ru.ralveno.api.interceptors.NetworkInterceptor
import ru.ralveno.data.api.AuthApiService
import ru.ralveno.data.providers.AppCacheProvider
import ru.ralveno.model.request.BillBodyRequest
import ru.ralveno.model.response.ReceiptsResponse
import ru.ralveno.model.response.SelfEmployedMakeBillResponse
import ru.ralveno.stubserver.BankServer
import ru.ralveno.test_utils.ProcessState

/** The self-employed client's receipts through the app's Retrofit client against the bank stand-in. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class SelfEmployedRepositoryTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer().start()

    @After
    fun tearDown() {
        CookieHandler.setDefault(null)
        server.close()
    }

    @Test
    fun anIssuedReceiptIsListedOnceTheTaxServiceHasRegisteredIt() {
        CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL)) // as App installs it
        val holder = AppPochtaRetrofitHolderImpl(NetworkInterceptor("Prometheus-test"), Gson(), CachedDns(AppCacheProvider(Cache(RuntimeEnvironment.getApplication()))))
        holder.setUrl(server.baseUrl)
        val retrofit = holder.getRetrofit()
        val login = JsonObject().apply { addProperty("login", "demo"); addProperty("password", "Passw0rd") }
        assertEquals("successCheck", retrofit.create(AuthApiService::class.java).updateTemplate("mbAuthChat", "password", login).blockingGet()?.name)
        val repository = AppSelfEmployedRepository(retrofit.create(SelfemployedApiService::class.java))
        fun bill(name: String, sum: Double) = repository.sendBill(
            BillBodyRequest(incomeType = "FROM_INDIVIDUAL", services = listOf(BillBodyRequest.ServiceData(name, sum, 2)))
        ).blockingGet() as SelfEmployedMakeBillResponse

        val made = bill("English lessons", 1500.0)
        bill("Translation", 700.0)
        // The bank refuses a receipt without a positive sum.
        assertTrue(runCatching { bill("Nothing", 0.0) }.isFailure)

        // The list answers 202 while the tax service registers the receipts; the repository asks once more.
        val list = repository.getOperationsHistory("2020-01-01", "2030-01-01", 0, "english").blockingFirst() as ReceiptsResponse
        val receipt = list.receipts.orEmpty().single()!!
        assertEquals(2, server.log.count { it.endsWith("/receiptList") })
        assertEquals(listOf(made.receiptId, "3000.00", "COMPLETED", "1. English lessons - 1500.0 ₽"),
            listOf(receipt.receiptId, receipt.totalSum, receipt.status, receipt.servicesString))
    }
}
