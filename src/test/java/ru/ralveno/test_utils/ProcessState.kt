package ru.ralveno.test_utils

import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicLong
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import ru.lantero.Prometheus.app.Preferences
import ru.ralveno.api.Config
import ru.ralveno.utils.ViewUtils

/**
 * The process-wide state of the app that outlives one test in this JVM, while Robolectric gives each test a new
 * Application, clock and data folder. Every Robolectric test class holds it as a rule:
 *
 *     @get:Rule val processState = ProcessState()
 *
 * Before the test (its Application already made) and after it, the statics built from an earlier test's App are
 * dropped: the tap debounce windows (ViewUtils.unblockTime and view.ViewUtils.debounceUntil, on a clock that starts again), the secure preferences store
 * and the context it was built on, the singletons kept by getInstance (catalogue repository, local database, device,
 * image, session and invoice managers), the push SDK's (its database, preferences, HTTP client, logs, signer), and
 * those the manifest's providers start (androidx.startup's initializer, WorkManager, whose threads are stopped, and
 * ML Kit's context). Then the app's process is given Android's default name (the package's; Robolectric leaves it
 * null, and WorkManager runs work only in the app's default process) and the content providers the manifest declares
 * are created, as Android does when it starts the process (Robolectric leaves them out): androidx.startup's starts
 * WorkManager, ML Kit's its context.
 * After the test also Koin (the next test's App starts it again), the Rx plugins and the base URL as the test found
 * it. Koin left started by an earlier class is stopped before a test whose Application is not the manifest's App
 * (the App's own is started before any rule; a class of those stops a leftover one in its @BeforeClass).
 */
class ProcessState : ExternalResource() {

    private val baseUrl = Config.baseUrl

    override fun before() {
        if (ApplicationProvider.getApplicationContext<Application>().javaClass == Application::class.java) stopKoin()
        dropStatics()
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.applicationInfo.processName = app.applicationInfo.processName ?: app.packageName // Android's default process name
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { @Suppress("UNCHECKED_CAST") Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority) }
    }

    override fun after() {
        stopKoin()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        Config.baseUrl = baseUrl
        Config.setHost(Uri.parse(baseUrl).host!!)
        dropStatics()
    }

    companion object {
        /** Closes the debounce windows of taps (ViewUtils.isThrottled, and view.ViewUtils.debounce's own): the next debounced tap runs. */
        fun forgetTaps() {
            (field(ViewUtils::class.java, "unblockTime").get(null) as AtomicLong).set(0)
            (field(ru.ralveno.utils.view.ViewUtils::class.java, "debounceUntil").get(null) as AtomicLong).set(0)
        }

        private fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

        private fun drop(owner: String, name: String = "instance") = field(Class.forName(owner), name).set(null, null)

        /** A Koin `by inject()` of an object, made to resolve again on its next read (it keeps the first App's). */
        private fun injectAgain(owner: Class<*>, delegate: String, type: Class<*>) {
            val lazy = field(owner, delegate).get(null)
            field(lazy.javaClass, "initializer").set(lazy, { KoinJavaComponent.get<Any>(type) })
            field(lazy.javaClass, "_value").set(lazy, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
        }

        fun dropStatics() {
            forgetTaps()
            injectAgain(Preferences::class.java, "context\$delegate", Context::class.java)
            drop(Preferences::class.java.name, "securePrefs")
            listOf(
                "ru.ralveno.products_showcase.repository.AppShowCaseRepository",
                "ru.ralveno.data.db.StorageDB",
                "ru.lantero.Prometheus.app.manager.DeviceManager",
                "ru.lantero.Prometheus.app.manager.ImageManager",
                "ru.lantero.Prometheus.app.context.ContextManager",
                "ru.lantero.Prometheus.ui.fragment.screen.account.invoices.InvoiceNotificationHelper",
                "ru.elletra.push.sdk.storage.LocalCache",
                "ru.elletra.push.sdk.storage.PreferenceStore",
                "ru.elletra.push.sdk.api.RetrofitClient",
                "ru.elletra.push.sdk.logging.EventLogger",
                "ru.elletra.push.sdk.logging.LogDirs",
            ).forEach { drop(it) }
            drop("app.signing.RequestSigner", "cached")
            WorkManagerImpl.getInstance()?.let { wm -> // its work let finish (a few seconds at most), then its threads ended
                val pools = listOf(wm.configuration.executor, wm.configuration.taskExecutor).filterIsInstance<ThreadPoolExecutor>()
                val end = System.currentTimeMillis() + 5_000
                while (pools.any { it.activeCount > 0 || it.queue.isNotEmpty() } && System.currentTimeMillis() < end) Thread.sleep(10)
                pools.forEach { it.shutdownNow(); it.awaitTermination(5, TimeUnit.SECONDS) }
                wm.workDatabase.close()
            }
            drop(WorkManagerImpl::class.java.name, "sDelegatedInstance")
            drop(WorkManagerImpl::class.java.name, "sDefaultInstance")
            drop(AppInitializer::class.java.name, "sInstance")
            MlKitContext::class.java.declaredFields.filter { it.type == MlKitContext::class.java }.forEach { it.isAccessible = true; it.set(null, null) }
        }
    }
}
