package ru.elletra.push.sdk

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.elletra.push.sdk.api.response.ApiResponse
import ru.elletra.push.sdk.api.response.DownloadContentCallback
import ru.elletra.push.sdk.model.WingsPushSDK
import ru.elletra.push.sdk.model.messaging.WingsFcmService
import ru.elletra.push.sdk.storage.LocalCache
import ru.elletra.push.sdk.storage.PreferenceStore
import java.net.InetSocketAddress
import ru.ralveno.test_utils.ProcessState

/** The app's side of the SDK's messaging service: server data, headers and what "show" means. */
class TestFcmService : WingsFcmService() {
    override fun getServerUrl(): String = url
    override fun getServerLogin() = "login"
    override fun getServerPassword() = "password"
    override fun getLogsUrl(): String = url
    override fun getAppVersion() = "1.0"
    override fun getAdditionalHeaders(url: String?) = emptyMap<String, String>()
    override fun modifyMessage(message: RemoteMessage): RemoteMessage? = null
    override fun getDefaultAddress() = "track"
    override fun showMessage(message: RemoteMessage, notificationId: Int, priorityChannel: String) {
        shown += message.messageId!!
    }

    companion object {
        var url = ""
        val shown = mutableListOf<String>()
    }
}

@RunWith(RobolectricTestRunner::class)
// instrumenting LocalCache lets Robolectric no-op its System.loadLibrary("native-lib")
@Config(application = Application::class, instrumentedPackages = ["ru.elletra.push.sdk.storage"])
class PushSdkTest {
    @get:Rule val processState = ProcessState()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: HttpServer
    private var statusCode = 200
    private val requests = mutableListOf<String>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            requests += exchange.requestMethod + " " + exchange.requestURI.path
            val body = if (statusCode == 204) ByteArray(0) else """{"result":"success"}""".toByteArray()
            exchange.sendResponseHeaders(statusCode, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        TestFcmService.url = "http://127.0.0.1:${server.address.port}/"
        TestFcmService.shown.clear()
        // a validated network, so the SDK's network-bound workers may run
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // WorkManager is the one the manifest's provider started (ProcessState creates the providers); Rx runs in place
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /** Runs the main looper until [done] holds (the workers run on WorkManager's threads), 60 s at most (a slow machine). */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } while (!done() && System.currentTimeMillis() < end)
        assertTrue(done())
    }

    /** WorkManager has run all the work enqueued so far. */
    private fun workDone() = WorkManager.getInstance(context).getWorkInfos(WorkQuery.Builder
        .fromStates(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED)).build()).get().isEmpty()

    private fun push(messageId: String?, title: String = "Hello") = RemoteMessage.Builder("to@fcm")
        .setMessageId(messageId ?: "fcm-id")
        .setData(listOfNotNull("title" to title, "body" to "Body", messageId?.let { "message_id" to it }).toMap())
        .build()

    @Test
    fun pushIsStoredDeliveredAndRead() {
        val service = Robolectric.buildService(TestFcmService::class.java).create().get()
        val cache = LocalCache.getInstance(context)

        // an unsubscribed device (no stored address) keeps nothing and shows nothing
        service.onMessageReceived(push("m0"))
        assertTrue(cache.messageDao().getAllMessages().blockingGet().isEmpty())
        assertTrue(TestFcmService.shown.isEmpty())

        PreferenceStore.getInstance(context).prefs.edit().putString("address", "subscriber-1").commit()

        // a push is stored, shown, and the SDK's check/insert workers (on WorkManager's threads) mark it delivered
        service.onMessageReceived(push("m1"))
        until { cache.messageStatusDao().countDelivered("m1") == 1 && runCatching { cache.messageDao().findById("m1").blockingGet().statusNameInternal }.getOrNull() == 1 }
        assertEquals(listOf("m1"), TestFcmService.shown)
        assertEquals(1, cache.messageStatusDao().countDelivered("m1"))
        val stored = cache.messageDao().findById("m1").blockingGet()
        assertEquals("Hello", stored.title)
        assertEquals(1, stored.statusNameInternal)
        assertEquals(1, cache.messageDao().streamUnread().blockingFirst())

        // the same push again is a duplicate: not shown, not stored twice
        service.onMessageReceived(push("m1", title = "Again"))
        until { workDone() } // its workers (if any) had their turn
        assertEquals(listOf("m1"), TestFcmService.shown)
        assertEquals(1, cache.messageDao().getAllMessages().blockingGet().size)

        // a push without the SDK's message_id is neither stored nor shown
        service.onMessageReceived(push(null))
        until { workDone() }
        assertEquals(1, cache.messageDao().getAllMessages().blockingGet().size)

        // reading it: the server's 401 leaves it unread, its 200 stores the read status
        val sdk = WingsPushSDK(context)
        sdk.setServerData(service)
        sdk.setHeaderManager(service)
        val answers = mutableListOf<ApiResponse>()
        statusCode = 401
        sdk.onMessageRead("m1") { answers += it }
        assertFalse(answers.last().isSuccess)
        assertEquals(0, cache.messageStatusDao().countRead("m1"))
        statusCode = 200
        sdk.onMessageRead("m1") { answers += it }
        until { answers.size == 2 && cache.messageStatusDao().countRead("m1") == 1 }
        assertTrue(answers.last().isSuccess)
        assertEquals(1, cache.messageStatusDao().countRead("m1"))
        assertEquals(0, cache.messageDao().streamUnread().blockingFirst())
        assertEquals("PUT /notifications", requests.last())
    }

    @Test
    fun subscribeAndContentAnswersReachTheCallback() {
        val service = Robolectric.buildService(TestFcmService::class.java).create().get()
        val sdk = WingsPushSDK(context)
        sdk.setServerData(service)
        sdk.setHeaderManager(service)
        val answers = java.util.Collections.synchronizedList(mutableListOf<ApiResponse>())

        // a subscribe the server accepts without a body (204) is still answered, as a success
        statusCode = 204
        sdk.subscribe("42", "app1", "token") { answers += it }
        until { answers.size == 1 }
        assertTrue(answers[0].isSuccess)
        assertEquals("POST /subscribe", requests.last())

        // a content download the server fails with 500 is answered, as a failure
        statusCode = 500
        sdk.downloadExtraContent("m1", object : DownloadContentCallback {
            override fun getResponse(response: ApiResponse) { answers += response }
            override fun processContent(content: String?) {}
        })
        until { answers.size == 2 }
        assertFalse(answers[1].isSuccess)
    }
}
