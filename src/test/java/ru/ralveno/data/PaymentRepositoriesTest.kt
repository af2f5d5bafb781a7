package ru.ralveno.data

import android.app.Application
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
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
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RoboConfig
import retrofit2.Retrofit
import ru.ralveno.api.AppPochtaRetrofitHolderImpl
import ru.ralveno.api.CachedDns
import ru.ralveno.api.InvoicesApi
import ru.ralveno.api.LastPaymentsServiceApi
import ru.ralveno.api.MacroTemplatesApi
import ru.ralveno.api.OperationServiceApi
import ru.ralveno.api.interceptors.NetworkInterceptor
import ru.ralveno.data.api.AuthApiService
import ru.ralveno.data.exceptions.entity.OtpException
import ru.ralveno.data.mappers.PaymentMenuScannableItemMapper
import ru.ralveno.data.models.postbankdbo.model.payments.operation.PaymentStatus
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.ParameterModelDeserializer
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.providers.AppCacheProvider
import ru.ralveno.data.repositories.AppOperationRepository
import ru.ralveno.data.repositories.AppPaymentsRepository
import ru.ralveno.data.repositories.AppTemplatesRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.esia.api.PaymentsApiService
import ru.ralveno.stubserver.BankServer
import ru.ralveno.test_utils.ProcessState

/** A payment through the app's payment and operation repositories against the bank stand-in. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class PaymentRepositoriesTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer()
    private val context = RuntimeEnvironment.getApplication()
    private val cache = Cache(context)
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        server.start()
        CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        startKoin { modules(module { single { cache } }) }
        // Payment parameters are read as Operation.fromJson reads them (the abstract PaymentParameter by its type).
        val gson = GsonBuilder().registerTypeAdapter(TypeToken.getParameterized(List::class.java, PaymentParameter::class.java).type, ParameterModelDeserializer()).create()
        val holder = AppPochtaRetrofitHolderImpl(NetworkInterceptor("Prometheus-test"), gson, CachedDns(AppCacheProvider(cache)))
        holder.setUrl(server.baseUrl)
        retrofit = holder.getRetrofit()
        val login = JsonObject().apply { addProperty("login", "demo"); addProperty("password", "Passw0rd") }
        retrofit.create(AuthApiService::class.java).updateTemplate("mbAuthChat", "password", login).blockingGet()
    }

    @After
    fun tearDown() {
        CookieHandler.setDefault(null)
        server.close()
    }

    @Test
    fun paymentFoundInTheMenuIsConfirmedBySmsCodeAndKeptInLastPaymentsAndTemplates() {
        val payments = AppPaymentsRepository(
            context, retrofit.create(InvoicesApi::class.java), retrofit.create(PaymentsApiService::class.java),
            PaymentMenuScannableItemMapper(mock(ConfigRepository::class.java)), retrofit.create(MacroTemplatesApi::class.java),
            retrofit.create(LastPaymentsServiceApi::class.java)
        )
        val operations = AppOperationRepository(context, retrofit.create(OperationServiceApi::class.java))

        val service = payments.getGridMenu(query = "internet").blockingGet().payments!!.items!!.single().serviceId
        val created = operations.createPaymentOperation(service, null, null).blockingGet()
        assertEquals(PaymentStatus.NEW, created.paymentStatus)

        val card = server.state.products.values.first { it.type == "card" && server.state.clients[it.clientId]?.login == "demo" }
        fun body(step: String) = JsonObject().apply {
            addProperty("confirmationType", step); addProperty("amount", "1000.00"); addProperty("paymentToolId", card.id)
            add("attributes", JsonArray().apply { add(JsonObject().apply { addProperty("key", "account"); addProperty("value", "12345678") }) })
        }
        // The fee is shown before paying, on the form the bank sends back with its parameters.
        val withFee = operations.confirmOperation(null, created.id, body("fee")).blockingFirst()
        assertEquals(1_000L, withFee.fee.amount)
        assertTrue(withFee.parameters.isNotEmpty())

        // Without the SMS code the bank asks for it; with it the money leaves the card.
        val challenge = runCatching { operations.confirmOperation(null, created.id, body("next")).blockingFirst() }.exceptionOrNull()
        assertTrue(challenge?.cause is OtpException)
        val paid = operations.confirmOperation("VerificationCode code=\"${server.lastOtp()}\"", created.id, body("next")).blockingFirst()
        assertEquals(PaymentStatus.PROCESSING, paid.paymentStatus) // accepted; the bank settles it when the client next looks
        assertEquals(101_000L, paid.paymentToolAmountBefore.amount - paid.paymentToolAmountAfter.amount)

        // The paid operation becomes a template in a group; a second one of that name is refused.
        val templates = AppTemplatesRepository(context, retrofit.create(PaymentsApiService::class.java))
        val saved = templates.createTemplateFromOperation(created.id, "Home internet", listOf("home")).blockingGet()!!
        assertTrue(runCatching { templates.createTemplateFromOperation(created.id, "Home internet", emptyList()).blockingGet() }.isFailure)
        assertEquals(listOf(saved.id), templates.getGroupTemplates("home", true).blockingGet().map { it?.id })
        // A fresh load is filtered by group as well.
        assertEquals(emptyList<String>(), templates.getGroupTemplates("work", true).blockingGet().map { it?.id })
        // From the cache, the list is filtered by group.
        assertEquals(emptyList<String>(), templates.getGroupTemplates("work", false).blockingGet().map { it?.id })

        // The payment is now among the last payments, and the answer is kept for the next call.
        val last = payments.getPaymentTemplate(true, "").blockingGet()
        assertEquals(listOf("internet" to "12345678"), last.map { it.id to it.account })
        server.state.operations.clear()
        assertEquals(1, payments.getPaymentTemplate(false, "").blockingGet().size)
    }
}
