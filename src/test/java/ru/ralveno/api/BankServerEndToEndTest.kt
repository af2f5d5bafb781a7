package ru.ralveno.api

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.ralveno.api.Config as AppConfig
import ru.ralveno.api.interceptors.OtpInterceptor
import ru.ralveno.data.api.TotalBalanceApi
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.stubserver.BankServer
import java.net.CookieManager
import java.net.CookiePolicy

/**
 * The app's own Retrofit interfaces against the bank server stand-in, reached through the app's base-URL setting
 * (Config.baseUrl). The Retrofit is built the way AppPochtaRetrofitHolderImpl builds it (Gson converter, RxJava2
 * adapter, cookie jar over the process CookieHandler, OtpInterceptor), since that holder is not in the build yet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the manifest's App is not in the build yet
class BankServerEndToEndTest {

    private val server = BankServer().start()

    @After
    fun stop() = server.close()

    private fun retrofit(): Retrofit {
        AppConfig.baseUrl = server.baseUrl
        val cookies = CookieManager(null, CookiePolicy.ACCEPT_ALL)
        val client = OkHttpClient.Builder().cookieJar(JavaNetCookieJar(cookies)).addInterceptor(OtpInterceptor()).build()
        return Retrofit.Builder().baseUrl(AppConfig.baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
    }

    /** A failed call as the app's error wrapper sees it: status and body, read by the app's HttpException. */
    private fun failure(block: () -> Unit): HttpException {
        val e = runCatching(block).exceptionOrNull() as retrofit2.HttpException
        return HttpException(e.code(), e.message(), emptyMap(), e.response()?.errorBody()?.string())
    }

    @Test
    fun logInByPinSeeProductsAndSessionEnd() {
        val retrofit = retrofit()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val settings = retrofit.create(ConfigServiceApi::class.java).getSettings("android", "common").blockingFirst()
        assertEquals(setOf("android", "common"), settings.keySet())

        // The device was registered with PIN 1234 earlier; a wrong PIN answers 422 with the app's error JSON.
        val demo = server.state.clients.values.first()
        server.state.devices["device-1"] = demo.id
        val registration = retrofit.create(RegistrationServiceApi::class.java)
        val pin = { p: String -> JsonObject().apply { addProperty("uid", "device-1"); addProperty("pin", p) } }
        val wrong = failure { registration.setPin(pin("0000")).blockingGet() }
        assertEquals(422, wrong.statusCode)
        assertEquals("Wrong PIN", wrong.buildMessage(context, wrong))

        // Before logging in the session-bound services answer 401; after the PIN they answer for this client.
        val totalBalance = retrofit.create(TotalBalanceApi::class.java)
        assertEquals(401, failure { totalBalance.fetchTotalBalanceSettings().blockingGet() }.statusCode)
        registration.setPin(pin("1234")).blockingGet()
        assertEquals("demo", retrofit.create(UserApiService::class.java).getLogin().blockingGet()?.login)
        val expected = server.state.productsOf(demo.id).filter { it.type != "loan" }.sumOf { it.balance }
        assertEquals(expected, totalBalance.fetchTotalBalanceSettings().blockingGet().totalBalance.single().amount)
        assertTrue(retrofit.create(LastPaymentsServiceApi::class.java).getLastPayments().blockingGet().isEmpty())
    }
}
