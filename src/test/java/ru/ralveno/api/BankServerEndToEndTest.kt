package ru.ralveno.api

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lorlatec.falcon.Cache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralveno.api.interceptors.NetworkInterceptor
import ru.ralveno.data.api.AuthApiService
import ru.ralveno.data.api.ProductsApiService
import ru.ralveno.data.api.TimelineApiService
import ru.ralveno.data.api.TotalBalanceApi
import ru.ralveno.data.exceptions.entity.OtpException
import ru.ralveno.data.models.auth.TemplateId
import ru.ralveno.data.models.otp.OtpModel
import ru.ralveno.data.models.postbankdbo.model.payments.operation.PaymentStatus
import ru.ralveno.data.models.postbankdbo.model.payments.operation.Operation
import ru.ralveno.data.providers.AppCacheProvider
import ru.ralveno.stubserver.BankServer
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import ru.ralveno.test_utils.ProcessState

/**
 * The app's own Retrofit holder and API interfaces against the bank server stand-in, reached through the app's
 * base-URL setting (IAppPochtaRetrofitHolder.setUrl): log in, list products, pay with an SMS code, see it in history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the plain Application, not the manifest's App
class BankServerEndToEndTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer().start()

    @After
    fun stop() {
        CookieHandler.setDefault(null)
        server.close()
    }

    @Test
    fun logInListProductsPayAndSeeItInHistory() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL)) // as App installs it
        val holder: IAppPochtaRetrofitHolder =
            AppPochtaRetrofitHolderImpl(NetworkInterceptor("test"), Gson(), CachedDns(AppCacheProvider(Cache(context))))
        holder.setUrl(server.baseUrl)
        val retrofit = holder.getRetrofit()

        // Password login: a wrong password comes back as the template's errors, the right one with the user.
        val auth = retrofit.create(AuthApiService::class.java)
        assertEquals(TemplateId.PASSWORD_INPUT, auth.postFlow("mbAuthChat").blockingGet()?.templateId)
        val form = { pw: String -> JsonObject().apply { addProperty("login", "demo"); addProperty("password", pw) } }
        assertTrue(auth.updateTemplate("mbAuthChat", "password", form("wrong")).blockingGet()!!.errors!!.isNotEmpty())
        val done = auth.updateTemplate("mbAuthChat", "password", form("Passw0rd")).blockingGet()!!
        assertEquals(TemplateId.SUCCESS_CHECK, done.templateId)
        assertEquals("demo", done.user?.login)

        // Products (dashboard) and their total.
        val dashboard = retrofit.create(ProductsApiService::class.java).fetchDashboard().blockingFirst()
        val card = dashboard.getAsJsonObject("cardContracts").getAsJsonArray("items").map { it.asJsonObject }.first { it.get("type").asString == "card" }
        val totalBalance = retrofit.create(TotalBalanceApi::class.java)
        val before = totalBalance.fetchTotalBalanceSettings().blockingGet().totalBalance.single().amount

        // A payment: created, refused without the SMS code, confirmed with it; the balance moves by amount + fee.
        val operations = retrofit.create(OperationServiceApi::class.java)
        val created = Operation.fromJson(operations.createOperation(JsonObject().apply { addProperty("serviceId", "internet") }).blockingGet())
        assertEquals(PaymentStatus.NEW, created.paymentStatus)
        val body = JsonObject().apply {
            addProperty("confirmationType", "next"); addProperty("id", created.id)
            addProperty("amount", "1000.00"); addProperty("paymentToolId", card.get("id").asString)
            add("attributes", JsonArray().apply { add(JsonObject().apply { addProperty("key", "account"); addProperty("value", "12345678") }) })
        }
        val challenge = runCatching { operations.updateOperation(null, created.id, body).blockingFirst() }.exceptionOrNull()
        assertEquals(3, (challenge?.cause as OtpException).otpVerificationModel.attempts) // the app's OtpInterceptor reads the challenge
        val otp = retrofit.create(OtpServiceApi::class.java)
        assertEquals(422, otp.checkOtp(OtpModel(created.id, "no")).blockingGet()!!.code())
        assertTrue(otp.checkOtp(OtpModel(created.id, server.lastOtp())).blockingGet()!!.isSuccessful)
        val paid = operations.updateOperation("VerificationCode code=\"${server.lastOtp()}\"", created.id, body).blockingFirst()
        assertEquals(PaymentStatus.PROCESSING, paid.paymentStatus) // accepted; settled by the time history is read
        assertEquals(before - 100_000 - 1_000, totalBalance.fetchTotalBalanceSettings().blockingGet().totalBalance.single().amount)

        // History: the payment is the newest event, and an amount filter above it (in hundredths) leaves it out.
        val timeline = retrofit.create(TimelineApiService::class.java)
        val events = timeline.fetchTimeline(mapOf("count" to "20", "page" to "1")).blockingGet()!!.getAsJsonObject("events").getAsJsonArray("items")
        assertEquals(created.id, events[0].asJsonObject.get("id").asString)
        assertEquals(100_000L, events[0].asJsonObject.getAsJsonObject("amount").get("amount").asLong)
        assertEquals("debit", events[0].asJsonObject.get("operationType").asString)
        assertEquals(0, timeline.fetchTimeline(mapOf("count" to "20", "page" to "1", "amountFrom" to "500000")).blockingGet()!!
            .getAsJsonObject("events").getAsJsonArray("items").size())
    }
}
