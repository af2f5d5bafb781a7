/*
 * Sets up the application process at startup: crash and Rx error handling, analytics, cookies,
 * dependency injection, map keys, the Finch debug panel, and the shared Retrofit client's URL and
 * interceptors. onCreate runs these steps in a fixed order, because Koin must be started before
 * any inject call is resolved. The companion object keeps process-wide state: the cookie manager,
 * and a MobileSdk instance that is built lazily on first read. Uncaught RxJava errors take one of
 * two paths: undeliverable ones are logged and recorded, and all others go to the thread's
 * uncaught exception handler.
 */
package ru.lantero.Prometheus.app

import android.content.Context
import android.util.Log

import androidx.multidex.MultiDex

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.lormero.sdk.LogType
import com.lormero.sdk.MobileSdk
import com.lormero.sdk.PackageCollectionModule
import com.yandex.mapkit.MapKitFactory

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins

import java.net.CookieHandler

import okhttp3.Interceptor

import org.koin.android.ext.android.inject
import org.koin.java.KoinJavaComponent

import ru.lantero.Prometheus.util.CustomUncaughtExceptionHandler
import ru.ralveno.api.IAppPochtaRetrofitHolder
import ru.ralveno.api.interceptors.BiometryAuthOperationsInterceptor
import ru.ralveno.api.interceptors.DSOperationsInterceptor
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.data.api.manager.AppCookieManager
import ru.ralveno.data.interceptor.AppLoggerInterceptor
import ru.ralveno.data.interceptor.AppSessionInterceptor
import ru.ralveno.data.interceptor.DefaultHeadersInterceptor
import ru.ralveno.data.interceptor.ErrorWrapperInterceptor
import ru.ralveno.data.interceptor.NetworkHealthInterceptor
import ru.ralveno.data.interceptors.InaccessibilityInterceptor
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.routing.ActivityLifecycleHandler
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.CrashlyticUtil
import ru.ralveno.utils.Koin
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.app.BaseApp

class App : BaseApp() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install runs here, before onCreate, so that classes outside the primary dex can
        // be loaded on platforms without native multidex support.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Wraps the existing default handler rather than replacing it. If no default handler is
        // set, nothing is installed.
        Thread.getDefaultUncaughtExceptionHandler()?.let { originalHandler ->
            Thread.setDefaultUncaughtExceptionHandler(CustomUncaughtExceptionHandler(originalHandler))
        }
        FirebaseApp.initializeApp(applicationContext)
        AppMetricUtils.setAnalytics(FirebaseAnalytics.getInstance(this))

        // This instance becomes the JVM-wide default, so code calling CookieHandler.getDefault()
        // gets it. Reading appCookieManager before this line runs throws.
        cookieManager = AppCookieManager()
        CookieHandler.setDefault(cookieManager)

        // Every by inject() delegate and Lazy below reads from the container started here, so none
        // of them may be resolved before this call.
        Koin.start(this)

        val configRepository: ConfigRepository by inject()
        // The branches are checked in order, so a config with debug enabled gets the first key
        // even if it is also production.
        val yandexMetricaKey = when {
            configRepository.isDebugEnabled() -> "<yandex-metrica-api-key-1>"
            configRepository.isProduction() -> "<yandex-metrica-api-key-2>"
            else -> "<yandex-metrica-api-key-3>"
        }
        YandexMetrica.activate(this, yandexMetricaKey)
        MapKitFactory.setApiKey("<yandex-mapkit-api-key>")

        FinchHelper().install(this)

        val retrofitHolder by inject<IAppPochtaRetrofitHolder>()
        // The base URL comes from the config repository and is set before any interceptors are
        // attached.
        retrofitHolder.setUrl(configRepository.getConfigBaseUrl())

        val networkInterceptors = ArrayList<Interceptor>()

        retrofitHolder.withNetworkInterceptors(networkInterceptors)

        // Resolved lazily, only when an undeliverable Rx error is handled
        val userRepository = inject<UserRepository>()

        // OkHttp runs interceptors in the order they are added, so this list order sets which one
        // sees a request first.
        val interceptors = mutableListOf(
            NetworkHealthInterceptor(),
            AppSessionInterceptor(),
            ErrorWrapperInterceptor(),
            InaccessibilityInterceptor(),
            DefaultHeadersInterceptor(),
            AppLoggerInterceptor(),
            DSOperationsInterceptor(),
            BiometryAuthOperationsInterceptor()
        )

        retrofitHolder.withInterceptors(interceptors)

        // Resolved at once through .value, since registerActivityLifecycleCallbacks needs the
        // actual handler instance.
        registerActivityLifecycleCallbacks(inject<ActivityLifecycleHandler>().value)

        // Kept as a Lazy, so the logger is only resolved when an Rx error is actually handled.
        val appLogger = inject<IAppLogger>()

        // Replaces RxJava's default behaviour for errors that have no subscriber left to receive
        // them.
        RxJavaPlugins.setErrorHandler { handleUncaughtRxError(userRepository, appLogger, it) }
    }

    companion object {

        /**
         * Null until onCreate assigns it; appCookieManager and requireCookieManager both throw
         * NullPointerException before then.
         */
        private var cookieManager: AppCookieManager? = null

        val appCookieManager: AppCookieManager
            get() = cookieManager!!

        fun requireCookieManager(): AppCookieManager = appCookieManager

        /**
         * Reading mobileSdk triggers its lazy setup, so this call both initializes and returns the
         * instance, or null if setup failed.
         */
        fun initMobileSdk(): MobileSdk? = mobileSdk

        /**
         * The getter builds the SDK on first read and stores it through the default setter, so
         * later reads return the stored instance. If init throws, the failure is logged and the
         * field stays null, so the next read tries again.
         */
        var mobileSdk: MobileSdk? = null
            get() {
                // A lazy Koin lookup, so the logger is only resolved if setup fails or the SDK
                // reports an error.
                val appLogger = KoinJavaComponent.inject<IAppLogger>(IAppLogger::class.java)

                if (field == null) {
                    try {
                        PackageCollectionModule.init()

                        // Configured with a public key, a customer id, target and log URLs, and
                        // four capabilities before run() starts it.
                        mobileSdk = MobileSdk.init(BaseApp.app)
                            .setPubKey("-----BEGIN PUBLIC KEY-----\nMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA1zJTRkesL4uQLFKNEVlX\n7I3nuN5C4A6+HN0zWq20RTm1BkeXDR0XLabtE1A2afOJ5xrjZbDpk0cPQXjrRbIg\nh3W8fDiof4U3j9wXE2pSvdJ4TtY9BUXujW8bOfwm9J0TfaiQFu6+AmmElL+bGH2z\nayL6mO4AZpkMnFJf8MUrDBaifXkiOwH/lw9WuHPQYvt1Q83sgzd/+uUL8Zmdlqu8\n0jnwp3KYpq0O/ZdmdjhaMo8w9y9F67s7BzfTjhFhrYbFBKmHy/KRsndLVN+7BO3a\nN5wsDXlS+Lhks1/4SfNeBDWSV31z1vikHUDrhcuNjuqvyqG7a3dy2OHbGKGR+y7K\nUwIDAQAB\n-----END PUBLIC KEY-----")
                            .setCustomerId("<group-ib-customer-id>")
                            .setTargetURL("https://my.bank.example/flgisapi")
                            .setLogURL("https://my.bank.example/flgisapi/logs/")
                            .enableCapability(MobileSdk.Capability.ActivityCollectionCapability)
                            .enableCapability(MobileSdk.Capability.GlobalIdentificationCapability)
                            .enableCapability(MobileSdk.Capability.CloudIdentificationCapability)
                            .enableCapability(MobileSdk.Capability.PackageCollectionCapability)
                            .run()

                        // Forwards SDK log events to the app logger; logSdkEvent drops every type
                        // except ERROR.
                        mobileSdk?.setGIBLogsHandler { type, name, data ->
                            logSdkEvent(appLogger, type, name, data)
                        }
                    } catch (e: Exception) {
                        Log.e("SecureBank", "Failed to initialize sdk", e)
                        val errorMessage = AppLogMessageBuilder("SecureBank", null)
                            .setErrorCode(0)
                            .setError(true)
                            .setErrorInfo("Failed to initialize sdk")
                            .setException(e)
                            .build()
                        appLogger.value.log(errorMessage)
                    }
                }

                // Returns the value set by the assignment above, or null when setup failed.
                return field
            }

        private fun handleUncaughtRxError(
            userRepository: Lazy<UserRepository>,
            appLogger: Lazy<IAppLogger>,
            error: Throwable,
        ) {
            // RxJava wraps errors that could not reach a subscriber in UndeliverableException. The
            // cause holds the real error, and the wrapper itself is logged when there is no cause.
            if (error is UndeliverableException) {
                val undeliveredException = error.cause ?: error
                val errorMessage = AppLogMessageBuilder(
                    "unknown",
                    null,
                )
                    .setErrorCode(1)
                    .setError(true)
                    .setUserId(userRepository.value.getUserId())
                    .setErrorInfo("Undelivered exception caught by RxJava handler")
                    .setException(undeliveredException)
                    .build()
                appLogger.value.log(errorMessage)
                // Crashlytics receives the wrapper with the tag PUSH, while the app log gets the
                // unwrapped cause.
                CrashlyticUtil.recordException("PUSH", error)
            } else {
                val currentThread = Thread.currentThread()
                // Unless the thread has set its own handler, this returns its ThreadGroup, which
                // passes the error on to the default handler installed in onCreate.
                val originalHandler = currentThread.uncaughtExceptionHandler
                originalHandler?.uncaughtException(currentThread, error)
            }
        }

        private fun logSdkEvent(
            appLogger: Lazy<IAppLogger>,
            type: LogType,
            name: String?,
            data: String?,
        ) {
            // Only ERROR events are logged; name and data may be null and are passed through as
            // given.
            if (type == LogType.ERROR) {
                val errorMessage = AppLogMessageBuilder(
                    "SecureBank",
                    null,
                )
                    .setName(name)
                    .setErrorCode(0)
                    .setError(true)
                    .setErrorInfo(data)
                    .build()
                appLogger.value.log(errorMessage)
            }
        }
    }
}
