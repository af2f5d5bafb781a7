package ru.ralveno.test_utils

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicLong
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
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
 * dropped: the tap debounce window (ViewUtils.unblockTime, on a clock that starts again), the secure preferences store
 * and the context it was built on, the singletons kept by getInstance (catalogue repository, local database, device,
 * image, session and invoice managers) and the push SDK's (its database, preferences, HTTP client, logs, signer).
 * After the test also Koin (the next test's App starts it again), the Rx plugins, WorkManager's instance and the
 * base URL as the test found it. Koin left started by an earlier class is stopped before a test whose Application
 * is not the manifest's App (the App's own is started before any rule; a class of those stops a leftover one in its
 * @BeforeClass).
 */
class ProcessState : ExternalResource() {

    private val baseUrl = Config.baseUrl

    override fun before() {
        if (ApplicationProvider.getApplicationContext<Application>().javaClass == Application::class.java) stopKoin()
        dropStatics()
    }

    override fun after() {
        stopKoin()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        WorkManagerImpl.setDelegate(null)
        Config.baseUrl = baseUrl
        Config.setHost(Uri.parse(baseUrl).host!!)
        dropStatics()
    }

    companion object {
        /** Closes the debounce window of taps (ViewUtils.isThrottled): the next debounced tap runs. */
        fun forgetTaps() = (field(ViewUtils::class.java, "unblockTime").get(null) as AtomicLong).set(0)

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
        }
    }
}
