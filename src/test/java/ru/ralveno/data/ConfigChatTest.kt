package ru.ralveno.data

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorlatec.falcon.Cache
import io.reactivex.observers.BaseTestConsumer.TestWaitStrategy
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config as RoboConfig
import retrofit2.Retrofit
import ru.ralveno.api.AppPochtaRetrofitHolderImpl
import ru.ralveno.api.CachedDns
import ru.ralveno.api.ConfigServiceApi
import ru.ralveno.api.interceptors.NetworkInterceptor
import ru.ralveno.data.api.AuthApiService
import ru.ralveno.data.interceptors.InaccessibilityInterceptor
import ru.ralveno.data.models.chat.ChatDataParamType
import ru.ralveno.data.models.chat.Message
import ru.ralveno.data.network.ChatSocket
import ru.ralveno.data.network.ChatSocket.ChatEventType
import ru.ralveno.data.providers.AppCacheProvider
import ru.ralveno.data.repositories.AppConfigRepository
import ru.ralveno.data.repositories.ChatRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserAgentRepository
import ru.ralveno.data.repositories.sources.Prefs
import ru.ralveno.stubserver.BankServer
import ru.ralveno.test_utils.ProcessState

/** The bank's configuration through AppConfigRepository, and the chat through the app's ChatSocket, against the bank stand-in. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class)
class ConfigChatTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer()
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        server.start()
        CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL)) // as App installs it
        val holder = AppPochtaRetrofitHolderImpl(NetworkInterceptor("Prometheus-test"), Gson(), CachedDns(AppCacheProvider(Cache(context))))
        holder.setUrl(server.baseUrl)
        retrofit = holder.getRetrofit()
    }

    @After
    fun tearDown() {
        CookieHandler.setDefault(null)
        server.close()
    }

    @Test
    fun configurationIsLoadedKeptForADayAndReloadedWhenForced() {
        startKoin { modules(module { single<Context> { context }; single { Cache(context) }; single { Prefs(context) } }) }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server.state.settings["common"] = JsonObject().apply { addProperty("invoicesEnabled", true); addProperty("countAllProducts", 7) }
        server.state.settings["android"] = JsonObject().apply { addProperty("foregroundServiceEnabled", true) }
        val repository = AppConfigRepository(context, retrofit.create(ConfigServiceApi::class.java))

        repository.refreshConfig(false)
        assertEquals(true, repository.getConfigStream().blockingFirst())
        assertEquals(true, repository.getCommonConfig().isInvoicesEnabled)
        assertEquals(7, repository.getCommonConfig().countAllProducts)
        assertEquals(true, repository.getAndroidConfig()?.foregroundServiceEnabled)

        // The bank changes its settings: a load within the day is served from the cache, a forced one asks the bank.
        server.state.settings["common"] = JsonObject().apply { addProperty("invoicesEnabled", false) }
        assertEquals(true, repository.getConfigObservable(false).blockingFirst().common?.isInvoicesEnabled)
        repository.refreshConfig(true)
        assertEquals(false, repository.getCommonConfig().isInvoicesEnabled)
        assertEquals(5, repository.getCommonConfig().countAllProducts) // the model's default when the bank leaves it out
    }

    @Test
    fun chatMessageSentOverTheSocketIsAnsweredAndKeptInHistory() {
        val body = JsonObject().apply { addProperty("login", "demo"); addProperty("password", "Passw0rd") }
        assertEquals("successCheck", retrofit.create(AuthApiService::class.java).updateTemplate("mbAuthChat", "password", body).blockingGet()?.name)
        val room = retrofit.create(ChatApiService::class.java).getRoomPreview().blockingGet().first()
        // The socket's address is built from the configuration's base URL, here the stand-in's.
        val configRepository = mock<ConfigRepository> { on { getConfigBaseUrl() } doReturn server.baseUrl }
        val userAgent = object : UserAgentRepository { override fun getUserAgent() = "Prometheus-test" }
        fun socket(chatEnabled: Boolean) = ChatSocket(room, mock<ChatRepository> { on { isChatEnabled() } doReturn chatEnabled },
            mock(), userAgent, configRepository, InaccessibilityInterceptor())
        fun Message.text() = params.first { it.key == ChatDataParamType.TEXT }.value

        // As a widget with no token the bank refuses the socket.
        val refused = socket(false).getChatEvents().test()
        refused.awaitCount(1, TestWaitStrategy.SLEEP_10MS, 60_000)
        assertEquals(ChatEventType.ON_CHAT_FAILED, refused.values().first().type)

        val chat = socket(true)
        val events = chat.getChatEvents().test()
        events.awaitCount(1, TestWaitStrategy.SLEEP_10MS, 60_000)
        assertEquals(ChatEventType.ON_CHAT_CREATED, events.values()[0].type)
        chat.sendMessage("loc-1", "What is my balance?", null)
        events.awaitCount(3, TestWaitStrategy.SLEEP_10MS, 60_000)
        val (sent, answer) = events.values().drop(1)
        assertEquals(ChatEventType.ON_SEND_RESULT to "loc-1", sent.type to sent.message?.locMsgId)
        assertEquals(ChatEventType.ON_INCOMING, answer.type)
        assertTrue(answer.message!!.messages!!.single().text().contains("RUB"))

        chat.requestHistory(0, null, null, null)
        events.awaitCount(4, TestWaitStrategy.SLEEP_10MS, 60_000)
        val history = events.values()[3]
        assertEquals(ChatEventType.ON_HISTORY, history.type)
        assertEquals(listOf(answer.message!!.messages!!.single().text(), "Hello! How can we help?", "What is my balance?").sorted(),
            history.message!!.messages!!.map { it.text() }.sorted())
        events.dispose()
    }
}
