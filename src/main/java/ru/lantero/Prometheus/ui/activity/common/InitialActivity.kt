/*
 * Runs the app's start-up sequence and ends by routing to the right sign-in screen. On creation it
 * warns about rooted or emulated devices and checks mobile service availability. It then clears
 * cookies and session state, stores data from incoming deep links in the config repository and
 * loads configuration if needed. Once configuration is ready it reconciles the stored
 * location-permission flag, asks for location permissions when that flag allows, may start the
 * location service, and hands off to openLoginScreen before finishing. The companion object
 * exposes static entry points that restart this flow, and the biometric-autostart extra one of
 * them sets is carried through to the login screen bundle.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.webkit.CookieManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.App
import ru.lantero.Prometheus.app.Preferences
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.ui.fragment.screen.authentication.LockScreenFragment
import ru.lantero.Prometheus.util.MobileServicesAvailableUtil
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.data.events.ConfigurationLoadEvent
import ru.ralveno.data.events.SecBankEvents
import ru.ralveno.data.interactors.InitialInteractor
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.MacAddressAndLocationRepository
import ru.ralveno.service.UserLocationServices
import ru.ralveno.ui.auth.bypassword.AuthByPasswordFragment
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.onboarding.OnboardingFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.CrashlyticUtil
import ru.ralveno.utils.location.GooglePlayServicesLocationService
import ru.ralveno.utils.permission.IPermissionUtil
import ru.ralveno.utils.security.EmulatorDetectionUtils
import ru.ralveno.utils.security.RootDetectionUtils
import ru.ralveno.utils.view.ViewUtils

/**
 * Стартовая активити: проверяет устройство и мобильные сервисы,
 * обрабатывает входящие ссылки и открывает экран входа.
 */
class InitialActivity : AppCompatActivity() {

    /**
     * Koin dependencies are held as lazy values, so each is resolved only when its value is first
     * read; the getters below unwrap them.
     */
    private val configRepositoryLazy = inject<ConfigRepository>()
    fun getConfigRepository() = configRepositoryLazy.value
    private val macAddressAndLocationRepositoryLazy = inject<MacAddressAndLocationRepository>()

    private val initialInteractorLazy = inject<InitialInteractor>()
    private val appLoggerLazy = inject<IAppLogger>()

    private val permissionUtilLazy = inject<IPermissionUtil>()

    private val permissionUtil: IPermissionUtil
        get() = permissionUtilLazy.value

    private val initialInteractor: InitialInteractor
        get() = initialInteractorLazy.value

    private val macAddressAndLocationRepository: MacAddressAndLocationRepository
        get() = macAddressAndLocationRepositoryLazy.value

    val appLogger: IAppLogger
        get() = appLoggerLazy.value

    /**
     * The companion implements KoinComponent so the static methods can inject AuthRepository
     * without an activity instance; one lazy holder serves every caller.
     */
    companion object : KoinComponent {

        private val authRepositoryLazy = inject<AuthRepository>()
        private val authRepository: AuthRepository
            get() = authRepositoryLazy.value

        /**
         * NEW_TASK plus CLEAR_TASK drops the existing back stack, so start-up runs from scratch
         * with no earlier screen to return to; the login-failed event goes to both analytics
         * channels first.
         */
        fun startInitialActivity(context: Context) {
            App.initMobileSdk()?.setCustomEvent(SecBankEvents.LOGIN_AUTH_FALSE.eventName)
            AppMetricUtils.logEvent("login_auth_false")
            val intent = Intent(context, InitialActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            ActivityUtils.startActivitySafely(context, intent)
        }

        /**
         * Same as startInitialActivity but puts false into the biometric-autostart extra, which
         * checkPermissionsAndProceed reads and forwards to the login screen bundle.
         */
        fun startInitialActivityWithoutBiometric(context: Context) {
            App.initMobileSdk()?.setCustomEvent(SecBankEvents.LOGIN_AUTH_FALSE.eventName)
            AppMetricUtils.logEvent("login_auth_false")
            val intent = Intent(context, InitialActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(
                    "IS_BIOMETRIC_AUTOSTART_ENABLED",
                    false
                )
            }
            ActivityUtils.startActivitySafely(context, intent)
        }

        /**
         * Открывает экран входа в зависимости от сохранённых данных авторизации
         */
        fun openLoginScreen(
            context: Context,
            needNewTask: Boolean,
            isBiometricAutostartEnabled: Boolean = true
        ) {
            // Before routing, the session is torn down: the SDK session id is overwritten, app
            // cookies are cleared and the context session is dropped, so the next screen starts
            // without the previous session.
            App.initMobileSdk()?.setCustomEvent(SecBankEvents.LOGIN_AUTH_FALSE.eventName)
            App.initMobileSdk()?.setSessionId("")
            AppMetricUtils.logEvent("login_auth_false")
            App.requireCookieManager().clearCookies()
            ContextManager.getInstance().clearSession()

            // A null secure-prefs object counts as having no saved login.
            val hasLogin = Preferences.getSecurePrefs()?.hasLogin() == true

            // The lock screen is chosen only when both lock token and lock code are non-empty; if
            // either is null or empty, a saved login leads to password auth and otherwise to
            // onboarding. Example: token present, code empty, hasLogin true gives
            // AuthByPasswordFragment.
            val destination = if (authRepository.getLockToken()
                    .isNullOrEmpty() || authRepository.getLockCode().isNullOrEmpty()
            ) {
                if (hasLogin) AuthByPasswordFragment::class.java else OnboardingFragment::class.java
            } else {
                LockScreenFragment::class.java
            }

            val builder = LeafHolderActivity.IntentBuilder(context)
                .animationType(LeafHolderActivity.AnimationType.NONE)
                .softInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                .hideActionBar(true)
            // The calls inside this activity pass false, since they launch from the activity
            // itself and finish it right afterwards.
            if (needNewTask) builder.newTask()

            val startBundle = Bundle().apply {
                putBoolean("IS_BIOMETRIC_AUTOSTART_ENABLED", isBiometricAutostartEnabled)
            }

            ActivityUtils.startActivitySafely(context, builder.build(destination, startBundle))
        }
    }

    /**
     * super.onCreate sits inside the try so a Resources.NotFoundException thrown while it or the
     * start of the checks runs is reported as a missing-splits non-fatal, a toast is shown and the
     * activity closes instead of crashing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            checkDeviceSecurity()
        } catch (e: Resources.NotFoundException) {
            CrashlyticUtil.NonFatal.create()
                .setScreenClass(InitialActivity::class.java)
                .setCategory(CrashlyticUtil.Category.MISSING_SPLITS)
                .setMessage("Resources Not Found")
                .report()
            Toast.makeText(
                applicationContext,
                "Пример Финанс не гарантирует работоспособность приложения, установленного не из официального магазина приложений Google Play",
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    /**
     * The host is compared case-sensitively here, unlike the other two link handlers; "bank" is
     * stripped from the id before saving, so id=bank123 stores "123". A null host or empty id
     * stores nothing.
     */
    private fun handleMe2MePullLink() {
        val host = intent.data?.host
        val bankId = intent.data?.getQueryParameter("id")
        if (host.equals("me2mepull.jalnovio.ru") && !bankId.isNullOrEmpty()) {
            getConfigRepository().setBankId(bankId.replace("bank", ""))
        }
    }

    /**
     * The host is compared ignoring case and the token is the last path segment, so a path ending
     * in /pay/abc stores "abc"; an empty path stores nothing.
     */
    private fun handleSbpayLink() {
        val host = intent.data?.host
        val tokenIntent = intent.data?.pathSegments?.lastOrNull()

        if (host.equals("sbpay", true) && !tokenIntent.isNullOrEmpty())
            getConfigRepository().setTokenIntentId(tokenIntent)
    }

    // Сохраняет код QR-страницы из первого сегмента пути ссылки sub.jalnovio.ru
    private fun handleSubNspkLink() {
        val host = intent.data?.host
        val qrPage = intent.data?.pathSegments?.firstOrNull()

        if (host.equals("sub.jalnovio.ru", true) && !qrPage.isNullOrEmpty())
            getConfigRepository().setQrConfigId(qrPage)
    }

    /**
     * Проверяет доступность мобильных сервисов на устройстве
     */
    private fun checkMobileServices() {
        // The dialog appears only when Google services are missing and the feature flag is on; if
        // either condition fails, initialization runs at once.
        if (!MobileServicesAvailableUtil.isGoogleServicesAvailable(this) && getConfigRepository().isFeatureOn()) {
            showServicesNotAvailableDialog()
        } else {
            initializeApp()
        }
    }

    /**
     * Инициализация приложения после проверок
     */
    private fun initializeApp() {
        // Two cookie stores are cleared, the app's own and the WebView one; any exception from the
        // WebView store is only logged so start-up continues.
        App.requireCookieManager().clearCookies()

        try {
            CookieManager.getInstance().removeAllCookies { onCookiesRemoved(it) }
        } catch (e: Exception) {
            Log.e(localClassName, e.toString())
        }

        GooglePlayServicesLocationService.setShowed(this, false)

        ActivityUtils.lockOrientation(this)

        ContextManager.getInstance().clearSession()
        // Each handler writes to the config repository only when the launching URI's host matches
        // its own, and the three hosts differ, so at most one of them stores anything.
        handleMe2MePullLink()
        handleSbpayLink()
        handleSubNspkLink()

        macAddressAndLocationRepository.requestLocation()

        // When configuration still has to load, the flow continues in onConfigLoaded; when it is
        // already loaded, updateLocationPermissionState is skipped and permissions are handled
        // directly.
        if (!getConfigRepository().isConfigLoaded()) {
            getConfigRepository().initialize({ event: ConfigurationLoadEvent ->
                onConfigLoaded(event)
            }, false)
        } else checkPermissionsAndProceed()

        ViewUtils.setLightStatusBar(window.decorView, this)
    }

    private fun onCookiesRemoved(value: Boolean?) {
    }

    /**
     * Обработчик события после загрузки конфигурационных параметров.
     *
     * @param event событие загрузки конфигурации
     */
    private fun onConfigLoaded(event: ConfigurationLoadEvent) {
        // The hardware-info config is optional; when it is absent the logger's visible parameters
        // are left unchanged.
        getConfigRepository().getCommonConfig().jsonLogModel.hwInfoConfig?.let {
            appLogger.setVisibleHWParams(it)
        }
        updateLocationPermissionState()
        checkPermissionsAndProceed()
    }

    /**
     * Обновляет состояние разрешения на локацию и выполняет связанные действия
     */
    private fun updateLocationPermissionState() {

        // Only the case where the system permission is not granted but the interactor still
        // reports it granted marks location as forbidden and resets the stored location; every
        // other combination marks it permitted, which makes checkPermissionsAndProceed ask the
        // system.
        if (!permissionUtil.isPermissionGranted(ACCESS_FINE_LOCATION) && initialInteractor.isLocationPermissionGranted()) {
            macAddressAndLocationRepository.setLocationPermission(false)
            initialInteractor.resetLocation()
        } else {
            macAddressAndLocationRepository.setLocationPermission(true)
        }
    }

    // Отображает диалог, когда мобильные сервисы недоступны
    private fun showServicesNotAvailableDialog() {
        // The Routing holder is created once per dialog and resolved through resolveRouting both
        // for the dialog and for the link click, so both use the same instance.
        val routingLazy = inject<Routing>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
        // Continue turns the feature flag off and reruns initializeApp directly; close, cancel and
        // the link button each finish the activity.
        resolveRouting(routingLazy).showDialog(
            supportFragmentManager,
            getString(R.string.google_services_not_available_title),
            getString(R.string.google_services_error_message),
            getString(R.string.google_services_link),
            getString(R.string.google_retry),
            onCloseClick = { finish() },
            onContinueClick = {
                getConfigRepository().setFeatureEnabled(false)
                initializeApp()
            },
            onCancel = { finish() },
            onLinkClick = {
                resolveRouting(routingLazy)
                    .openBrowser("https://appgallery8.huawei.com/#/app/APP_ID_PLACEHOLDER")
                finish()
            })
    }

    private fun checkDeviceSecurity() {
        // The warning does not block start-up: the dialog cannot be cancelled, so only OK
        // dismisses it, and the dismiss listener resumes with checkMobileServices.
        if (RootDetectionUtils.isRooted || EmulatorDetectionUtils.isEmulator()) {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.dialog_title_info))
                .setMessage(R.string.device_security_warning_message)
                .setPositiveButton(R.string.ok) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .setCancelable(false)
                .setOnDismissListener { checkMobileServices() }
                .create()
                .show()
        } else {
            checkMobileServices()
        }
    }

    private fun checkPermissionsAndProceed() {
        // With no extras or no such key the value is true, so within this activity only
        // startInitialActivityWithoutBiometric turns biometric autostart off.
        val allowNotificationBiometricLockscreen =
            intent.extras?.getBoolean("IS_BIOMETRIC_AUTOSTART_ENABLED", true) ?: true
        // Both the grant and deny callbacks lead to proceedToNextScreen and differ only in the
        // flag; when location is not permitted the system is never asked.
        if (macAddressAndLocationRepository.isLocationPermitted()) {

            permissionUtil.requestPermissions(
                listOf(
                    ACCESS_COARSE_LOCATION,
                    ACCESS_FINE_LOCATION
                ),
                { proceedToNextScreen(true, allowNotificationBiometricLockscreen) },
                { proceedToNextScreen(false, allowNotificationBiometricLockscreen) })

        } else {
            openLoginScreen(this, false, allowNotificationBiometricLockscreen)
            finish()
        }
    }

    /**
     * Переход на следующий экран
     *
     * @param flagForPermissionLocation разрешение на использование локации
     */
    private fun proceedToNextScreen(
        flagForPermissionLocation: Boolean,
        allowNotificationBiometricLockscreen: Boolean
    ) {
        // The location service is started only after a grant; an IllegalStateException from
        // startService is ignored so navigation to login still happens.
        val sendLocation = UserLocationServices::class.java
        if (flagForPermissionLocation) {
            val intent = Intent(this, sendLocation)
            try {
                startService(intent)
            } catch (e: IllegalStateException) {
                //ничего не делаем
            }
        }
        openLoginScreen(this, false, allowNotificationBiometricLockscreen)
        // The stored permission flag is overwritten with the actual request result, replacing the
        // value set in updateLocationPermissionState.
        macAddressAndLocationRepository.setLocationPermission(flagForPermissionLocation)
        finish()
    }

    private fun resolveRouting(lazy: Lazy<Routing>): Routing {
        return lazy.value
    }
}
