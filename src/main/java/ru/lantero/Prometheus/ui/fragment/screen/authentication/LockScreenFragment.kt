/*
 * Runs a lock screen that turns a PIN, typed on a numeric keyboard or stood in for by a biometric
 * prompt, into a login. Typed digits collect in pinBuilder until the indicator count is reached.
 * Both paths then call startLogin, whose RxJava chain verifies the code and waits on resumeSubject
 * while an optional intro plays. For success templates it also sends a public key and a signature
 * to registerDs, then routes onward through onLoginCompleted. onStart builds screenDisposables and
 * onStop disposes it, so anything added to it must happen between those two calls. Around the
 * login it shows important messages from pushes, updates a badge and a greeting, and offers a
 * forgot-code path that wipes local user data.
 */
package ru.lantero.Prometheus.ui.fragment.screen.authentication

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import java.security.Signature
import java.util.Calendar

import me.leolin.shortcutbadger.ShortcutBadger

import org.koin.android.ext.android.inject

import ru.lantero.Prometheus.app.App
import ru.lantero.Prometheus.app.Preferences
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.app.manager.DeviceManager
import ru.lantero.Prometheus.databinding.ScreenAtLockScreenBinding
import ru.lantero.Prometheus.ui.activity.common.InitialActivity
import ru.lantero.Prometheus.ui.fragment.screen.authentication.base.BaseAuthenticationFragment
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.ralveno.applogger.LoginLogger
import ru.ralveno.applogger.R
import ru.ralveno.applogger.api.model.Action
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.DashboardMessageBuilder
import ru.ralveno.applogger.oldlogger.builders.UserLogMessageBuilder
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.api.error.HttpException
import ru.ralveno.data.events.ConfigurationLoadEvent
import ru.ralveno.data.events.SecBankEvents
import ru.ralveno.data.interactors.NotificationInteractor
import ru.ralveno.data.interactors.PushInteractor
import ru.ralveno.data.interactors.UserSessionInteractor
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.auth.Template
import ru.ralveno.data.models.auth.TemplateId
import ru.ralveno.data.models.chat.ActionCode
import ru.ralveno.data.models.chat.ChatImportantMessageWithButton
import ru.ralveno.data.models.chat.ReplyMessage
import ru.ralveno.data.models.postbankdbo.model.notifications.ButtonsItem
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.postbankdbo.model.user.Dbo2LoginInfoModel
import ru.ralveno.data.models.push.PushNotificationModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.StoriesRepository
import ru.ralveno.data.repository.TimelineRepository
import ru.ralveno.data.repositories.AuthRepository
import ru.ralveno.data.repositories.ChatRepository
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.data.repositories.NotificationsRepository
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.data.repositories.TemplatesRepository
import ru.ralveno.data.repositories.WidgetRepository
import ru.ralveno.intro.domain.interactors.contracts.IntroInteractor
import ru.ralveno.intro.presentation.ui.IntroScreenFactory
import ru.ralveno.intro.presentation.ui.player.IntroPlayerScreen
import ru.ralveno.ui.appwidgets.products.ProductsAppWidget
import ru.ralveno.ui.appwidgets.products.ProductsAppWidgetWorker
import ru.ralveno.ui.base.Global
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.chat.dialogs.ImportantMessageBottomDialog
import ru.ralveno.ui.widgets.keyboard.NumericKeyboard
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.CryptoUtil
import ru.ralveno.utils.FirebasePerformanceUtil
import ru.ralveno.utils.ThreadUtils
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.text.DateUtils
import ru.ralveno.utils.view.ViewUtils

/**
 * Instances come from createFragment, which always sets a non-null arguments bundle. The flags
 * read from that bundle are FROM_CHAT and IS_BIOMETRIC_AUTOSTART_ENABLED.
 */
class LockScreenFragment : BaseAuthenticationFragment<ScreenAtLockScreenBinding>(ScreenAtLockScreenBinding::inflate),
        FragmentBackPressed {

    private var configReceived = false
    /**
     * Holds the digits typed so far. appendDigit caps its length at codeIndicator.indicatorsCount,
     * and resetPinInput replaces it with a new empty builder.
     */
    private var pinBuilder = StringBuilder()
    /**
     * Cleared at the start of every submitLogin and set only when a verified template has no
     * errors. This keeps data from an earlier attempt from being routed; onLoginCompleted and
     * completeRegistration read it.
     */
    private var loginInfo: Dbo2LoginInfoModel? = null
    /**
     * Set by the important-message dialog's reply callback. If it is present when login completes,
     * the user is routed to chat with it and it is then cleared, so each reply is used once.
     */
    private var replyMessage: ReplyMessage? = null
    /**
     * Set when a login has routed into chat with a reply. The next onStart consumes it, calls
     * routing.returnToChat, and skips the biometric bootstrap and the push subscription for that
     * start.
     */
    private var routedBack = false
    /**
     * Guards navigateToMainOnce so that repeated taps open the map only once. onPause resets it,
     * so the map can be opened again after the user comes back.
     */
    private var mapOpened = false
    /**
     * Handle of the login chain in flight. It is disposed before a new login starts and when the
     * progress dialog is cancelled; disposing it runs the chain's doOnDispose, which marks the
     * trace cancelled and closes the progress dialog.
     */
    private var loginDisposable: Disposable? = null
    /**
     * Holds the success event for either PIN or fingerprint. onLoginSucceeded sets it before
     * onLoginCompleted passes it on to routing or to the session interactor.
     */
    private var loginEvent: SecBankEvents? = null
    /**
     * Time in milliseconds at which the login chain subscribed. It dates the LOGIN_START record
     * and is the base of the LOGIN_END duration: a start of 10000 and an end of 10750 log a
     * duration of 750.
     */
    private var loginStartTime = 0L

    /**
     * Koin resolves each of these lazily on first access. introInteractor is touched during
     * construction by introEnabled's initializer.
     */
    private val pushInteractor: PushInteractor by inject()
    private val pushRepository: PushRepository by inject()
    private val notificationsRepository: NotificationsRepository by inject()
    private val introInteractor: IntroInteractor by inject()
    private val widgetRepository: WidgetRepository by inject()
    private val notificationInteractor: NotificationInteractor by inject()
    private val templatesRepository: TemplatesRepository by inject()
    private val userSessionInteractor: UserSessionInteractor by inject()
    private val emptyValue = ""
    private val chatRepository: ChatRepository by inject()
    private val authRepository: AuthRepository by inject()
    private val depositRepository: DepositRepository by inject()
    private val configRepository: ConfigRepository by inject()
    private val contractsRepository: ContractsRepository by inject()
    private val timelineRepository: TimelineRepository by inject()
    private val storiesRepository: StoriesRepository by inject()
    /**
     * The runtime simple class name, used as the screen name in every log message built here.
     */
    private val fragmentName: String get() = javaClass.simpleName
    internal val referrerStore by lazy { ReferrerStore(userRepository) }

    /**
     * Read once, when the fragment is constructed, and fixed for its lifetime. It decides whether
     * the intro plays during login and, through it, whether the progress dialog is used at all.
     */
    private val introEnabled: Boolean = introInteractor.shouldShowWelcome()

    /**
     * Replaced with a fresh composite on every onStart because onStop disposes it, and a disposed
     * CompositeDisposable immediately disposes anything added to it later. It holds the push
     * stream and the important-message load.
     */
    private var screenDisposables = CompositeDisposable()

    // Emits true once the intro has finished (or is not shown), letting the login result through
    private val resumeSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Scoped to the resumed state. onPause clears it, and startPushListeningBadge clears it again
     * before adding, so only one badge query is held at a time.
     */
    private val resumedDisposables = CompositeDisposable()

    /**
     * The single key under which the intro dialog lives in childFragmentManager. showIntro,
     * hideIntro and dismissIntroDialog all find the dialog by it, which lets showIntro refuse to
     * add a second one.
     */
    private val introDialogTag = "INTRO_DIALOG"

    /**
     * True when the display height, minus the status bar, a 12dp margin, the header height and the
     * keyboard height, is zero or less. Example: 1920 - 60 - 36 - 600 - 1300 = -76, which gives
     * true. Without a context the result is false; with no display the height counts as 0.
     */
    private val keyboardFits: Boolean
        get() {
            val context = this.context ?: return false
            val display = activity?.windowManager?.defaultDisplay

            val screenHeight = display?.height ?: 0
            val offset = ViewUtils.getStatusBarHeight(context)

            return screenHeight - offset - CommonUtils.dpToPx(12f, context) - binding.headerLayout.getHeight() - binding.keyboard.getHeight() <= 0
        }

    /**
     * The close button goes through navigateBack, so its behaviour follows the FROM_CHAT flag.
     */
    private fun bindViews() {
        binding.closeButton.setOnClickListener { navigateBack() }
    }

    fun isToolbarEnabled() = false

    override fun getActivityTitle(): String? {
        return null
    }

    fun isDefaultAuthenticationEnabled() = false

    /**
     * Picks one of three outcomes, in this order. A FROM_CHAT argument finishes the host activity
     * with a result. Otherwise a pending replyMessage routes to chat and marks routedBack.
     * Otherwise the user is sent on through secBankAuth. In the last two cases nothing is routed
     * when loginInfo is null, though the reply branch still sets the flag and drops the reply.
     */
    private fun onLoginCompleted() {
        if (arguments != null && requireArguments().getBoolean("FROM_CHAT")) {
            finishWithResult(this.loginEvent)
            return
        }

        if (replyMessage != null) {
            routedBack = true
            loginInfo?.let { routing.secBankChat(it, replyMessage!!, null, loginEvent) }
            replyMessage = null
            return
        }

        loginInfo?.let {
            routing.secBankAuth(it, loginEvent)
        }
    }

    /**
     * Records the session as logged in first, then sets RESULT_OK and finishes the host activity,
     * so the caller receives the result only after that record has been made.
     */
    private fun finishWithResult(event: SecBankEvents?) {
        completeRegistration(event)
        if (activity != null) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    /**
     * Logs two registration metrics, extends the session and hands loginInfo to onLoginSuccess. It
     * relies on the success handler having set loginInfo before onLoginSucceeded runs; the !!
     * would throw otherwise.
     */
    private fun completeRegistration(event: SecBankEvents?) {
        AppMetricUtils.logEvent("REG_SUCCESS")
        AppMetricUtils.logEvent("login_registration_success")

        ContextManager.extendSession()

        userSessionInteractor.onLoginSuccess(
            loginInfo!!,
            false,
            event
        )
    }

    /**
     * Clears the indicator dots, starts a new empty PIN and unlocks the keypad. It runs on every
     * onStart, after every reported login failure and when an error alert is dismissed.
     */
    protected fun resetPinInput() {
        binding.codeIndicator.resetIndicators()
        pinBuilder = StringBuilder()
        setKeyboardLocked(false)
    }

    /**
     * Clears the cookie store before asking whether to show the exit dialog. The value from
     * showExitDialogIfSessionActive is returned unchanged.
     */
    override fun onBackPressed(): Boolean {
        super<BaseAuthenticationFragment>.onBackPressed()
        App.appCookieManager.cookieStore.removeAll()
        return showExitDialogIfSessionActive()
    }


    /**
     * The page-view event is logged only on first creation, not when the fragment is recreated
     * from saved state. A config refresh, a Load app event and the referrer report follow on every
     * creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            AppMetricUtils.logEvent("PAGE_VIEW_PIN")
        }

        configRepository.refreshConfig(false)
        logAppEvent("Load", 0, false, null)
        logReferrer()
    }

    /**
     * A kError result shows its status text through the dialog manager. Independently of that,
     * configReceived is set once a post configuration is available.
     */
    fun onEventMainThread(event: ConfigurationLoadEvent) {
        if (event.result == ConfigurationLoadEvent.Result.kError) {
            dialogManager?.let {
                it.showTextMessage(event.result.status)
            }
        }

        val config = configRepository.getPostConfiguration()

        if (!configReceived && config != null) {
            Runnable { configReceived = true }.run()
        }
    }

    /**
     * Stops badge work while the screen is not resumed and re-arms the map button.
     */
    override fun onPause() {
        super.onPause()
        resumedDisposables.clear()
        mapOpened = false
    }

    /**
     * When the configuration is not loaded, InitialActivity is started and the method returns, so
     * neither the badge nor the pending notification reference is handled.
     */
    override fun onResume() {
        super.onResume()

        if (!configRepository.isConfigLoaded()) {
            InitialActivity.startInitialActivity(requireContext())
            return
        }

        Global.pushValue("LockScreen")
        startPushListeningBadge()
        handleReferenceNotification()
    }

    /**
     * Order matters here. The new composite must exist before bootstrapLockScreen and the push
     * subscription add to it, and the PIN is reset before anything can prompt the user. Push
     * errors go to ignorePushError.
     */
    override fun onStart() {
        super.onStart()
        screenDisposables = CompositeDisposable()

        resetPinInput()

        if (routedBack) {
            routedBack = false
            routing.returnToChat()
            return
        }

        bootstrapLockScreen()

        screenDisposables.add(pushRepository
            .observePushes()
            .subscribe(
                { handlePush(Optional(it)) },
                { ignorePushError(it) }
            ))
    }

    /**
     * The fingerprint key is refreshed every time. Only when autostart is on (the default) is the
     * biometric prompt scheduled 500 ms later and the important message loaded, so turning
     * autostart off also skips that message.
     */
    private fun bootstrapLockScreen() {
        updateFingerprintButton()

        if (isBiometricAutostartEnabled()) {
            binding.contentLayout
                .postDelayed({ startBiometricAuth() }, 500)

            loadImportantMessage()
        }
    }

    /**
     * Closes any intro that is still playing and cancels the start-scoped subscriptions. A login
     * chain in flight is not held in screenDisposables, so stopping does not cancel it.
     */
    override fun onStop() {
        super.onStop()

        dismissIntroDialog()
        screenDisposables.dispose()
    }

    /**
     * Wires the keyboard and the layout check, shows the config version name when it has one, and
     * requests push registration. This runs once per view, unlike the start and resume work.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
        loadWelcomeText()

        // Each digit key logs its character and then appends it. Delete logs the tap, drops the
        // last digit and refreshes the delete icon. The forgot and fingerprint keys lead to the
        // reset dialog and the biometric prompt.
        binding.keyboard.setKeyboardViewListener(object :
            NumericKeyboard.KeyboardViewListener {
            override fun onForgot() {
                onForgotCodeAction()
            }

            override fun onDelete() {
                logUserAction(
                    "btnKeyboardBackspace",
                    ElementType.BUTTON,
                    Action.TAP
                )
                deleteLastPinDigit()
                updateKeyboardHint()
            }

            override fun onCharacter(character: String) {
                UserLogMessageBuilder.buildLogUserAction(
                    fragmentName,
                    null,
                    "btnKeyboardButton",
                    ElementType.BUTTON,
                    Action.TAP,
                    character
                )
                    .also { appLogger.log(it) }

                appendDigit(character)
                updateKeyboardHint()
            }

            override fun onFingerprint() {
                startBiometricAuth()
            }
        })

        // Waits for the first layout pass, when the header and keyboard have real heights. It
        // shows the logo when keyboardFits is false and hides it when true, then unregisters
        // itself so the check runs only once.
        view.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    if (!keyboardFits) {
                        binding.logoImage.setVisibility(View.VISIBLE)
                    } else {
                        binding.logoImage.setVisibility(View.GONE)
                    }

                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                }
            })

        // The config version name is shown in a text message only when it is non-null and
        // non-empty.
        val welcomeMessage = configRepository.getConfigVersionName()

        if (welcomeMessage != null && welcomeMessage.length > 0) {
            dialogManager?.showTextMessage(welcomeMessage)
        }

        // The debounce limits rapid taps, and navigateToMainOnce blocks repeats until the next
        // onPause.
        binding.headBarMap.setDebouncedClickListener { navigateToMainOnce() }

        requestPushRegistration()
    }

    /**
     * Routes to the map only on the first call since the last pause; later calls do nothing.
     */
    private fun navigateToMainOnce() {
        if (!mapOpened) {
            mapOpened = true
            routing.openMap()
        }
    }

    private fun logUserAction(element: String, type: ElementType, action: Action) {
        UserLogMessageBuilder.buildLogUserAction(fragmentName, null, element, type, action)
            .also { appLogger.log(it) }
    }

    /**
     * Fire and forget: both the result and any error are dropped, and the subscription is not
     * stored.
     */
    private fun requestPushRegistration() {
        pushInteractor.registerPush(false).subscribe({}, {})
    }

    /**
     * Ignores digits once the PIN has reached the indicator count. With 4 indicators, a fifth tap
     * before the keypad locks is dropped. Otherwise onPinChanged receives the whole PIN typed so
     * far.
     */
    private fun appendDigit(digit: String) {
        if (pinBuilder.length >= binding.codeIndicator.indicatorsCount) {
            return
        }

        pinBuilder.append(digit)
        onPinChanged(pinBuilder.toString())
    }

    /**
     * Does nothing on an empty PIN. It only moves the indicator back and does not call
     * onPinChanged, so deleting never triggers a login.
     */
    private fun deleteLastPinDigit() {
        if (pinBuilder.length == 0) {
            return
        }

        pinBuilder = pinBuilder.deleteCharAt(pinBuilder.length - 1)

        binding.codeIndicator.setIndicatorState(pinBuilder.length)
    }

    /**
     * The icon's state is driven by whether the PIN is empty, so it must be refreshed after every
     * append and delete.
     */
    private fun updateKeyboardHint() {
        binding.keyboard
            .updateDeleteIcon(pinBuilder.toString().isEmpty())
    }

    /**
     * Only switches the fingerprint key on, and only when fingerprint entry is enabled and a
     * protection code is stored. Switching it off is left to startBiometricAuth and the error
     * alert.
     */
    private fun updateFingerprintButton() {
        if (Preferences.getSecurePrefs().isFingerprintEnterEnabled
            && Preferences.getSecurePrefs().hasProtectionCode()
        ) {
            binding.keyboard.setFingerprintEnable(true)
            if (pinBuilder.length == 0) {
                binding.keyboard.updateDeleteIcon(true)
            }
        }
    }

    /**
     * Logs the tap before showing the confirmation; the reset itself happens only if the user
     * confirms.
     */
    private fun onForgotCodeAction() {
        logUserAction(
            "btnForgonLoginCode",
            ElementType.BUTTON,
            Action.TAP
        )
        showForgotCodeDialog()
    }

    /**
     * Below the indicator count it only updates the dots. On reaching the count it fills them,
     * locks the keypad against further taps and starts the login 200 ms later. Example with 4
     * indicators: "123" shows three dots, while "1234" locks the keypad and logs in.
     */
    private fun onPinChanged(current: String) {
        val entered = current.length
        val expected = binding.codeIndicator.indicatorsCount
        if (entered >= expected) {
            binding.codeIndicator.setIndicatorState(entered)
            setKeyboardLocked(true)

            ThreadUtils
                .postDelayed({
                    AppMetricUtils.logEvent("login_pin_start")
                    startLogin(current, false)
                }, 200)
        } else {
            binding.codeIndicator.setIndicatorState(entered)
        }
    }

    /**
     * Returns when there is no view, since binding is not usable then. Otherwise it enables or
     * disables the whole keypad tree at once.
     */
    private fun setKeyboardLocked(isLocked: Boolean) {
        if (view == null) {
            return
        }

        ViewUtils.setViewTreeEnabled(binding.keypadContainer, !isLocked)
    }

    /**
     * Both the typed-PIN and fingerprint paths enter here, so each attempt refreshes the config
     * before the code is verified.
     */
    private fun startLogin(protectionCode: String?, isFingerprint: Boolean) {
        configRepository.refreshConfig(false)
        submitLogin(protectionCode, isFingerprint)
    }

    /**
     * Resets state, sets the intro gate, cancels any earlier attempt and starts one login chain.
     * Its result reaches the success or error handler only after the gate opens.
     */
    private fun submitLogin(pin: String?, isFingerprint: Boolean) {
        loginInfo = null
        App.appCookieManager.cookieStore?.removeAll()

        // With the intro playing, the gate is closed with false and opens when finishIntro emits
        // true; otherwise it opens at once. Because a BehaviorSubject keeps its latest value, the
        // filter below still sees a true that was emitted before it subscribed.
        if (introEnabled && !isDetached) {
            resumeSubject.onNext(false)
            showIntro()
        } else {
            resumeSubject.onNext(true)
        }

        introInteractor.setNeedToSkip(false)

        // Only one login runs at a time. Disposing the previous chain runs its doOnDispose cleanup
        // before the new one subscribes.
        loginDisposable?.dispose()
        val disposable = this.authRepository
            .verifyPin(pin.toString())
            .map { it as Template }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { template ->
                if (!template.errors.isNullOrEmpty()) {
                    // A template with errors removes the intro at once, so the error dialogs are
                    // not hidden behind it.
                    dismissIntroDialog()
                } else {
                    // A clean template asks the playing intro to close itself through the player
                    // screen.
                    hideIntro()
                }
            }
            .doOnError { dismissIntroDialog() }
            .flatMap { template ->
                resumeSubject
                    .filter { it }
                    .firstOrError()
                    .map { template }
            }
            .flatMap { template ->
                if (template.templateId == TemplateId.SUCCESS_CHECK
                    || template.templateId == TemplateId.SUCCESS_CHECK_FULL
                    || template.templateId == TemplateId.SUCCESS_CHECK_LITE
                ) {
                    // Sign the user id with the device key and register the key with the server
                    val keyPair = CryptoUtil.generateKeyPair("auth")
                    // SHA256withECDSA is the standard JCA name for ECDSA over SHA-256, so the pair
                    // from generateKeyPair must be an EC key pair.
                    val signature = Signature.getInstance("SHA256withECDSA")
                    // The bytes signed are the UTF-8 encoding of the user id from the template.
                    val uuid = (template.user?.id ?: "").toByteArray(Charsets.UTF_8)
                    signature.initSign(keyPair.private)
                    signature.update(uuid)
                    // sign() returns a DER-encoded ECDSA signature. It goes through
                    // CryptoUtil.derToPlainSignature before encoding.
                    val signatureBytes = CryptoUtil.derToPlainSignature(signature.sign())
                    // NO_WRAP keeps the Base64 output on one line, without newline characters, for
                    // sending as a single value.
                    val attestation = Base64.encodeToString(signatureBytes, Base64.NO_WRAP)
                    // The public key goes out in its standard encoded form, Base64 on one line,
                    // next to the signature made with its private half.
                    val attestationKey =
                        Base64.encodeToString(keyPair.public.encoded, Base64.NO_WRAP)
                    // The same template is passed on after the key is registered. A registerDs
                    // error ends the whole login in the error handler.
                    authRepository
                        .registerDs(attestationKey, attestation)
                        .map { template }
                } else {
                    // Any other template id skips key registration and passes on unchanged.
                    Single.just(template)
                }
            }
            .doOnSubscribe {
                // Without a dialog manager, the timing, the trace and the progress dialog are all
                // skipped, and loginStartTime keeps its earlier value.
                if (dialogManager == null) {
                    return@doOnSubscribe
                }
                // Taken at subscription so that the dashboard duration includes the network call
                // and any wait for the intro.
                this.loginStartTime = System.currentTimeMillis()
                AppMetricUtils.setLastEventTimestamp(this.loginStartTime)
                LoginLogger.startLoginFromScreen(fragmentName)
                // The trace started here is stopped in doOnDispose with state cancel or in the
                // error handler with state error.
                FirebasePerformanceUtil.loginDashboardLoadingTrace.start()
                showProgressDialog()
            }
            .doOnDispose {
                // Runs only if the chain is disposed before it finishes: by a newer login, by
                // cancelling the progress dialog, or by clearing the base class's disposables.
                FirebasePerformanceUtil.loginDashboardLoadingTrace.putAttribute("state", "cancel")
                FirebasePerformanceUtil.loginDashboardLoadingTrace.stop()
                dismissProgressDialog()
            }
            .subscribe(
                { template ->
                    if (showTemplateErrors(template, isFingerprint)) return@subscribe

                    // Reached only for a template without errors, since showTemplateErrors returns
                    // true and ends the handler otherwise.
                    loginInfo = Dbo2LoginInfoModel(
                        template.user,
                        template.fakturaSettings
                    )

                    // revokeSession is called with the user's id only when the template carries
                    // one.
                    template.user?.id?.let { authRepository.revokeSession(it) }

                    // One timestamp serves as both the end date and the end of the duration, so
                    // the two records agree.
                    val currentTime = System.currentTimeMillis()

                    // The start record has no duration and is dated at loginStartTime. The end
                    // record carries the elapsed milliseconds and is dated now.
                    logDashboardEvent(
                        null,
                        loginStartTime,
                        OldLoggerModel.Tag.LOGIN_START
                    )
                    logDashboardEvent(
                        currentTime - loginStartTime,
                        currentTime,
                        OldLoggerModel.Tag.LOGIN_END
                    )

                    // Closes progress, sets loginEvent and routes. Push registration is repeated
                    // after that, and its outcome is ignored.
                    onLoginSucceeded(isFingerprint)
                    pushInteractor.registerPush(false).subscribe({}, {})
                },
                { throwable ->
                    FirebasePerformanceUtil.loginDashboardLoadingTrace.putAttribute("state", "error")
                    FirebasePerformanceUtil.loginDashboardLoadingTrace.stop()
                    // The dialog's text comes from mapLoginError. The raw throwable message is
                    // passed only as detail for the failure log.
                    showErrorDialog(
                        mapLoginError(throwable),
                        isFingerprint,
                        throwable.message
                    )
                })

        // Also held in the base class's disposables, so either owner can cancel it;
        // loginDisposable keeps the direct handle.
        disposables.add(disposable)
        loginDisposable = disposable
    }

    /**
     * Closes progress before routing. Only the PIN path logs the extra login_pin_success metric.
     */
    private fun onLoginSucceeded(isFingerprint: Boolean) {
        dismissProgressDialog()
        LoginLogger.endLoginFromScreen(fragmentName)

        if (isFingerprint) {
            loginEvent = SecBankEvents.LOGIN_FINGER_SUCCESS
        } else {
            loginEvent = SecBankEvents.LOGIN_PIN_SUCCESS
            AppMetricUtils.logEvent("login_pin_success")
        }

        onLoginCompleted()
    }

    /**
     * Parameters are set only when a duration is given, so the LOGIN_START record carries just the
     * tag, user id and date.
     */
    private fun logDashboardEvent(responseTime: Long?, mStartTs: Long, tag: OldLoggerModel.Tag) {
        val builder =
            DashboardMessageBuilder().setTag(tag).setUserId(userRepository.getUserId()).setDate(mStartTs)
        responseTime?.let { builder.setParameters(it) }
        val message = builder.build()
        appLogger.log(message)
    }

    /**
     * Only a cause that is an HttpException with status 503 and an x-error-message header gets the
     * service-unavailable title. Its message is URL-decoded and followed by a suffix; for example,
     * Service%20busy becomes "Service busy" plus the suffix. With an x-dos-plan-updated header,
     * the decoded date is parsed and formatted into that suffix, and a parse failure falls back to
     * the generic 503 text. Any other error, including a 503 thrown directly rather than as the
     * cause, gets the generic pair.
     */
    private fun mapLoginError(throwable: Throwable): Pair<String, String> {
        val cause = throwable.cause
        if (cause is HttpException && cause.statusCode == 503) {
            val headers = cause.headers
            if (headers.containsKey("x-error-message")) {
                val errorMessages = headers["x-error-message"]
                if (errorMessages != null) {
                    val title = getString(R.string.dbo_title_alert_http_503_service_unavailable)
                    val message = if (headers.containsKey("x-dos-plan-updated")) {
                        try {
                            val updateData = Uri.decode(headers["x-dos-plan-updated"] ?: "")

                            val modifiedDate = DateUtils.Parse.parseAny(updateData)
                            val formatedDate = DateUtils.Format.formatDayMonthTime(modifiedDate)

                            Uri.decode(errorMessages) + " " + getString(2132019918, formatedDate)
                        } catch (e: Exception) {
                            Uri.decode(errorMessages) + " " + getString(R.string.error_503_message_text)
                        }
                    } else {
                        Uri.decode(errorMessages) + " " + getString(R.string.error_503_message_text)
                    }
                    return Pair(title, message)
                }
            }
        }
        val title = getString(2132017545)
        val message = getString(2132017399)
        return Pair(title, message)
    }

    /**
     * Empty optionals are skipped. A present value is cast to PushNotificationModel and would
     * throw if it were another type.
     */
    private fun handlePush(optional: Optional<*>) {
        if (optional.isPresent()) {
            showPushNotification(optional.get() as PushNotificationModel)
        }
    }

    /**
     * Giving the push stream an error handler keeps its errors away from RxJava's global error
     * handler; they are dropped here.
     */
    private fun ignorePushError(error: Throwable) {
        // no-op
    }

    /**
     * Loads the message for the push id and casts it to an important message with buttons.
     * Failures are ignored, and the subscription is tied to the base class's disposables.
     */
    private fun showPushNotification(notificationModel: PushNotificationModel) {
        disposables.add(
            pushInteractor
                .handleMessageById(false, notificationModel.id)
                .subscribe(
                    { message -> onImportantMessageLoaded(message as ChatImportantMessageWithButton) },
                    { }
                )
        )
    }

    /**
     * Marks the message read when it has an id, shows it, and then clears the shown push
     * notifications.
     */
    private fun onImportantMessageLoaded(message: ChatImportantMessageWithButton) {
        message.importantResponse.message.messageId?.let {
            pushRepository.markMessageRead(it)
        }
        showImportantDialog(message)
        pushRepository.clearPushNotifications()
    }

    /**
     * Inside the chat flow it only finishes the host activity; otherwise routing decides how to
     * leave the lock screen.
     */
    private fun navigateBack() {
        if (arguments != null && requireArguments().getBoolean("FROM_CHAT")) {
            if (activity != null) {
                activity?.finish()
            }
            return
        }

        routing.exitLockScreen()
    }

    /**
     * The isResumed check matters because the prompt is often posted with a 500 ms delay, and the
     * fragment may have paused by the time it fires. When fingerprint entry or the stored code is
     * missing, the fingerprint key is switched off instead. Otherwise a BiometricPrompt on the
     * main executor reports back through the three callbacks below.
     */
    private fun startBiometricAuth() {
        if (!isResumed) return

        if (Preferences.getSecurePrefs().isFingerprintEnterEnabled
            && Preferences.getSecurePrefs().hasProtectionCode()
        ) {
            binding.keyboard.setFingerprintEnable(true)

            App.mobileSdk?.setCustomEvent(SecBankEvents.LOGIN_FINGER_START.eventName)
            AppMetricUtils.logEvent("login_finger_start")

            if (pinBuilder.length == 0) {
                binding.keyboard.updateDeleteIcon(true)
            }

            val executor = ContextCompat.getMainExecutor(requireContext())
            val activity = activity

            if (activity != null) {
                BiometricPrompt(
                    activity,
                    executor,
                    object : BiometricPrompt.AuthenticationCallback() {
                        // A terminal error, such as cancellation, lockout or a timeout. It is
                        // logged and may show a toast or an alert.
                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            super.onAuthenticationError(errorCode, errString)
                            handleFingerprintError(errorCode, errString)
                        }

                        // One unrecognised attempt. The prompt stays open, so this only logs and
                        // neither resets the PIN nor shows a dialog.
                        override fun onAuthenticationFailed() {
                            super.onAuthenticationFailed()
                            logFingerprintFailure()
                        }

                        // Recognition succeeded; the stored protection code is sent through the
                        // same login path as a typed PIN.
                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            super.onAuthenticationSucceeded(result)
                            onFingerprintSucceeded()
                        }
                    }).authenticate(
                    BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(2132019229))
                        .setSubtitle("")
                        .setNegativeButtonText(getString(2132019216))
                        .build()
                )
            }
        } else {
            binding.keyboard.setFingerprintEnable(false)
        }
    }

    /**
     * Defaults to true when the flag is absent or there are no arguments, so autostart has to be
     * switched off explicitly.
     */
    private fun isBiometricAutostartEnabled(): Boolean {
        return arguments?.getBoolean(
            "IS_BIOMETRIC_AUTOSTART_ENABLED",
            true
        ) ?: true
    }

    /**
     * Logs a successful Recognize with error code 0, then logs in with the stored protection code,
     * marked as a fingerprint login so that errors and events are attributed to it.
     */
    private fun onFingerprintSucceeded() {
        AppMetricUtils.logEvent("login_finger_success")

        val eventBuilder = AppLogMessageBuilder(fragmentName, null)
            .setName("Recognize")
            .setErrorCode(0)
            .setError(false)

        appLogger.log(eventBuilder.build())

        startLogin(
            Preferences.getSecurePrefs().protectionCode,
            true
        )
    }

    /**
     * Sends the failure events and the login id to the mobile SDK, ignoring any exception from
     * setLogin, and logs a Recognize error without a code.
     */
    private fun logFingerprintFailure() {
        App.mobileSdk?.setCustomEvent(SecBankEvents.LOGIN_FINGER_FAILURE.eventName)
        App.mobileSdk?.setCustomEvent(SecBankEvents.LOGIN_FAILURE.eventName)

        if (authRepository.getId() != null) {
            try {
                App.mobileSdk?.setLogin(authRepository.getId())
            } catch (ignored: Exception) {
            }
        }

        AppMetricUtils.logEvent("login_finger_failure")

        val eventBuilder = AppLogMessageBuilder(fragmentName, null)
            .setName("Recognize")
            .setError(true)

        appLogger.log(eventBuilder.build())
    }

    /**
     * Reports like logFingerprintFailure but also records the error code and text, then lets
     * showErrorForCode choose any message for the user.
     */
    private fun handleFingerprintError(errorCode: Int, errString: CharSequence) {
        App.mobileSdk?.setCustomEvent(SecBankEvents.LOGIN_FINGER_FAILURE.eventName)
        App.mobileSdk?.setCustomEvent(SecBankEvents.LOGIN_FAILURE.eventName)

        if (authRepository.getId() != null) {
            try {
                App.mobileSdk?.setLogin(authRepository.getId())
            } catch (exception: Exception) {
            }
        }

        AppMetricUtils.logEvent("login_finger_failure")

        val eventBuilder = AppLogMessageBuilder(fragmentName, null)
            .setName("Recognize")
            .setErrorCode(errorCode)
            .setErrorInfo(errString.toString())
            .setError(true)

        appLogger.log(eventBuilder.build())

        showErrorForCode(errorCode)
    }

    /**
     * Shows nothing without a dialog manager or when the fragment is not resumed and added.
     * Hardware unavailable and user cancel get a short toast, and the other listed codes get an
     * alert. Codes not listed, such as ERROR_NEGATIVE_BUTTON, show nothing.
     */
    private fun showErrorForCode(errorCode: Int) {
        if (dialogManager == null) {
            return
        }

        if (!isResumed || !isAdded) return

        when (errorCode) {
            BiometricPrompt.ERROR_HW_UNAVAILABLE -> {
                Toast
                    .makeText(
                        context,
                        getString(2132019217),
                        Toast.LENGTH_SHORT
                    )
                    .show()
            }

            BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> {
                showAlertDialog(getString(2132019220))
            }

            BiometricPrompt.ERROR_TIMEOUT -> {
                showAlertDialog(getString(2132019219))
            }

            BiometricPrompt.ERROR_NO_SPACE,
            BiometricPrompt.ERROR_CANCELED,
            BiometricPrompt.ERROR_VENDOR,
            BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> {
                showAlertDialog(getString(2132019228))
            }

            BiometricPrompt.ERROR_LOCKOUT,
            BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                showAlertDialog(getString(2132019218))
            }

            BiometricPrompt.ERROR_USER_CANCELED -> {
                Toast
                    .makeText(
                        context,
                        getString(2132019221),
                        Toast.LENGTH_SHORT
                    )
                    .show()
            }
        }
    }

    /**
     * Dismissing the alert resets the PIN and switches the fingerprint key off. The user goes on
     * with the keypad until the next bootstrap or a delayed prompt turns it back on.
     */
    private fun showAlertDialog(message: String) {
        dialogManager?.showAlertTitle(
            getString(R.string.mdc__title_alert_error),
            message,
            object : DialogFragmentManager.SimpleDialogListener() {
                override fun onDismiss(dialog: DialogInterface) {
                    super.onDismiss(dialog)
                    resetPinInput()
                    binding.keyboard.setFingerprintEnable(false)
                }
            })
    }

    /**
     * Only the positive answer acts, by wiping local data and restarting. A negative answer closes
     * the dialog, and cancel or dismiss do nothing.
     */
    private fun showForgotCodeDialog() {
        dialogManager?.askYesNoResourcesCancelable(2132017678, 2132017679, true, object : DialogFragmentManager.YesNoDialogListener {
            override fun onPositive(dialog: DialogInterface?) {
                performLogoutInternal()
            }

            override fun onNegative(dialog: DialogInterface?) {
                dialog?.dismiss()
            }

            override fun onCancel(dialogInterface: DialogInterface) {
                // no-op
            }

            override fun onDismiss(dialogInterface: DialogInterface) {
                // no-op
            }
        })
    }

    /**
     * A null message does nothing. An existing dialog under the same tag is dismissed first, so at
     * most one is added at a time. State loss is allowed so the dialog can still appear after
     * state was saved. Its three callbacks feed the reply, action and button handlers.
     */
    private fun showImportantDialog(
        message: ChatImportantMessageWithButton?
    ) {
        message?.let {
            val dialog = childFragmentManager
                .findFragmentByTag(ImportantMessageBottomDialog::class.java.simpleName)
            (dialog as ImportantMessageBottomDialog? as BottomSheetDialogFragment?)?.dismissAllowingStateLoss()

            childFragmentManager.beginTransaction()
                .add(
                    ImportantMessageBottomDialog.create(
                        it,
                        { dialogMessage ->
                            showReplyMessage(dialogMessage)
                        },
                        { code, type, paramsItem ->
                            handleActionClicked(code, type, paramsItem)
                        },
                        { btn ->
                            handleButtonClicked(btn)
                        }
                    ),

                    ImportantMessageBottomDialog::class.java.simpleName
                )
                .commitAllowingStateLoss()

            AppMetricUtils.logEvent("chat_importantMessage_unauth")
        }
    }


    /**
     * A non-null action code always opens CREDIT_SETTINGS, whatever the type; otherwise the type
     * is used; with both null no reference is handled. In every case, null parameters are dropped
     * and the biometric prompt is offered again 500 ms later.
     */
    private fun handleActionClicked(code: ActionCode?, type: ReferenceType?, paramsItem: List<Parameter?>) {
        when {
            code != null -> {
                notificationInteractor.handleReference(
                    ReferenceType.CREDIT_SETTINGS,
                    paramsItem.filterNotNull()
                )
            }

            type != null -> {
                notificationInteractor.handleReference(type, paramsItem.filterNotNull())
            }
        }

        binding.contentLayout.postDelayed({ startBiometricAuth() }, 500)
    }

    /**
     * After the button is handled, the biometric prompt is offered again 500 ms later, as for
     * actions and replies.
     */
    private fun handleButtonClicked(btn: ButtonsItem) {
        notificationInteractor.handleButton(btn)

        binding.contentLayout.postDelayed({ startBiometricAuth() }, 500)
    }

    /**
     * Held in screenDisposables, so it is cancelled on stop. Errors are ignored, and a null value
     * reaches showImportantDialog, which ignores it.
     */
    private fun loadImportantMessage() {
        // Not signed in yet: the widget's endpoint under the saved refresh token (the chat api answers 401 here).
        screenDisposables.add(
            pushInteractor
                .getImportantMessage(false)
                .subscribe(
                    { message ->
                        showImportantDialog(message.value)
                    },
                    { }
                )
        )
    }

    /**
     * Takes only the first welcome setting. A null text or a failure falls back to a default
     * string. A blank name gives "greeting!" and a name N gives the greeting, a comma, a line
     * break and N!. The text is set on the main thread and disposed with the base class's
     * disposables.
     */
    private fun loadWelcomeText() {
        val disposable = introInteractor
            .observeWelcomeSettings()
            .firstOrError()
            .map { it.text ?: getString(2132018899) }
            .onErrorReturnItem(getString(2132018899))
            .map { userWelcomeName ->
                val format = if (userWelcomeName.isBlank()) "%s!" else "%s,\n%s!"
                String.format(format, getGreeting(), userWelcomeName)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { text -> binding.welcomeText.setText(text) }
        disposables.add(disposable)
    }

    /**
     * Buckets the current local hour: 0 to 4, 5 to 10, 11 to 18, and 19 to 23 each have their own
     * string. For example, 4:59 falls in the first bucket and 11:00 in the third.
     */
    private fun getGreeting(): String {
        var greeting = getString(2132019227)
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        if (hour < 5) {
            return getString(2132019226)
        }
        if (hour in 5 until 11) {
            return getString(2132019225)
        }
        if (hour in 11 until 19) {
            return getString(2132019223)
        }
        if (hour >= 19) {
            greeting = getString(2132019224)
        }
        return greeting
    }

    /**
     * Only stores the reply and offers the biometric prompt again. The reply is used when login
     * completes.
     */
    private fun showReplyMessage(message: ReplyMessage?) {
        replyMessage = message

        binding.contentLayout
            .postDelayed({ startBiometricAuth() }, 500)
    }

    /**
     * Skipped while the intro is enabled, because the intro covers the wait, and skipped without a
     * dialog manager. Cancelling the dialog disposes the login, whose doOnDispose then closes it
     * and marks the trace cancelled.
     */
    private fun showProgressDialog() {
        if (introEnabled || dialogManager == null) {
            return
        }

        dialogManager?.showProgressDialog(true, object : DialogFragmentManager.ProgressDialogListener {
            override fun onCancel(dialog: DialogInterface) {
                loginDisposable?.dispose()
            }

            override fun onDismiss(dialog: DialogInterface) {
                /* no - op */
            }
        })
    }

    /**
     * Mirrors showProgressDialog, so with the intro enabled nothing is dismissed, since no
     * progress dialog was shown.
     */
    private fun dismissProgressDialog() {
        if (!introEnabled) {
            this.dialogManager?.dismissDialog()
        }
    }

    /**
     * Shows the player only when the intro is enabled, a context is attached and no dialog with
     * the tag exists yet. Its finish callback opens the login gate.
     */
    private fun showIntro() {
        val existingIntro =
            childFragmentManager.findFragmentByTag(introDialogTag) as? DialogFragment

        val shouldShow =
            introEnabled &&
                    context != null &&
                    existingIntro == null

        if (!shouldShow) return

        val dialog =
            IntroScreenFactory.createPlayerFragment { finishIntro() }.apply {
                isCancelable = true
            }

        dialog.show(
            childFragmentManager,
            introDialogTag
        )
    }

    /**
     * Emitting true lets the waiting login chain's filter pass, so a result that arrived during
     * the intro is delivered now.
     */
    internal fun finishIntro() {
        resumeSubject.onNext(true)
    }

    /**
     * Looks the intro up by tag and asks the player screen to close; it does nothing when the
     * intro is disabled or not showing.
     */
    private fun hideIntro() {

        if (introEnabled) {
            val intro =
                childFragmentManager.findFragmentByTag(introDialogTag) as? IntroPlayerScreen
            intro?.onCloseDialog()
        }
    }

    /**
     * Every app-level event here goes through this builder under the fragment's name.
     */
    private fun logAppEvent(name: String, errorCode: Int, error: Boolean, errorInfo: String?) {
        AppLogMessageBuilder(fragmentName, null)
            .setName(name)
            .setErrorCode(errorCode)
            .setError(error)
            .setErrorInfo(errorInfo)
            .build()
            .also { appLogger.log(it) }
    }

    /**
     * Runs only until the repository reports that the referrer was sent, and only with a context.
     * The installer comes from getInstallSourceInfo on API 30 and above and from
     * getInstallerPackageName below that; an exception or null result is logged as unknown. The
     * Install Referrer client then logs the referrer URL on an OK response and ends the connection
     * whatever the response.
     */
    private fun logReferrer() {
        val context = context
        if (!userRepository.isReferrerReported() && context != null) {
            val applicationContext = activity?.applicationContext
            if (applicationContext != null) {
                var installer: String? = "unknown"
                try {
                    installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        applicationContext.packageManager
                            .getInstallSourceInfo(applicationContext.packageName)
                            .installingPackageName
                    } else {
                        applicationContext.packageManager
                            .getInstallerPackageName(applicationContext.packageName)
                    }
                } catch (e: Exception) {
                }
                AppMetricUtils.logStringEvent("referrer_all", "referrer_app", installer ?: "unknown")
            }
            val client = InstallReferrerClient.newBuilder(context).build()
            client.startConnection(object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            AppMetricUtils.logStringEvent(
                                "referrer_all",
                                "referrer_url",
                                client.installReferrer.installReferrer
                            )
                        } catch (e: Exception) {
                        }
                    }
                    client.endConnection()
                }

                override fun onInstallReferrerServiceDisconnected() {
                    // no-op
                }
            })
        }
    }

    /**
     * The SDK events and the PIN failure metric are sent for typed PINs only. Every failure logs
     * an app event with the three texts joined by " | ". It then resets the PIN and tries the
     * biometric prompt, which returns at once unless the screen is resumed and fingerprint entry
     * is enabled.
     */
    private fun reportLoginFailure(isFingerprint: Boolean, error: Pair<String, String?>, responseDetailMessageText: String?) {
        LoginLogger.endLoginFailFromScreen(fragmentName)
        if (!isFingerprint) {
            App.mobileSdk?.setCustomEvent(SecBankEvents.LOGIN_PIN_FAILURE.eventName)
            App.mobileSdk?.setCustomEvent(SecBankEvents.LOGIN_FAILURE.eventName)
            authRepository.getId()?.let {
                try {
                    App.mobileSdk?.setLogin(authRepository.getId())
                } catch (exp: Exception) {
                }
            }
            AppMetricUtils.logEvent("login_pin_failure")
        }

        logAppEvent(
            SecBankEvents.LOGIN_PIN_FAILURE.eventName,
            0,
            true,
            String.format("%s | %s | %s", error.first, error.second, responseDetailMessageText)
        )

        resetPinInput()
        startBiometricAuth()
    }

    /**
     * Closes progress and the intro before showing the error. The failure is reported, and the PIN
     * reset, only when the user closes the dialog.
     */
    private fun showErrorDialog(error: Pair<String, String?>, isFingerprint: Boolean, responseDetailMessageText: String?) {
        dismissProgressDialog()
        dismissIntroDialog()

        showErrorDialog(error, {
            reportLoginFailure(
                isFingerprint,
                error,
                responseDetailMessageText
            )
        })
    }

    /**
     * Shows nothing when the fragment is not resumed. onClose then never runs, so the PIN is not
     * reset by this path and the keypad stays locked until the next onStart resets it.
     */
    private fun showErrorDialog(error: Pair<String, String?>, onClose: () -> Unit) {
        if (!isResumed) {
            return
        }
        routing.genericError(
            this.childFragmentManager,
            error.first,
            error.second,
            getString(2132020263),
            null,
            null,
            false,
            {},
            onClose,
            null,
            null,
            {}
        )
    }

    /**
     * Returns true, after closing the intro and progress, when the template carries errors. Each
     * error gets its own dialog, and each of those reports a failure when closed. An empty or null
     * error list returns false so login goes on.
     */
    private fun showTemplateErrors(template: Template, isFingerprint: Boolean): Boolean {
        val errors = template.errors
        if (!errors.isNullOrEmpty()) {
            dismissIntroDialog()
            dismissProgressDialog()

            errors.forEach { error ->
                showErrorDialog(Pair("", error.value)) {
                    reportLoginFailure(isFingerprint, Pair("", error.value), "")
                }
            }

            return true
        } else {
            return false
        }
    }

    /**
     * Runs when the user confirms the forgot-code dialog. It clears the cookies, the repository
     * caches and the user data, removes the widgets and cancels their worker, wipes the secure
     * preferences and restarts at InitialActivity.
     */
    private fun performLogoutInternal() {
            // Функционал сброса состояния
            App.appCookieManager.cookieStore.removeAll()
            contractsRepository.clearContractsState()
            contractsRepository.clearCache()
            templatesRepository.clearCache()
            timelineRepository.clearCache()
            storiesRepository.clearCache()
            depositRepository.clearCache()
            userRepository.clearUserData()

            val appWidgetManager = AppWidgetManager.getInstance(context)
            val thisWidget = ComponentName(
                requireContext(),
                ProductsAppWidget::class.java
            )
            val appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget)
            widgetRepository.clearWidgets()

            if (context != null) {
                ProductsAppWidgetWorker.cancel(requireContext())
            }

            // Read before the secure preferences are wiped and written back as the uuid straight
            // after, so the device id survives the reset.
            val deviceId = DeviceManager.deviceId
            Preferences.getSecurePrefs().clear()
            Preferences.getSecurePrefs().uuid = deviceId
            InitialActivity.startInitialActivity(requireContext())

            App.mobileSdk?.setCustomEvent(SecBankEvents.LOGIN_SKIP_PIN.eventName)
            AppMetricUtils.logEvent("login_skip_pin")
        }

    /**
     * Allows state loss because it is called from onStop and from asynchronous login callbacks,
     * which may run after state was saved.
     */
    private fun dismissIntroDialog() {
        if (introEnabled) {
            val dialogFragment =
                childFragmentManager.findFragmentByTag(introDialogTag) as? DialogFragment
            dialogFragment?.dismissAllowingStateLoss()
        }
    }

    /**
     * fromCallable with no scheduler runs on the subscribing thread, so the counts are read during
     * onResume. It yields the unread count and whether any pushes are pending.
     */
    private fun startPushListeningBadge() {
        resumedDisposables.clear()
        resumedDisposables.add(
            Observable
                .fromCallable { Pair(pushRepository.getUnreadCount(), pushRepository.pendingCount > 0) }
                .subscribe({ (nb, b) ->
                    updateBadge(nb, b)
                }, { })
        )
    }

    /**
     * Below Android O the launcher badge is set through ShortcutBadger. The in-app counter shows
     * the number when it is above 0, shows empty when only pending pushes exist, and is hidden
     * otherwise. For example, (3, false) shows "3", (0, true) shows an empty badge and (0, false)
     * hides it.
     */
    private fun updateBadge(nb: Int, internalNeedShow: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //support old device
            ShortcutBadger.applyCount(context, nb)
        }

        when {
            nb > 0 -> {
                binding.badgeCounter.setVisibility(View.VISIBLE)
                binding.badgeCounter.setText(nb.toString())
            }

            internalNeedShow -> {
                binding.badgeCounter.setVisibility(View.VISIBLE)
                binding.badgeCounter.setText("")
            }

            else -> {
                binding.badgeCounter.visibility = View.GONE
            }
        }
    }

    /**
     * Reads the latest pending reference without subscribing and returns if it has no type. CHATS
     * leaves the lock screen and clears the reference unless an isFromWidget parameter parses as
     * true. CHAT_ROOM opens chat and clears the reference only when the stored room's externalId
     * matches the last externalId parameter and the room is unlocked; a missing room counts as
     * locked. Other types are left pending.
     */
    private fun handleReferenceNotification() {
        @Suppress("UNCHECKED_CAST")
        val pair = notificationsRepository.getUnreadSubject().value as Pair<ReferenceType?, List<Parameter?>>?

        if (pair?.first == null) return
        when (pair.first) {
            ReferenceType.CHATS -> {
                var isFromWidget = false
                pair.second.forEach { icon ->
                    if (icon?.name == "isFromWidget") {
                        isFromWidget = java.lang.Boolean.parseBoolean(icon.value)
                    }
                }

                if(!isFromWidget) {
                    navigateBack()
                    notificationInteractor.handleReference(null, emptyList())
                }
            }

            ReferenceType.CHAT_ROOM -> {
                var externalId: String? = emptyValue
                pair.second.forEach { icon ->
                    if (icon?.name == "externalId") {
                        externalId = icon.value
                    }
                }

                val room = chatRepository.getChatRoom()?.takeIf { icon -> icon.externalId == externalId }
                val isLock = room?.isLocked ?: true

                if(room != null && !isLock) {
                    routing.chat(null, null, room, false)
                    notificationInteractor.handleReference(null, emptyList())
                }
            }

            else -> {
                /** pass */
            }
        }
    }

    companion object {
        /**
         * A null bundle is replaced with an empty one, so requireArguments in this fragment does
         * not throw.
         */
        @JvmStatic
        fun createFragment(args: Bundle?): Fragment {
            val fragment = LockScreenFragment()
            fragment.arguments = args ?: Bundle()
            return fragment
        }
    }
}
