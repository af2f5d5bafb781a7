package ru.ralveno.data

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lorlatec.falcon.Cache
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.Date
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
import ru.elletra.push.sdk.model.WingsPushSDK
import ru.ralveno.api.AppPochtaRetrofitHolderImpl
import ru.ralveno.api.CachedDns
import ru.ralveno.api.PushServiceApi
import ru.ralveno.api.interceptors.NetworkInterceptor
import ru.ralveno.data.api.AuthApiService
import ru.ralveno.data.models.chat.ChatRoomModel
import ru.ralveno.data.models.chat.ChatRoomType
import ru.ralveno.data.models.chat.Message
import ru.ralveno.data.models.push.PushNotificationModel
import ru.ralveno.data.models.push.UserPushSettings
import ru.ralveno.data.providers.AppCacheProvider
import ru.ralveno.data.repositories.AppPushRepository
import ru.ralveno.stubserver.BankServer
import ru.ralveno.test_utils.ProcessState

/** Push settings kept at the bank and pushes kept on the device, through AppPushRepository. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = Application::class, instrumentedPackages = ["ru.elletra.push.sdk.storage"]) // LocalCache's loadLibrary no-op, as in PushSdkTest
class PushRepositoryTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer()
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var retrofit: Retrofit
    private lateinit var repository: AppPushRepository

    @Before
    fun setUp() {
        server.start()
        CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
        val holder = AppPochtaRetrofitHolderImpl(NetworkInterceptor("Prometheus-test"), Gson(), CachedDns(AppCacheProvider(Cache(context))))
        holder.setUrl(server.baseUrl)
        retrofit = holder.getRetrofit()
        repository = AppPushRepository(context, retrofit.create(PushServiceApi::class.java), WingsPushSDK(context))
    }

    @After
    fun tearDown() {
        CookieHandler.setDefault(null)
        server.close()
    }

    @Test
    fun loginPushSettingIsReadAndSavedAtTheBank() {
        // Without a session the bank refuses.
        assertTrue(runCatching { repository.pushSettings.blockingGet() }.isFailure)
        val body = JsonObject().apply { addProperty("login", "demo"); addProperty("password", "Passw0rd") }
        assertEquals("successCheck", retrofit.create(AuthApiService::class.java).updateTemplate("mbAuthChat", "password", body).blockingGet()?.name)

        assertEquals(true, repository.pushSettings.blockingGet().loginPush)
        repository.saveUserPushSettings(UserPushSettings(false)).blockingAwait()
        assertEquals(false, repository.observePushSettings().blockingFirst())
        assertEquals(false, repository.pushSettings.blockingGet().loginPush)
    }

    @Test
    fun shownPushesAreKeptCountedAndFound() {
        val before = Date(System.currentTimeMillis() - 1000)
        repository.showPush(PushNotificationModel("Bank", "Код 1234", "m1", false, 1))
        repository.showPush(PushNotificationModel("Bank", "Hello", "m2", false, 2))

        assertEquals(2, repository.getUnreadCount())
        assertEquals("Hello", (repository.getPushById("m2").blockingGet() as PushNotificationModel).body)
        assertTrue(runCatching { repository.getPushById("nope").blockingGet() }.isFailure)
        // The chat heads read them as the unsorted chat's messages (and their chats).
        val (messages, chats) = repository.observePushesFrom(before).take(2).blockingLast() as Triple<*, *, *>
        assertEquals(listOf("m1", "m2"), (messages as List<*>).map { (it as Message).messageId })
        assertEquals(listOf(ChatRoomType.UNSORTED, ChatRoomType.UNSORTED), (chats as List<*>).map { (it as ChatRoomModel).type })
        repository.observePushesBefore(before).test().assertNoValues()

        // Reading a message twice counts once; a reset forgets everything.
        repository.markMessageRead("m1")
        repository.markMessageRead("m1")
        assertEquals(1, repository.getUnreadCount())
        repository.resetPushState()
        assertEquals(0, repository.getUnreadCount())
        assertTrue(runCatching { repository.getPushById("m2").blockingGet() }.isFailure)
    }
}
