package ru.ralveno.applogger

import android.app.Application
import com.google.gson.Gson
import com.lorlatec.falcon.Cache
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.ralveno.applogger.api.AppLoggerApiService
import ru.ralveno.applogger.data.LogDiskCache
import ru.ralveno.applogger.newlogger.interactor.NewLoggerInteractorImpl
import ru.ralveno.applogger.newlogger.model.NewLoggerModel
import ru.ralveno.applogger.newlogger.network.NewLoggerRepositoryImpl
import ru.ralveno.applogger.oldlogger.interactor.IOldLoggerInteractor
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.stubserver.BankServer
import ru.ralveno.stubserver.oldLoggerMessages
import ru.ralveno.stubserver.userActivityRoutes
import ru.ralveno.test_utils.ProcessState

/** The new logger's job: events wait on disk (gzip JSON in the disk LRU cache) until the logging service takes them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewLoggerJobsTest {

    @get:Rule val processState = ProcessState()

    private val server = BankServer()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() } // a send runs on the logger's own thread
    }

    @After
    fun tearDown() {
        runCatching { server.close() }
    }

    private fun repository(api: AppLoggerApiService) =
        NewLoggerRepositoryImpl(api, LogDiskCache(NewLoggerModel::class.java, app, "new_logger"), Cache(app))

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun eventsWaitOnDiskUntilTheServiceTakesThem() {
        val events = userActivityRoutes(server)
        server.start()
        val api = Retrofit.Builder().baseUrl(server.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(AppLoggerApiService::class.java)

        // Written to disk and read back by a second cache over the same directory, as after a restart.
        val first = NewLoggerModel("CLICK", "SUCCESS", "DOCUMENTS", mapOf("documentName" to "statement"), timestamp = 1L)
        repository(api).putLogToCache(first)
        val repository = repository(api)
        assertEquals(listOf("1"), repository.getKeys())
        assertEquals(first, repository.getLogByKey("1"))

        // The interactor sends everything waiting on disk and drops it once the service has answered.
        repository.fetchConfig().blockingFirst()
        val interactor = NewLoggerInteractorImpl(repository)
        interactor.log(first.copy(subType = "FAIL", timestamp = 2L))
        await("both events sent and removed") { events.size == 2 && repository.getKeys().isEmpty() }
        assertEquals(listOf(1L to "SUCCESS", 2L to "FAIL"),
            events.map { it.get("timestamp").asLong to it.get("subType").asString }.sortedBy { it.first })

        // While the service can't be reached the event stays on disk for the next batch.
        server.close()
        interactor.log(NewLoggerModel(type = "CLICK", timestamp = 3L))
        // the write, the send it starts and the re-save of what failed: each queues the next on the logger's one thread
        val thread = NewLoggerInteractorImpl::class.java.getDeclaredField("executor").apply { isAccessible = true }.get(interactor) as Executor
        repeat(3) { CountDownLatch(1).apply { thread.execute { countDown() } }.await(60, TimeUnit.SECONDS) }
        assertEquals(listOf("3"), repository.getKeys())
        assertEquals(2, events.size)
    }

    @Test
    fun oldLoggerSendsTapsOfTheSameMillisecondEachOnce() {
        userActivityRoutes(server, periodSeconds = 60)
        server.start()
        val api = Retrofit.Builder().baseUrl(server.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(AppLoggerApiService::class.java)
        // the old logger's classes are internal to the app: built as its Koin module builds them
        val cache = LogDiskCache(OldLoggerModel::class.java, app, "old_logger")
        val repository = Class.forName("ru.ralveno.applogger.oldlogger.network.OldLoggerRepositoryImpl").constructors.single().newInstance(api, cache)

        // Two taps on the payments screen logged within one millisecond wait on disk side by side.
        fun tap(value: String, at: Long) = Gson().fromJson(
            """{"date":$at,"userId":"demo","screenId":"PaymentsFragment","tag":"clientTouches","activity":{"value":"$value"}}""", OldLoggerModel::class.java)
        val putLogToCache = repository.javaClass.getMethod("putLogToCache", OldLoggerModel::class.java)
        putLogToCache.invoke(repository, tap("card2card", 5L))
        putLogToCache.invoke(repository, tap("sbp", 5L))
        assertEquals(2, cache.getKeys().size)

        // The next tap starts a send: the bank gets each tap once, and the sent ones leave the disk.
        val interactor = Class.forName("ru.ralveno.applogger.oldlogger.interactor.OldLoggerInteractorImpl").constructors.single().newInstance(repository, app) as IOldLoggerInteractor
        interactor.log(tap("phone", 6L))
        // the write, the send it starts and the removal of what was sent: each queues the next on the logger's one thread
        val thread = interactor.javaClass.getDeclaredField("executor").apply { isAccessible = true }.get(interactor) as Executor
        repeat(3) { CountDownLatch(1).apply { thread.execute { countDown() } }.await(60, TimeUnit.SECONDS) }
        assertEquals(listOf("card2card", "phone", "sbp"),
            server.state.oldLoggerMessages.map { it.getAsJsonObject("activity").get("value").asString }.sorted())
        assertEquals(emptyList<String>(), cache.getKeys())
    }
}
