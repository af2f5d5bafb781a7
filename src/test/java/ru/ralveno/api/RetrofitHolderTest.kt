package ru.ralveno.api

import android.app.Application
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.lorlatec.falcon.Cache
import de.greenrobot.event.EventBus
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RoboConfig
import ru.ralveno.api.interceptors.NetworkInterceptor
import ru.ralveno.data.exceptions.entity.OtpException
import ru.ralveno.data.providers.AppCacheProvider
import ru.ralveno.test_utils.ProcessState
import ru.ralveno.utils.events.ApplicationRestartRequiredEvent

/** The app's Retrofit holder and its interceptor chain against a loopback server. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class RetrofitHolderTest {

    @get:Rule val processState = ProcessState()

    private val server = MockWebServer()
    private val restarts = mutableListOf<ApplicationRestartRequiredEvent>()

    @Suppress("unused") // EventBus 2 calls it by name
    fun onEvent(event: ApplicationRestartRequiredEvent) {
        restarts += event
    }

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/dbo/settings?configurationType=android" -> MockResponse().setBody("""{"version":"7"}""")
                "/dbo/expired" -> MockResponse().setResponseCode(401)
                    .setHeader("Content-Type", "text/plain; charset=utf-8").setBody("Unauthorized")
                "/dbo/otp" -> MockResponse().setResponseCode(401).setHeader("www-authenticate", "VerificationCode ttl=\"60\" attempts=\"3\"")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        server.shutdown()
    }

    private fun holder(): IAppPochtaRetrofitHolder {
        val context = RuntimeEnvironment.getApplication()
        return AppPochtaRetrofitHolderImpl(NetworkInterceptor("Prometheus-test"), Gson(), CachedDns(AppCacheProvider(Cache(context))))
    }

    @Test
    fun requestsFollowTheConfiguredBaseUrlWithTheAppHeaders() {
        // Built against the default host, then pointed at the loopback server: every request is rewritten.
        val holder = holder()
        val api = holder.getRetrofit().create(ConfigServiceApi::class.java)
        holder.setUrl(server.url("/dbo/").toString())

        val settings = api.getSettings("android").blockingFirst()

        assertEquals("7", settings.get("version").asString)
        val recorded = server.takeRequest()
        assertEquals("/dbo/settings?configurationType=android", recorded.path)
        assertEquals("Prometheus-test", recorded.getHeader("User-Agent"))

        // A request marked dontOverrideUrl keeps its own address (here: an unknown path on the same server).
        val client = holder.getRetrofit().callFactory() as OkHttpClient
        val own = client.newCall(Request.Builder().url(server.url("/elsewhere")).header("dontOverrideUrl", "1").build()).execute()
        assertEquals(404, own.code)
        assertEquals("/elsewhere", server.takeRequest().path)
    }

    @Test
    fun unauthorizedAnswersEitherAskForTheCodeOrEndTheSession() {
        val holder = holder()
        holder.setUrl(server.url("/dbo/").toString())
        val client = holder.getRetrofit().callFactory() as OkHttpClient

        // An OTP challenge (401 with www-authenticate) fails the call with the parsed challenge and restarts nothing.
        val otp = runCatching { client.newCall(Request.Builder().url(server.url("/dbo/otp")).build()).execute() }.exceptionOrNull()
        assertEquals(60, (otp as OtpException).otpVerificationModel.ttl)
        assertEquals(3, otp.otpVerificationModel.attempts)
        assertTrue(restarts.isEmpty())

        // The session-ended answer posts the restart event and still reaches the caller.
        val expired = client.newCall(Request.Builder().url(server.url("/dbo/expired")).build()).execute()
        assertEquals(401, expired.code)
        assertEquals("Unauthorized", expired.body!!.string())
        assertEquals(1, restarts.size)
    }
}
