/*
 * Hosts a WebView screen that is configured entirely by intent extras written by the nested
 * Builder, and lets page JavaScript call native features. initUI reads those extras, creates the
 * WebView once, installs cookies, the JavaScript bridges and both clients, and then loads the link
 * with GET or POST. Every navigation passes through shouldOverrideUrlLoading, which can end the
 * screen with a result, hand the URL to another app, copy text, start a download or leave the page
 * loaded in place. Native results from cameras, scanners, SMS consent and the file chooser return
 * through onActivityResult and are pushed back into the page by evaluateWebMethod as calls on a
 * __webMethods object. close() is the shared exit: it logs, may copy the session cookie to the app
 * cookie store, and may return to the dashboard.
 */
package ru.lantero.Prometheus.ui.activity.common

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast.LENGTH_LONG
import android.widget.Toast.LENGTH_SHORT
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.tbruyelle.rxpermissions2.RxPermissions
import de.greenrobot.event.EventBus
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.HttpCookie
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.App
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.databinding.ActivityBrowserBinding
import ru.lantero.Prometheus.ui.activity.account.root.MainActivity
import ru.lantero.Prometheus.ui.activity.common.browser.loyalty.jsinterfaces.JsLoyaltyShopInterface
import ru.lantero.Prometheus.ui.activity.common.browser.loyalty.utils.LoyaltyWebListener
import ru.lantero.Prometheus.ui.fragment.screen.account.tariffActive.ActiveInterestRateDialog
import ru.lantero.Prometheus.util.ActivityForResultUtils
import ru.lantero.Prometheus.util.WebViewUtils
import ru.lantero.Prometheus.util.text.CommonUtils
import ru.lantero.Prometheus.util.util.ThreadUtils
import ru.lantero.Prometheus.util.view.Toast
import ru.ralveno.applogger.oldlogger.builders.AppLogMessageBuilder
import ru.ralveno.camerascanner.ui.ocr.Field
import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity
import ru.ralveno.camerascanner.ui.qrandreco.QRCodeScanAndRecognitionActivity
import ru.ralveno.data.interactors.BrowserWebViewInteractor
import ru.ralveno.data.interactors.StoriesInteractor
import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.biometry.RegistrationNativeResponse
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.loan.dbo.loan.order.LoanApplicationModel
import ru.ralveno.data.models.postbankdbo.model.payments.operation.SubscriptionPayment
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.ParameterModelDeserializer
import ru.ralveno.data.models.push.OtpPushNotificationModel
import ru.ralveno.data.models.timeline.FilterType
import ru.ralveno.data.models.timeline.TimelinePresetFilterItem
import ru.ralveno.data.repositories.ApplicationRepository
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.LoanRepository
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.data.repositories.StoriesRepository
import ru.ralveno.data.repositories.sources.Prefs
import ru.ralveno.esiaauth.domain.models.EsiaAuthResult
import ru.ralveno.esiaauth.utils.EsiaLoginManager
import ru.ralveno.example.ui.DividedProductsFragment
import ru.ralveno.firebase.SmsReceiver
import ru.ralveno.ui.base.activity.BaseActivity
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.fragment.P2pProgressDialogBlur
import ru.ralveno.ui.base.fragment.ProgressDialogBlur
import ru.ralveno.ui.carddesign.CardDesignHelper
import ru.ralveno.ui.carddesign.landing.Scenario
import ru.ralveno.ui.chat.main.ChatFragment
import ru.ralveno.ui.dialogs.GeneralErrorDialog
import ru.ralveno.ui.liveness.PhotoEditFragment
import ru.ralveno.ui.liveness.PhotoLivenessDocsFragment
import ru.ralveno.ui.liveness.PhotoLivenessFragment
import ru.ralveno.ui.payments.current.autopayment.AutoPaymentDialogFragment
import ru.ralveno.ui.payments.current.operationweb.WebMethod
import ru.ralveno.ui.subscriptions.subscription.SubscriptionFragment
import ru.ralveno.ui.timeline.presentation.TimelinesFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.ClipboardUtils
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.data.models.file.FileType
import ru.ralveno.utils.ThemeUtils
import ru.ralveno.utils.WebAuthnManager
import ru.ralveno.utils.YandexMetrica
import ru.ralveno.utils.app.BaseApp
import ru.ralveno.utils.data.container.VerificationConfigContainer
import ru.ralveno.utils.events.ApplicationRestartRequiredEvent
import ru.ralveno.utils.extensions.removeQueryParameter
import ru.ralveno.utils.extensions.setDebouncedClickListener
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil
import ru.ralveno.utils.text.SmsUtils
import ru.ralveno.utils.view.ViewUtils

class BrowserActivity : BaseActivity(), DefaultWebListener {

    /**
     * Only OPEN_NEW_ACC makes handleNavigationButton do anything. UNKNOWN, or a null value read
     * from the extras, leaves the bottom button with no action.
     */
    enum class ButtonAction {
        UNKNOWN,
        OPEN_NEW_ACC
    }

    /**
     * Chooses the progress indicator in initUI. BAR uses the layout's progress bar. DEFAULT_DIALOG
     * creates a ProgressDialogBlur and P2P_DIALOG creates a P2pProgressDialogBlur, and
     * setProgressVisible shows whichever dialog exists instead of the bar.
     */
    enum class ProgressType {
        BAR,
        DEFAULT_DIALOG,
        P2P_DIALOG
    }

    /**
     * Sets how shouldOverrideUrlLoading compares a navigated URL with returnRedirectLink. MATCH is
     * a full comparison that ignores case. STARTS is a case-sensitive prefix test. A null type
     * never matches, so the redirect link alone does nothing.
     */
    enum class ReturnWhenRedirectToType {
        MATCH,
        STARTS
    }

    /**
     * Screen lifecycle events passed to handleScreenEvent, which turns them into app log entries.
     * Apart from ERROR, each one is logged only when the screen id is "3DSWebView".
     */
    private enum class ScreenEventType {
        CLOSING,
        PAGE_STARTED,
        ERROR,
        OPENING
    }

    /**
     * Receives either the URL that ended a screen opened with needLoginAfterView or
     * needCloseAfterRedirect, or the captured page HTML from JavaScriptInterface.showHTML.
     */
    interface IRedirectUrlListener {
        fun onRedirect(url: String?)
    }

    companion object {
        private val TAG: String = BrowserActivity::class.java.simpleName
        /**
         * Backs DefaultJavascriptInterface.isNfcAvailable, so the page is always told that NFC is
         * not available.
         */
        private val alwaysFalseFunction: () -> Boolean = { false }
        /**
         * A static listener shared by every instance of the activity. Nothing in this class
         * assigns it, so it is null unless set from outside, and both places that call it use safe
         * calls.
         */
        private var redirectUrlListener: IRedirectUrlListener? = null
    }

    /**
     * Koin injections are lazy: each repository is resolved the first time it is used, not when
     * the activity is constructed.
     */
    private val browserInteractor: BrowserWebViewInteractor by inject()
    private val applicationRepository: ApplicationRepository by inject()
    private val loanRepository: LoanRepository by inject()
    private val contractsRepository: ContractsRepository by inject()
    private val fileUtil: IRequestFileUtil by inject()
    private val storiesInteractor: StoriesInteractor by inject()
    val routing: Routing by inject()
    private val configRepository: ConfigRepository by inject()
    private val pushRepository: PushRepository by inject()
    private val prefs: Prefs by inject()
    private val storiesRepository: StoriesRepository by inject()

    /**
     * Assigned in onCreate before initUI runs. Every view access in initUI depends on that order.
     */
    lateinit var binding: ActivityBrowserBinding

    /**
     * The URL loaded by initUI. setCookies also reads it, taking its host as an extra cookie
     * domain when cookies are forced.
     */
    private var link: String = ""
    private var title: String = ""
    private var postBody: String = ""
    /**
     * Set by openEntityWithCallback and openCameraDocChange. A result with request code 1017
     * appends the liveness outcome to this URL and loads it in the WebView.
     */
    var callbackUrl: String? = ""
    private var jsEnabled = false
    private var backMenuItem: MenuItem? = null
    private var closeMenuItem: MenuItem? = null
    private var forwardMenuItem: MenuItem? = null
    private var needNavigationButtons = true
    /**
     * When not empty, initUI registers the HtmlViewer bridge. Finishing a page whose URL equals
     * this value, ignoring case, then captures that page's HTML.
     */
    private var interceptUrl = ""
    private var needLoginAfterView = false
    /**
     * The force variant also copies the session cookies to the link's host and to the endpoint
     * URL. It also stops close() from copying the session cookie back to the app cookie store.
     */
    private var needSetPersonalCookieForce = false
    private var needSetPersonalCookie = false
    private var needCloseAfterRedirect = false
    private var needCloseButton = false
    private var needReturnToDashboard = false
    private var enableToolbar = true
    private var textZoomEnabled = true
    private var buttonTitle: String = ""
    private var buttonAction: ButtonAction? = ButtonAction.UNKNOWN
    private var screenId: String = BrowserActivity::class.java.simpleName
    /**
     * Guards close() so that the WebView's session cookie is added to the app cookie manager at
     * most once per activity instance.
     */
    private var cabinetCookieSet = false
    private var needCloseOnPdfLoad = false
    private var needRefreshSession = false
    private var disableScaling = false
    private var protestScenario = false
    private var acceptThirdPartyCookie = false
    private var useDefaultJsInterface = false
    private var dialogManager: DialogFragmentManager? = null
    /**
     * onCreate sets the default text before initUI runs. An ERROR_MESSAGE_KEY extra replaces it
     * only when that extra is not null, because getCharSequence returns the supplied default for a
     * null value. The text is shown for main-frame load errors and in the photo-edit failure
     * dialog.
     */
    private var errorMessage: CharSequence? = null
    /**
     * Nullable because getSerializable returns null when the extra is absent. With null, no dialog
     * is created and setProgressVisible takes the bar branch.
     */
    private var progressType: ProgressType? = ProgressType.BAR

    /**
     * Disposed once, in onDestroy. A CompositeDisposable that is already disposed also disposes
     * anything added to it later, so late subscriptions do not outlive the activity.
     */
    private val disposables = CompositeDisposable()

    /**
     * Kept outside disposables so that onPause can stop the session ping without cancelling
     * downloads or push subscriptions.
     */
    private var pingDisposable: Disposable? = null
    /**
     * At most one receiver is registered at a time. registerSmsRetriever unregisters the previous
     * receiver before creating a new one, and onDestroy unregisters the last one.
     */
    private var smsReceiver: SmsReceiver? = null
    private var returnRedirectLink: String = ""
    private var returnRedirectType: ReturnWhenRedirectToType? = null

    /**
     * Bound to the main looper. JavaScriptInterface uses it to move work off the WebView bridge
     * thread before touching views.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
        private set

    /**
     * Returns screenId. Until initUI reads SCREEN_ID_KEY this is the class's simple name. The
     * value is the log screen name, and "3DSWebView" turns on the extra 3DS log events.
     */
    override fun getStatusLabel(): String = screenId

    /**
     * May be a fragment restored by tag after the activity is recreated. setProgressVisible(false)
     * drops the reference, so once the dialog has been hidden, later progress updates use the bar
     * branch instead.
     */
    private var progressDialog: ProgressDialogBlur? = null

    /**
     * Created in onCreate before initUI, so that a redirectEsiaA2A call from a page always finds
     * it initialized.
     */
    private lateinit var esiaLoginManager: EsiaLoginManager
    /**
     * Created together with the WebView in initUI. Results with request codes 777 and 778 go to
     * it, so they rely on initUI having built the view.
     */
    private lateinit var loyaltyWebHandler: LoyaltyWebListener

    /**
     * Created only once. initUI skips creation when this is not null, so after a configuration
     * change the same view, with its loaded page, is re-attached.
     */
    var webView: WebView? = null
        private set

    /**
     * Holds the WebView's file-chooser callback from onShowFileChooser until the result for
     * request code 1111 arrives. onActivityResult answers it once and then clears it.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Set when the contacts permission explanation is shown and never reset in this class. After
     * that, later pickcontact links are ignored for the life of this instance.
     */
    private var contactsRequested = false

    /**
     * Gives the page the last login name as its key id. signData signs page-supplied text through
     * the same userRepository.
     */
    override fun getPublicCryptoKeyId(): String = userRepository.getLastLogin()

    override fun signData(data: String): String = userRepository.getSignedData(data)

    override fun openMap() {
        routing.openMap()
    }

    /**
     * Posts an ApplicationRestartRequiredEvent on the EventBus. Whatever subscribes to that event
     * performs the logout; this activity does not finish itself.
     */
    override fun logout() {
        EventBus.getDefault().post(ApplicationRestartRequiredEvent())
    }

    override fun routeToPartnersOffers() {
        routing.openPartnerOffers()
    }

    /**
     * Request code 120 is not handled separately in onActivityResult, so the QR result reaches
     * ActivityForResultUtils with BrowserActivityOnActivityResultCallback.
     */
    override fun scanQr() {
        startActivityForResult(Intent(this, QRCodeScanAndRecognitionActivity::class.java), 120)
    }

    /**
     * Emits true into the stories state subject so that its observers reload notifications.
     */
    override fun reloadNotifications() {
        storiesInteractor.getStoriesState().onNext(true)
    }

    /**
     * Does nothing when the activity has no support action bar, for example when the toolbar was
     * turned off and never installed.
     */
    override fun updateTitle(title: String) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(title)
        }
    }

    /**
     * Color.parseColor accepts "#RRGGBB", "#AARRGGBB" or a named color, and throws
     * IllegalArgumentException for anything else. Example: "#FF0000" gives opaque red.
     */
    override fun setStatusbarColor(color: String?) {
        runOnUiThread {
            ViewUtils.applyStatusBarColor(window.decorView.rootView, this, Color.parseColor(color))
        }
    }

    /**
     * With a dialog present, it is shown only if it is not already shown and the fragment manager
     * has not saved state, because adding a fragment after state is saved throws. Without a
     * dialog, the indeterminate bar appears only when navigation buttons are turned off and is
     * kept hidden otherwise. Hiding dismisses the dialog with state loss allowed, drops the
     * reference and always hides the bar.
     */
    private fun setProgressVisible(visible: Boolean) {
        if (visible) {
            if (progressDialog != null) {
                if (!progressDialog!!.isShown && !supportFragmentManager.isStateSaved) {
                    progressDialog?.show(supportFragmentManager, "ProgressDialog123")
                }
            } else if (!needNavigationButtons) {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.isIndeterminate = true
            } else {
                binding.progressBar.visibility = View.GONE
            }
        } else {
            if (progressDialog != null) {
                progressDialog?.dismissAllowingStateLoss()
                progressDialog = null
            }
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun closeNativeBiometryDialog() {
        routing.closeNativeBiometryDialog()
    }

    /**
     * Has an effect only after onCreateOptionsMenu has created the menu items. Before that,
     * closeMenuItem is null.
     */
    override fun hideCloseButtonExternalWebSite() {
        closeMenuItem?.isVisible = false
    }

    /**
     * Called from the JavaScript bridge thread, so the back action is posted to the UI thread.
     */
    override fun back() {
        runOnUiThread { onBackPressed() }
    }

    /**
     * Clears the interactor's WebView state and finishes directly. This skips close(), so there is
     * no closing log, no session cookie copy and no return to the dashboard.
     */
    override fun closeBrowser() {
        browserInteractor.clearWebView()
        finish()
    }

    /**
     * Posts the visibility change through ThreadUtils.post2 instead of applying it inline, so it
     * can be called from the bridge thread.
     */
    private fun setWebViewVisible(visible: Boolean) {
        ThreadUtils.post2 {
            webView?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * ActivityNotFoundException means no installed app can open the downloaded file, and it gets
     * its own resource message. Any other failure shows the generic download error.
     */
    private fun handleDownloadUri(uri: Uri) {
        hideProgress()
        try {
            fileUtil.viewFile(uri)
        } catch (e: ActivityNotFoundException) {
            dialogManager?.showMessage(2132018307)
        } catch (e: Exception) {
            dialogManager?.showMessage(R.string.rss_error_download_error)
        }
    }

    private fun showLoadError() {
        hideProgress()
        dialogManager?.showMessage(R.string.rss_error_download_error)
    }

    /**
     * Runs only when ViewUtils.debounce() returns false. This adds to the debounced click listener
     * wired in initUI and setupBrowserButton.
     */
    private fun handleNavigationButton() {
        if (!ViewUtils.debounce()) {
            if (buttonAction == ButtonAction.OPEN_NEW_ACC) {
                openMapScreen()
            }
        }
    }

    /**
     * An empty buttonTitle hides the bottom button. Any other text shows the button with that
     * text.
     */
    private fun updateTitleButton() {
        if (buttonTitle.isNotEmpty()) {
            binding.browserButton.text = buttonTitle
            binding.browserButton.visibility = View.VISIBLE
        } else {
            binding.browserButton.visibility = View.GONE
        }
    }

    /**
     * Reads two possible result shapes. A card scan Parcelable under "io.card.payment.scanResult"
     * has spaces stripped from the number, and its date is built as month/year: "1234 5678 9012
     * 3456", 7 and 2030 give {"number":"1234567890123456","date":"7/2030"}. An OCR "fields" list
     * supplies "number" and "expiry_date". The second block runs for any non-null data, so it also
     * sends a result with empty strings when no fields are present.
     */
    private fun handleScanResult(data: Intent?) {
        var number = ""
        var date = ""

        if (data != null && data.hasExtra("io.card.payment.scanResult")) {
            val scanResult = data.getParcelableExtra<CreditCard>("io.card.payment.scanResult") ?: return
            val json = String.format("{\"number\":\"%s\",\"date\":\"%s\"}", scanResult.formattedCardNumber.replace("\\s+".toRegex(), ""), scanResult.expiryMonth.toString() + "/" + scanResult.expiryYear)
            evaluateWebMethod(WebMethod.CARD_SCANNED_RESULT.methodName, json)
        }

        if (data != null) {
            val fields: List<Field> = data.extras?.getParcelableArrayList<Field>("fields") ?: emptyList()

            for (field in fields) {
                if (field.name == "number") {
                    number = field.value
                }
                if (field.name == "expiry_date") {
                    date = field.value
                }
            }

            evaluateWebMethod(WebMethod.CARD_SCANNED_RESULT.methodName, String.format("{\"number\":\"%s\",\"date\":\"%s\"}", number, date))
        }
    }

    /**
     * OTP pushes are observed on the io scheduler and delivered on the main thread to sendOtpCode.
     * The error handler is empty, so an error silently ends the subscription.
     */
    private fun subscribeToPushes() {
        disposables.add(pushRepository.observeOtpPush()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    sendOtpCode(response)
                },
                { }
            ))
    }

    /**
     * Starts the SMS User Consent flow for a fixed sender. On success it replaces any earlier
     * receiver. The new receiver launches the consent intent with request code 131415, and
     * onActivityResult reads the message from it. The receiver is registered with
     * SmsRetriever.SEND_PERMISSION, so only broadcasters holding that permission can reach it.
     * Failures are ignored.
     */
    private fun registerSmsRetriever() {
        val client = SmsRetriever.getClient(this)
        val task = client.startSmsUserConsent("RALVENO")

        task.addOnSuccessListener {
            smsReceiver?.let { unregisterReceiver(it) }
            smsReceiver = SmsReceiver(object : SmsReceiver.SmsBroadcastReceiverListener {
                    override fun onTimeout() {}

                    override fun onConsentIntent(intent: Intent?) {
                        if (intent != null) startActivityForResult(intent, 131415)
                    }
                })
            ContextCompat.registerReceiver(
                this@BrowserActivity,
                smsReceiver,
                IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
        }.addOnFailureListener { }
    }

    /**
     * The first tick comes 60 seconds after start and then every 60 seconds. Observable.interval
     * emits on RxJava's computation scheduler by default. onResume starts the timer and onPause
     * stops it, and only when needRefreshSession is set.
     */
    private fun startPingTimer() {
        pingDisposable = Observable.interval(60L, TimeUnit.SECONDS).subscribe({ aLong ->
            sendPing(aLong)
        }, { })
    }

    private fun stopPingTimer() {
        pingDisposable?.dispose()
        pingDisposable = null
    }

    /**
     * Observable.just evaluates its argument right away, so deleteEntity runs synchronously on the
     * ticking thread before anything subscribes. The subscription only wraps the returned value.
     */
    private fun sendPing(tick: Long?) {
        ContextManager.extendSession()
        disposables.add(Observable.just(applicationRepository.deleteEntity("ping", "ping", "ping")).subscribe({ }, { }))
    }

    private fun showProgressDialog() {
        setProgressVisible(true)
    }

    /**
     * Called from onCreate and again from onConfigurationChanged. The extras, toolbar and progress
     * setup run on every call. Creating the WebView, configuring it and loading the first page
     * happen only while webView is null, so a configuration change keeps the current page.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initUI() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ThemeUtils.resolveColorAttr(this, R.attr.appbarDarkColor)

        // Without extras every field keeps its declared default. With extras, an absent key yields
        // the default given in each call, or null for the getSerializable reads.
        intent.extras?.let {
            link = it.getString("LINK_KEY", "")
            title = it.getString("TITLE_KEY", "")
            errorMessage = it.getCharSequence("ERROR_MESSAGE_KEY", errorMessage)
            screenId = it.getString("SCREEN_ID_KEY", getStatusLabel())
            postBody = it.getString("POST_BODY_KEY", "")
            jsEnabled = it.getBoolean("JS_ENABLE_KEY", false)
            needLoginAfterView = it.getBoolean("NEED_LOGIN_AFTER_VIEW", false)
            needCloseAfterRedirect = it.getBoolean("NEED_CLOSE_AFTER_REDIRECT", false)
            needReturnToDashboard = it.getBoolean("NEED_RETURN_TO_DASHBOARD", false)
            needSetPersonalCookieForce = it.getBoolean("NEED_SET_PERSONAL_COOKIE_FORCE", false)
            needSetPersonalCookie = it.getBoolean("NEED_SET_PERSONAL_COOKIE", false)
            needCloseOnPdfLoad = it.getBoolean("NEED_CLOSE_ON_PDF_LOAD", false)
            needRefreshSession = it.getBoolean("NEED_REFRESH_SESSION", false)
            interceptUrl = it.getString("NEED_URL_TO_INTERCEPT", "")
            buttonTitle = it.getString("BUTTON_TITLE", null)
            buttonAction = it.getSerializable("BUTTON_ACTION") as ButtonAction?
            disableScaling = it.getBoolean("DISABLE_SCALING", false)
            protestScenario = it.getBoolean("PROTEST_SCENARIO", false)
            enableToolbar = it.getBoolean("ENABLE_TOOLBAR_KEY", true)
            textZoomEnabled = it.getBoolean("TEXT_ZOOM_KEY", true)
            acceptThirdPartyCookie = it.getBoolean("ACCEPT_THIRD_PARTY_COOKIE", false)
            progressType = it.getSerializable("PROGRESS_TYPE_KEY") as ProgressType?
            returnRedirectLink = it.getString("RETURN_REDIRECT_LINK", "")
            returnRedirectType = it.getSerializable("RETURN_REDIRECT_TYPE") as ReturnWhenRedirectToType?
            useDefaultJsInterface = it.getBoolean("USE_DEFAULT_JAVASCRIPT_INTERFACE", false)
            needNavigationButtons = it.getBoolean("NEED_NAVIGATION_BUTTONS", true)
            needCloseButton = it.getBoolean("NEED_CLOSE_BUTTON", false)
        }

        binding.browserButton.setDebouncedClickListener { handleNavigationButton() }

        // Reuses a progress dialog that the fragment manager restored after recreation, instead of
        // adding a second one under the same tag.
        progressDialog = supportFragmentManager.findFragmentByTag("ProgressDialog123") as ProgressDialogBlur?
        if (progressDialog == null) {
            when (progressType) {
                ProgressType.DEFAULT_DIALOG -> progressDialog = ProgressDialogBlur()
                ProgressType.P2P_DIALOG -> progressDialog = P2pProgressDialogBlur()
                else -> {}
            }
        }
        // Shows progress at once, before the first onPageStarted, so the screen is not blank while
        // the WebView starts.
        showProgressDialog()

        if (enableToolbar) {
            setSupportActionBar(binding.toolbar)
            val actionBar = supportActionBar
            actionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setTitle(title)
                it.setDisplayShowHomeEnabled(true)
                // The up indicator is a close icon, and android.R.id.home in onOptionsItemSelected
                // either goes back in history or finishes.
                it.setHomeAsUpIndicator(R.drawable.ic_close_colored)
                it.setIcon(android.R.color.transparent)
            }
        } else {
            binding.toolbar.visibility = View.GONE
        }

        // Constructing a WebView can throw when the platform WebView cannot be loaded. In that
        // case the screen shows a toast and finishes before using any other WebView-dependent
        // state.
        if (webView == null) {
            try {
                val view = WebView(this)
                webView = view
                loyaltyWebHandler = LoyaltyWebListener(this, view)
            } catch (e: Exception) {
                Toast.fromText(this, getString(R.string.error_setting_webview), LENGTH_LONG).show()
                finish()
                return
            }

            webView?.settings?.apply {
                // Replaces the whole user agent with BaseApp.getDeviceInfo(), rather than
                // appending to the default.
                userAgentString = BaseApp.getDeviceInfo()

                if (jsEnabled) javaScriptEnabled = true

                // Runs before the personal cookies are installed, so needLoginAfterView begins
                // from an empty cookie store and then gains only the cookies copied below.
                if (needLoginAfterView) clearCookies()

                // Copies the cabinet_session cookie and the JSESSIONID cookie matching the current
                // production setting from the app cookie manager into the WebView cookie store. A
                // cookie that is not found is skipped.
                if (needSetPersonalCookie || needSetPersonalCookieForce) {
                    val cabinetSessionCookie = App.appCookieManager.findCookieByName("cabinet_session")
                    cabinetSessionCookie?.let { cookie -> setCookies(cookie, needSetPersonalCookieForce) }

                    val JSessionIdCookie: HttpCookie? =
                        App.appCookieManager.findCookieByNameAndEndpoint("JSESSIONID", configRepository.isProduction())
                    JSessionIdCookie?.let { cookie -> setCookies(cookie, needSetPersonalCookieForce) }
                }

                domStorageEnabled = true

                // LOAD_NO_CACHE together with clearCache(true) right after creation means pages
                // are fetched from the network rather than served from an earlier cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            webView?.clearCache(true)

            // The HtmlViewer bridge exists only in intercept mode. onPageFinished calls it through
            // injected JavaScript.
            if (interceptUrl.isNotEmpty()) webView?.addJavascriptInterface(JavaScriptInterface(), "HtmlViewer")

            // Exposes DefaultJavascriptInterface to pages as window.__mobileMethods, but only when
            // the Builder asked for it.
            if (useDefaultJsInterface) webView?.addJavascriptInterface(DefaultJavascriptInterface(this@BrowserActivity), "__mobileMethods")

            // The "android" bridge for the loyalty shop is always added, whatever the other
            // options are.
            webView?.addJavascriptInterface(JsLoyaltyShopInterface(loyaltyWebHandler), "android")
            webView?.webChromeClient = object : WebChromeClient() {
                // Progress below 100 shows the indicator and 100 hides it. This works alongside
                // onPageStarted and onPageFinished, which show and hide it too.
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    if (newProgress < 100) {
                        showProgressDialog()
                    } else {
                        hideProgress()
                    }
                }

                // Returning true obliges the activity to answer filePathCallback later. The
                // callback is stored, and the picker started with request code 1111 answers it in
                // onActivityResult. If no intent could be created, the method returns false and
                // the WebView treats the request as unhandled.
                override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                    super.onShowFileChooser(webView, filePathCallback, fileChooserParams)

                    val intent = fileChooserParams?.createIntent()
                    fileChooserCallback = filePathCallback
                    intent?.let {
                        startActivityForResult(it, 1111)
                        return true
                    }

                    return false
                }
            }
            webView?.webViewClient = object : WebViewClient() {
                // Both network errors, which are negative WebViewClient codes, and HTTP status
                // codes come through here. Code -1, which is WebViewClient.ERROR_UNKNOWN, is
                // ignored. Any other error is logged and shows errorMessage, and dismissing that
                // dialog hides progress and finishes the screen.
                private fun handleError(code: Int, url: String, description: String) {
                    if (code != -1) {
                        val urlHost = Uri.parse(url).host
                        // 401 from the loyalty partner host is not shown as an error
                        if (urlHost != null
                            && code == 401
                            && urlHost.contains("multibonus.ru")
                        ) {
                            return
                        }
                        // logScreenEvent records error details only for positive codes. An HTTP
                        // 500 logs code 500 with the URL and the reason phrase, while a host
                        // lookup failure (-2) logs code 0 with no URL.
                        handleScreenEvent(ScreenEventType.ERROR, code, url, description)
                        dialogManager?.showTextMessageWithListener(errorMessage, false) {
                            hideProgress()
                            finish()
                        }
                    }
                }

                override fun onPageFinished(view: WebView, url: String) {
                    Log.d(TAG, "onPageFinished $url")
                    // Compares ignoring case. On a match the view is hidden and the injected
                    // script passes the whole html element's markup to HtmlViewer.showHTML.
                    if (url.equals(interceptUrl, true)) {
                        setWebViewVisible(false)
                        webView?.loadUrl("javascript:window.HtmlViewer.showHTML" + "('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');")
                    }
                    super.onPageFinished(view, url)
                    hideProgress()
                    updateNavigationButtons()
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    showProgressDialog()
                    updateNavigationButtons()
                    // Only 3DS screens log anything for this event, as "3DSWebViewWaiting".
                    handleScreenEvent(ScreenEventType.PAGE_STARTED, 0, "", "")
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    super.onReceivedError(view, request, error)
                    // Only main-frame failures are reported. Errors for images, scripts and other
                    // subresources leave the page open.
                    if (request.isForMainFrame) {
                        val errorCode = error.errorCode
                        val url = request.url.toString()
                        handleError(errorCode, url, error.description.toString())
                    }
                }

                override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // A main-frame HTTP status such as 404 is passed on with the server's reason
                    // phrase as its description.
                    if (request.isForMainFrame) {
                        val errorCode = errorResponse.statusCode
                        val url = request.url.toString()
                        handleError(errorCode, url, errorResponse.reasonPhrase)
                    }
                }

                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    if (!isFinishing) {
                        // The dialog receives the SslErrorHandler, so the user's choice decides
                        // whether the load proceeds or is cancelled. When the activity is already
                        // finishing, no dialog is shown.
                        DialogFragmentManager.showSslErrorDialog(this@BrowserActivity, handler, error)
                    }
                }

                @Suppress("DEPRECATION")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    Log.d(TAG, "shouldOverrideUrlLoading $url")
                    val originalUrl = view.originalUrl
                    var openUrlInBrowser = false

                    // Checked before everything else. With return link L and type STARTS, a
                    // navigation to L followed by "?status=ok" matches: the URL goes back as
                    // RESULT_URL with RESULT_OK and the screen finishes. With MATCH, that same URL
                    // would not match because of the query.
                    if (returnRedirectLink.isNotEmpty()) {
                        var match = false

                        when (returnRedirectType) {
                            ReturnWhenRedirectToType.MATCH -> {
                                if (url.equals(returnRedirectLink, true)) {
                                    match = true
                                }
                            }

                            ReturnWhenRedirectToType.STARTS -> {
                                if (url.startsWith(returnRedirectLink)) {
                                    match = true
                                }
                            }

                            else -> {}
                        }
                        if (match) {
                            val resultIntent = Intent()
                            resultIntent.putExtra("RESULT_URL", url)
                            setResult(RESULT_OK, resultIntent)
                            finish()
                            return false
                        }
                    }

                    // The URL is decoded and its "message" parameter is used as the chat case
                    // type. With a session and a case type, the chat opens and this screen stays.
                    // Otherwise the screen finishes. Either way true is returned, so the WebView
                    // does not load the URL.
                    if (protestScenario && url.startsWith("https://disputable")) {
                        val caseType: String? = WebViewUtils.getUrlParam(WebViewUtils.decodeUrl(url), "message")
                        if (ContextManager.hasSession() && caseType != null) {
                            val intent: Intent = LeafHolderActivity.IntentBuilder(applicationContext)
                                .animationType(LeafHolderActivity.AnimationType.LEAF)
                                .hideActionBar(true)
                                .build(
                                    ChatFragment::class.java,
                                    ChatFragment.buildChatRoomExtras(caseType, null, null, false)
                                )
                            ActivityUtils.startActivitySafely(applicationContext, intent)
                        } else {
                            finish()
                        }
                        return true
                    }

                    // The extension comes from MimeTypeMap. When FileType recognizes it, the file
                    // download starts and openUrlInBrowser is set, which forces the in-WebView
                    // branch at the final condition.
                    if (FileType.getByFileTypeString(MimeTypeMap.getFileExtensionFromUrl(url)) != null) {
                        openDocumentViewer(url)
                        openUrlInBrowser = true
                    }

                    if (isCopyUrl(url)) {
                        copyToClipboard(url)
                        return true
                    }

                    if (isSocialAppLink(url)) {
                        openAppForUrl(url)
                        return true
                    }

                    if (isPickContactLink(url)) {
                        handleContactsUrl(url)
                        return true
                    }

                    // A navigation to about:blank ends the screen through close(), with its
                    // logging and cookie handling.
                    if (url == "about:blank") {
                        close()
                        return false
                    }

                    // The URL stays in this WebView when neither redirect-closing flag is set,
                    // when there is no original URL yet, when the URL equals the original, or when
                    // a document was recognized. Otherwise the redirect listener gets the URL and
                    // the screen closes. Example: with needCloseAfterRedirect set, going from page
                    // A to page B reports B and closes.
                    if (!(needLoginAfterView || needCloseAfterRedirect) || originalUrl == null || originalUrl == url || openUrlInBrowser) {
                        // Download URLs on the host checked here lose their "_ga" query parameter
                        // and are handed to an external ACTION_VIEW activity instead of the
                        // WebView.
                        if (url.contains("ralveno.ru/") && CommonUtilities.isDownloadUrl(url)) {
                            val urlWithCookie = url.removeQueryParameter("_ga")
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(urlWithCookie)
                            this@BrowserActivity.startActivity(intent)
                            return true
                        }

                        var curlNew = url
                        if (url.startsWith("http://esia.gosuslugi.ru")) {
                            curlNew = StringBuilder(url).insert(4, 's').toString()
                        }
                        view.loadUrl(curlNew)
                        updateNavigationButtons()
                        return false
                    } else {
                        redirectUrlListener?.onRedirect(url)
                        close()
                        return false
                    }
                }

                @Suppress("DEPRECATION")
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    handleError(errorCode, failingUrl, description)
                }
            }

            // Overview mode together with a wide viewport fits wide pages to the screen width.
            // disableScaling leaves both settings at their defaults.
            if (!disableScaling) {
                webView?.settings?.loadWithOverviewMode = true
                webView?.settings?.useWideViewPort = true
            }

            // An empty postBody means a plain GET. Otherwise postUrl sends the body as UTF-8
            // bytes, which is Kotlin's default for toByteArray, and the WebView posts them as form
            // data.
            if (postBody.isEmpty()) {
                Log.d(TAG, "webview GET $link")
                webView?.loadUrl(link)
            } else {
                Log.d(TAG, "webview POST $link")
                webView?.postUrl(link, postBody.toByteArray())
            }
        }

        if (!textZoomEnabled) {
            // A zoom of 100 keeps page text at its designed size whatever the system font scale
            // is. This runs on every initUI call, outside the creation block.
            webView?.settings?.textZoom = 100
        }
        // A view can have only one parent. onConfigurationChanged removes the WebView from the
        // container before calling initUI, so this add works again.
        binding.webContainer.addView(webView)
        // Only the URL is used by downloadFile. The user agent, content disposition, MIME type and
        // length are passed along but ignored.
        webView?.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength -> downloadFile(url, userAgent, contentDisposition, mimetype, contentLength) }
        updateTitleButton()
        handleScreenEvent(ScreenEventType.OPENING, 0, "", "")
    }

    /**
     * The HtmlViewer bridge. Its method runs on the bridge thread, so the work is posted to the
     * main handler. The screen hides the view, hands the HTML to the redirect listener, blanks the
     * page and closes.
     */
    inner class JavaScriptInterface {
        @JavascriptInterface
        fun showHTML(html: String?) {
            handler.post {
                setWebViewVisible(false)
                redirectUrlListener?.onRedirect(html)

                webView?.destroyDrawingCache()
                webView?.loadUrl("about:blank")
                this@BrowserActivity.close()
            }
        }
    }

    /**
     * Both items are null until onCreateOptionsMenu runs, so calls made before then change
     * nothing. Each item is visible only when navigation buttons are enabled and the WebView has
     * history in that direction.
     */
    fun updateNavigationButtons() {
        if (forwardMenuItem != null) {
            forwardMenuItem!!.isVisible = needNavigationButtons && (webView?.canGoForward() == true)
        }
        if (backMenuItem != null) {
            backMenuItem!!.isVisible = needNavigationButtons && (webView?.canGoBack() == true)
        }
    }

    /**
     * The order matters. The binding must exist before initUI, the ESIA manager before any bridge
     * call, and the default errorMessage before initUI reads ERROR_MESSAGE_KEY with it as the
     * fallback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initEsiaLogin()

        dialogManager = DialogFragmentManager.create(this)
        errorMessage = getString(R.string.error_loading_page)

        subscribeToPushes()

        initUI()
    }

    private fun initEsiaLogin() {
        // On success the WebView's back history is cleared before the result URL loads. A cancel
        // or an error shows only a toast and leaves the page as it is.
        esiaLoginManager = EsiaLoginManager(this, activityResultRegistry, { result ->
            when (result) {
                is EsiaAuthResult.Success -> {
                    webView?.let { webView ->
                        webView.clearHistory()
                        webView.loadUrl(result.resultUrl)
                    }
                }

                EsiaAuthResult.Cancel -> Toast.fromResource(this, R.string.esia_auth_cancelled, LENGTH_SHORT).show()
                is EsiaAuthResult.Error -> Toast.fromText(this, getString(R.string.esia_auth_error, result.description), LENGTH_SHORT).show()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_webview, menu)
        backMenuItem = menu.findItem(R.id.menu_back)
        closeMenuItem = menu.findItem(R.id.menu_close)
        forwardMenuItem = menu.findItem(R.id.menu_forward)
        if (closeMenuItem != null) {
            // The close item is visible when either navigation buttons or an explicit close button
            // were requested.
            closeMenuItem!!.isVisible = needNavigationButtons || needCloseButton
        }
        updateNavigationButtons()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_back -> {
                // The toolbar back item goes back in history when it can. Otherwise it finishes
                // the screen, so it doubles as a close action on the first page.
                if (webView?.canGoBack() == true) {
                    webView?.goBack()
                    updateNavigationButtons()
                } else {
                    finish()
                }
                return true
            }

            R.id.menu_close -> {
                finish()
                return true
            }

            R.id.menu_forward -> {
                if (webView?.canGoForward() == true) {
                    webView?.goForward()
                    updateNavigationButtons()
                }
                return true
            }

            android.R.id.home -> {
                // The home (close icon) action walks back in history only when navigation buttons
                // are enabled. Otherwise it always finishes.
                if (needNavigationButtons && webView?.canGoBack() == true) {
                    webView?.goBack()
                    return true
                }
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key goes back in WebView history first. Only on the first page
            // does the default back handling close the activity.
            if (webView?.canGoBack() == true) {
                webView?.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The WebView is detached before initUI re-adds it, and the browser button's listener is wired
     * again. Because webView is not null, initUI does not reload the page.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setContentView(R.layout.activity_browser)
        setupBrowserButton()
        if (webView != null) {
            binding.webContainer.removeView(webView)
        }
        initUI()
    }

    private fun setupBrowserButton() {
        binding.browserButton.setDebouncedClickListener { handleNavigationButton() }
    }

    private fun isCopyUrl(url: String): Boolean = url.startsWith("copy://")

    private fun copyToClipboard(url: String) {
        val clipboardText = WebViewUtils.decodeUrl(url.substring(url.indexOf("copy://") + 7))

        if (ClipboardUtils.copy(this, "share_text", clipboardText)) {
            Toast.fromText(this, getString(R.string.copied_to_clipboard), LENGTH_SHORT).show()
        }
    }

    private fun isPickContactLink(url: String): Boolean = url.startsWith("pickcontact://")

    /**
     * Matches fixed scheme prefixes, host substrings anywhere in the URL, and the "sms:" scheme.
     * Any match is handled natively and is never loaded in the WebView.
     */
    private fun isSocialAppLink(url: String): Boolean {
        return url.startsWith("whatsapp://") || url.startsWith("viber://") || url.contains("vk.com") ||
                url.contains("ok.ru") || url.contains("twitter.com") || url.startsWith("sms:")
    }

    /**
     * Each matched app gets its package pinned on the intent. For "sms:", the URL is split at
     * "&body=": "sms:+100&body=Hi%21" gives the data "sms:+100" and the decoded text in the
     * sms_body extra. When nothing resolves, the matched app's store page opens instead, except
     * for SMS, which has no fallback.
     */
    private fun openAppForUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        when {
            url.startsWith("whatsapp://") -> intent.setPackage("com.whatsapp")
            url.startsWith("viber://") -> intent.setPackage("com.viber.voip")
            url.contains("vk.com") -> intent.setPackage("com.vkontakte.android")
            url.contains("ok.ru") -> intent.setPackage("ru.ok.android")
            url.contains("twitter.com") -> intent.setPackage("com.twitter.android")
            url.startsWith("sms:") -> {
                intent.type = "text/plain"
                val bodyIndex = url.indexOf("&body=")
                if (bodyIndex >= 0) {
                    val textFromUrl = url.substring(bodyIndex + "&body=".length)
                    val encodedText = WebViewUtils.decodeUrl(textFromUrl)
                    val number = url.substring(0, bodyIndex)
                    intent.data = Uri.parse(number)
                    intent.putExtra("sms_body", encodedText)
                } else {
                    intent.data = Uri.parse(url)
                }
            }
        }

        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            when {
                url.startsWith("whatsapp://") -> CommonUtils.openAppInStore("com.whatsapp")
                url.startsWith("viber://") -> CommonUtils.openAppInStore("com.viber.voip")
                url.contains("vk.com") -> CommonUtils.openAppInStore("com.vkontakte.android")
                url.contains("ok.ru") -> CommonUtils.openAppInStore("ru.ok.android")
                url.contains("twitter.com") -> CommonUtils.openAppInStore("com.twitter.android")
            }
        }
    }

    private fun handleContactsUrl(url: String) {
        if (contactsRequested) return

        // With the permission already granted the picker runs at once. Otherwise the explanation
        // dialog is shown first and contactsRequested blocks repeat requests.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            runPickContactFromUrl(url)
        } else {
            contactsRequested = true
            showPrivacyPolicyDialog(url)
        }
    }

    private fun showPrivacyPolicyDialog(pickContactUrl: String) {
        val privacyUrl: CharSequence? = configRepository.getCommonConfig().privacyPolicyUrl
        // The message includes the privacy policy URL when one is configured, and falls back to a
        // version without a URL otherwise.
        val message = if (!privacyUrl.isNullOrEmpty()) getString(R.string.permission_read_contacts_detailed, privacyUrl) else getString(R.string.permission_read_contacts_detailed_no_url)

        routing.showDialog(supportFragmentManager, getString(R.string.permission_title), message,
            getString(R.string.allow), getString(R.string.deny), isCancelable = false) {
            runPickContactFromUrl(pickContactUrl)
        }
    }

    /**
     * RxPermissions asks for READ_CONTACTS, and PickContactPermissionObserver receives the result
     * together with the pick-contact URL.
     */
    private fun runPickContactFromUrl(url: String) {
        RxPermissions(this)
            .request(Manifest.permission.READ_CONTACTS)
            .subscribe(PickContactPermissionObserver(url, this))
    }

    /**
     * Stores callbackUrl for the 1017 result. In edit mode it loads the loan application and opens
     * photo edit. A failure shows a dialog whose button retries through openFrontCamera in edit
     * mode and whose close and cancel actions finish the screen. Otherwise it opens the liveness
     * flow with request code 1017.
     */
    private fun openEntityWithCallback(callbackUrl: String, editPhoto: Boolean, entityId: String) {
        val activityBrowser = this
        activityBrowser.callbackUrl = callbackUrl

        if (editPhoto) {
            val disposable = loanRepository.getLoanApplication(entityId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    activityBrowser.showProgressDialog()
                }
                .doFinally {
                    activityBrowser.hideProgress()
                }
                .subscribe(
                    {
                        openPhotoEdit(it)
                    }, {
                        hideProgress()
                        GeneralErrorDialog.GeneralErrorDialogBuilder { openFrontCamera(entityId, callbackUrl, true) }
                            .withMessage(errorMessage.toString())
                            .withOkButtonText(getString(2132020157))
                            .withCloseAction { finish() }
                            .withDialogCancelAction { finish() }
                            .build()
                            .show(supportFragmentManager, "")
                    }
                )
            disposables.add(disposable)
        } else {
            val intent = LeafHolderActivity.IntentBuilder(activityBrowser)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(PhotoLivenessFragment::class.java, PhotoLivenessFragment.createArguments(entityId))
            ActivityUtils.startActivityForResultSafely(activityBrowser, intent, 1017)
        }
    }

    private fun openPhotoEdit(loanApplication: LoanApplicationModel) {
        val activityBrowser = this
        hideProgress()

        // Nothing happens without an application id. With one, photo edit opens and this screen
        // finishes, so no 1017 result ever returns here.
        val id = loanApplication.applicationRef?.applicationId
        if (id != null) {
            val intent = LeafHolderActivity.IntentBuilder(this)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .hideActionBar(true)
                .build(PhotoEditFragment::class.java, PhotoEditFragment.createArguments(id, false))
            activityBrowser.startActivity(intent)
            activityBrowser.finish()
        }
    }

    private fun downloadFile(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        val activityBrowser = this

        // Shows the dialog manager's progress while the download runs and dismisses it when it
        // ends, whether it succeeded or failed.
        val disposable = activityBrowser.contractsRepository.downloadByUrl(url)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                activityBrowser.dialogManager?.showProgress()
            }
            .doFinally {
                activityBrowser.dialogManager?.dismissDialog()
                // nothing was rendered, so the screen would stay empty
                if (activityBrowser.webView?.contentHeight == 0) {
                    activityBrowser.finish()
                }
            }
            .subscribe(
                {
                    activityBrowser.handleDownloadUri(it)
                }, {
                    activityBrowser.showLoadError()
                }
            )
        activityBrowser.disposables.add(disposable)
    }

    /**
     * Compares the screen id with "3DSWebView", ignoring case. This gates the 3DS-specific log
     * events.
     */
    private fun is3dsWebView(): Boolean {
        return getStatusLabel().equals("3DSWebView", ignoreCase = true)
    }

    private fun handleScreenEvent(screenEventType: ScreenEventType, code: Int, url: String, message: String) {
        when (screenEventType) {
            ScreenEventType.OPENING -> {
                // Logs a Feedback screen-show entry only when the title equals the fixed title
                // checked here, ignoring case.
                if (title.equals("Связь с банком", true)) {
                    val msg = AppLogMessageBuilder("Feedback", null)
                        .setUserId(userRepository.getUserId())
                        .setErrorCode(0)
                        .setError(false)
                        .setNamePrefixScreenId("ShowScreen_")
                        .build()
                    appLogger.log(msg)
                }
                if (is3dsWebView()) {
                    logScreenEvent("3DSWebViewStart", 0, "", "")
                }
            }

            ScreenEventType.PAGE_STARTED -> {
                if (is3dsWebView()) {
                    logScreenEvent("3DSWebViewWaiting", 0, "", "")
                }
            }

            ScreenEventType.ERROR -> {
                // Errors are always logged under the screen id plus "Error". A 3DS screen also
                // gets a separate "3DSWebViewError" entry without details.
                logScreenEvent(getStatusLabel() + "Error", code, url, message)
                if (is3dsWebView()) {
                    logScreenEvent("3DSWebViewError", 0, "", "")
                }
            }

            ScreenEventType.CLOSING -> {
                if (is3dsWebView()) {
                    logScreenEvent("3DSWebViewClose", 0, "", "")
                }
            }
        }
    }

    /**
     * Positive codes mark the entry as an error and record the URL and message. Zero or negative
     * codes record code 0 and drop the URL and message.
     */
    private fun logScreenEvent(name: String, code: Int, url: String, message: String) {
        val builder = AppLogMessageBuilder(getStatusLabel(), null)
            .setUserId(userRepository.getUserId())
            .setName(name)

        if (code > 0) {
            builder.setErrorCode(code)
            builder.setError(true)
            builder.setErrorInfo(url)
            builder.setValue(message)
        } else {
            builder.setErrorCode(0)
        }

        val msg = builder.build()
        appLogger.log(msg)
    }

    override fun openUrl(url: String) {
        if (url.startsWith("sbpay://")) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            openUrlInBrowser(url)
        }
    }

    private fun openUrlInBrowser(url: String) {
        val browse = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browse)
    }

    /**
     * Clears the process-wide WebView cookie store, not only the cookies for this page.
     */
    private fun clearCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()
    }

    /**
     * Copies only the name and value, so path, expiry and secure attributes are not carried over.
     * A cookie cabinet_session with value abc and domain ".host" is set as "cabinet_session=abc;"
     * for ".host". Forcing also sets it for the link's host and for the endpoint URL. Third-party
     * cookie acceptance is applied to this WebView on every call.
     */
    private fun setCookies(cookie: HttpCookie, personalCookieForce: Boolean) {
        val cookieManager = CookieManager.getInstance()

        cookieManager.setAcceptThirdPartyCookies(webView, acceptThirdPartyCookie)

        val cookieDomain = cookie.domain
        val endpoint = configRepository.getEndpointConfig()
        val cookieForDomain =
            cookie.name + "=" + cookie.value + ";"

        if (!cookieDomain.isNullOrEmpty()) {
            cookieManager.setCookie(cookieDomain, cookieForDomain)
        }

        if (personalCookieForce) {
            val cookieHost = Uri.parse(link).host
            if (!cookieHost.isNullOrEmpty()) {
                cookieManager.setCookie(Uri.parse(link).host, cookieForDomain)
            }

            cookieManager.setCookie(endpoint.url, cookieForDomain)
        }
    }

    private fun openMapScreen() {
        routing.openMap()
    }

    /**
     * The OTP mask from the configuration, which OtpPushNotificationModel's findCode uses to pull
     * the code out of a push.
     */
    private fun getVerificationToken(): String {
        return VerificationConfigContainer(configRepository.getOtpSettings()).otpMask
    }

    /**
     * Empty Optionals are ignored. A null code from findCode reaches the page as the text 'null',
     * because evaluateWebMethod appends null parameters as "null".
     */
    private fun sendOtpCode(optionalNotificationModel: Optional<*>) {
        if (optionalNotificationModel.isPresent()) {
            val byNotification = optionalNotificationModel.get() as OtpPushNotificationModel
            evaluateWebMethod(
                WebMethod.SET_OTP.methodName,
                byNotification.model?.findCode(getVerificationToken())
            )
        }
    }

    override fun onPause() {
        super.onPause()

        // Pairs with onResume, so the session ping runs only while the screen is in the
        // foreground.
        if (needRefreshSession) {
            stopPingTimer()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Answers the file chooser with the parsed URIs, or null when the picker was cancelled.
        // When no callback is pending, the method returns early and skips all other routing.
        if (requestCode == 1111) {
            val callback = fileChooserCallback ?: return
            callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            fileChooserCallback = null
        }

        // Every code except 1017 is handled in this branch. Codes 1001, 1111 and 131415 are also
        // passed to ActivityForResultUtils after their own handling, unless an early return
        // happens first.
        if (requestCode != 1017) {

            if (requestCode == 1001) {
                handleScanResult(data)
            }

            // Pulls the OTP from the consented SMS and sends it to the page. A result without a
            // message returns before reaching ActivityForResultUtils.
            if (resultCode == RESULT_OK && requestCode == 131415 && data != null) {
                val smsMessage = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
                evaluateWebMethod(WebMethod.SET_OTP.methodName, SmsUtils.extractCode(smsMessage, null))
            }

            if (requestCode != 777 && requestCode != 778) {
                ActivityForResultUtils.handleActivityResult(this, requestCode, resultCode, data, BrowserActivityOnActivityResultCallback(requestCode, this))
                return
            }

            // Request codes 777 and 778 belong to the loyalty handler and bypass
            // ActivityForResultUtils.
            loyaltyWebHandler.handleActivityResult(requestCode, resultCode, data)
            return
        }

        // Adds the liveness outcome to the callback URL and loads it. With callback URL "…/cb" and
        // NO_PHOTO_REASON "x", the result is "…/cb?reasonMissingPhoto=x". Without a reason, the
        // parameter is "liveness=0" on failure and "liveness=1" otherwise. appendQueryParameter
        // encodes the values and uses & when a query already exists.
        val url = callbackUrl
        if (url != null && data != null) {
            val callbackUri = Uri.parse(url)
            val noPhotoReason = data.getStringExtra("NO_PHOTO_REASON")
            val livenessFailed = data.getBooleanExtra("LIVENESS_FAILED", false)
            val resultUri = if (noPhotoReason != null) {
                callbackUri
                    .buildUpon()
                    .appendQueryParameter("reasonMissingPhoto", noPhotoReason)
                    .build()
            } else {
                callbackUri
                    .buildUpon()
                    .appendQueryParameter("liveness", if (livenessFailed) "0" else "1")
                    .build()
            }

            webView?.loadUrl(resultUri.toString())
        }
    }

    override fun onDestroy() {
        // The ping timer is not part of disposables. onPause stops it, and onPause always runs
        // before onDestroy.
        smsReceiver?.let { unregisterReceiver(it) }
        progressDialog = null
        disposables.dispose()
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the WebView's back/forward list from the activity bundle. This runs after
        // onCreate's initUI has already started loading the link.
        webView?.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    private fun hideProgress() {
        setProgressVisible(false)
    }

    fun callWebMethod(method: WebMethod, vararg params: String?) {
        evaluateWebMethod(method.methodName, *params)
    }

    /**
     * Builds a call on the page's __webMethods object. Each parameter is wrapped in single quotes
     * after escaping, and the trailing comma is removed. Example: name f with params a'b and null
     * gives __webMethods.f('a\'b','null'); and no params gives __webMethods.f();. The script's
     * return value is discarded.
     */
    private fun evaluateWebMethod(functionName: String, vararg params: String?) {
        val builder = StringBuilder("__webMethods.")
        builder.append(functionName)
        builder.append("(")
        if (params.isNotEmpty()) {
            for (param in params) {
                builder.append("'")
                // keep every parameter inside its JS string literal
                builder.append(param?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")?.replace("\r", "\\r"))
                builder.append("'")
                builder.append(",")
            }
            builder.deleteCharAt(builder.length - 1)
        }
        builder.append(");")
        webView?.evaluateJavascript(builder.toString(), null)
    }

    /**
     * Downloads the file and opens it with an installed app. When no app can open it, an
     * ACTION_VIEW intent opens the external viewer address with the source URL appended unencoded.
     * A failed download shows an alert. Both paths dismiss the progress dialog and then call
     * closeIfPdf.
     */
    private fun openDocumentViewer(file_path: String) {
        val dialogFragmentManager = DialogFragmentManager.create(this)
        val apiUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url="
        val sourceFileUrl = file_path

        val disposable = contractsRepository.downloadByUrl(sourceFileUrl)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                dialogFragmentManager.showProgress()
            }
            .subscribe(
                {
                    dialogFragmentManager.dismissDialog()

                    try {
                        fileUtil.viewFile(it)
                    } catch (e: ActivityNotFoundException) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(Uri.parse(apiUrl + sourceFileUrl), "text/html")
                        startActivity(intent)
                    }

                    closeIfPdf(sourceFileUrl)
                }, {
                    dialogFragmentManager.dismissDialog()
                    dialogFragmentManager.showAlertResources(2132020265, 2132017392) { _ -> closeIfPdf(sourceFileUrl) }
                }
            )
        disposables.add(disposable)
    }

    private fun closeIfPdf(link: String) {
        // Lowercases the link with the default locale and looks for ".pdf" anywhere in it, so a
        // link such as "…/doc.PDF?x=1" counts. The screen closes only when needCloseOnPdfLoad is
        // set.
        if (link.lowercase(Locale.getDefault()).contains(".pdf") && this.needCloseOnPdfLoad) {
            this.close()
        }
    }

    /**
     * Logs the closing event first. The session cookie is copied to the app cookie store only for
     * needLoginAfterView, only when the WebView has one for the endpoint, and not when cookies
     * were forced. With needReturnToDashboard, MainActivity opens and this activity is not
     * finished here.
     */
    private fun close() {
        val endpoint = configRepository.getEndpointConfig()
        handleScreenEvent(ScreenEventType.CLOSING, 0, "", "")

        val sidCookie = getCookieValue(endpoint.url, "cabinet_session")

        if (needLoginAfterView && sidCookie.isNotEmpty() && !needSetPersonalCookieForce) {
            if (!cabinetCookieSet) {
                cabinetCookieSet = true
                App.appCookieManager.addCookie(HttpCookie("cabinet_session", sidCookie))
            }
        }

        if (needReturnToDashboard) {
            MainActivity.start(this, DividedProductsFragment::class.java, null)
            return
        }

        finish()
    }

    /**
     * CookieManager returns text such as "a=1; b=2", which is split on ';'. An entry containing
     * the name gives the text between its first and second '=', so "cabinet_session=abc" yields
     * "abc". The last matching entry wins, and the result is "" when there are no cookies or no
     * match.
     */
    private fun getCookieValue(url: String, cookieName: String): String {
        val cookieManager = CookieManager.getInstance()
        val cookies = cookieManager.getCookie(url)
        var cookieValue = ""

        if (cookies != null) {
            cookies.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().forEach {
                if (it.contains(cookieName)) {
                    cookieValue = it.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                }
            }
        }
        return cookieValue
    }

    override fun onResume() {
        super.onResume()

        if (needRefreshSession) {
            // Restarts the 60-second session ping each time the screen returns to the foreground.
            startPingTimer()
        }
    }

    override fun startSmsRetriever() {
        registerSmsRetriever()
    }

    override fun closeAndOpenSubscriptionPayment(jsonSubscriptionPayment: String?) {
        // The Gson instance registers ParameterModelDeserializer for the SubscriptionPayment type
        // before parsing the page's JSON.
        val gson = GsonBuilder()
            .registerTypeAdapter(object : TypeToken<SubscriptionPayment?>() {}.type, ParameterModelDeserializer())
            .create()
        val subscriptionPayment = gson.fromJson(jsonSubscriptionPayment, SubscriptionPayment::class.java)

        // When isOn is true, a SUBSCRIPTION_ITEM result opens the subscription by its id, or ""
        // when there is none, and any other result opens the payment arguments. Otherwise the
        // auto-payment dialog opens. This activity is not finished in any branch.
        if (subscriptionPayment.isOn == true) {
            if (subscriptionPayment.resultType == SubscriptionPayment.ResultType.SUBSCRIPTION_ITEM) {
                val intent = LeafHolderActivity.IntentBuilder(this)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(
                        SubscriptionFragment::class.java,
                        SubscriptionFragment.createArgs(
                            "",
                            subscriptionPayment.result?.id?.toString() ?: ""
                        )
                    )
                ActivityUtils.startActivitySafely(this, intent)
            } else {
                val intent = LeafHolderActivity.IntentBuilder(this)
                    .animationType(LeafHolderActivity.AnimationType.LEAF)
                    .hideActionBar(true)
                    .build(
                        SubscriptionFragment::class.java,
                        SubscriptionFragment.createPaymentArgs(
                            subscriptionPayment
                        )
                    )
                ActivityUtils.startActivitySafely(this, intent)
            }
        } else {
            AutoPaymentDialogFragment.newInstance(AutoPaymentDialogFragment.createArguments(subscriptionPayment))
                .show(supportFragmentManager, AutoPaymentDialogFragment::class.java.simpleName)
        }
    }

    /**
     * WebAuthnManager is injected only when this runs. The coroutine uses lifecycleScope, so it is
     * cancelled when the activity is destroyed. Success sends "true" to the page, while a null
     * response or an exception sends a null parameter, which the page receives as 'null'.
     */
    override fun registerNativeBiometry() {
        val webAuthnManager: WebAuthnManager by inject()
        lifecycleScope.launch {
            try {
                webAuthnManager.register(routing, { }) { response: RegistrationNativeResponse? ->
                    callWebMethod(WebMethod.REGISTER_NATIVE_BIOMETRY_RESULT, if (response != null) "true" else null)
                }
            } catch (e: Exception) {
                callWebMethod(WebMethod.REGISTER_NATIVE_BIOMETRY_RESULT, null)
            }
        }
    }

    override fun openAddressBook() {
        val privacyPolicyUrl = configRepository.getCommonConfig().privacyPolicyUrl
        // Does nothing when the common config has no privacy policy URL.
        if (privacyPolicyUrl != null) {
            runPickContactFromUrl(privacyPolicyUrl)
        }
    }

    /**
     * Stores the callback for the 1017 result, which appends the liveness outcome to it and loads
     * the result in the WebView.
     */
    override fun openCameraDocChange(entityId: String, callbackUrl: String) {
        this.callbackUrl = callbackUrl
        val intent = LeafHolderActivity.IntentBuilder(this)
            .animationType(LeafHolderActivity.AnimationType.LEAF)
            .hideActionBar(true)
            .build(PhotoLivenessDocsFragment::class.java, PhotoLivenessDocsFragment.buildArguments(entityId, callbackUrl))
        ActivityUtils.startActivityForResultSafely(this, intent, 1017)
    }

    /**
     * Left empty here: page calls to openAutoPayment, saveTemplate, openCreditAutoPayment,
     * openAntifraud, refreshExternalCards, log, openSchedulePayment, editTemplate, showCloseButton
     * and openServicePayment have no effect on this screen.
     */
    override fun openAutoPayment(paymentId: String?, templateId: String?, imageName: String?, autoPaymentObject: String?) {
    }

    override fun loggingYandexMetrika(event: String) {
        YandexMetrica.reportEventByName(event)
    }

    /**
     * Runs on the UI thread because bridge calls arrive on another thread. The scanner opens with
     * request code 1001 only after the camera permission is granted, and a denial is silently
     * ignored.
     */
    override fun openCardScanner() {
        runOnUiThread {
            RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe { granted ->
                    if (granted) {
                        startActivityForResult(Intent(this, CardIOActivity::class.java), 1001)
                    }
                }
        }
    }

    override fun openFrontCamera(entityId: String, callbackUrl: String, editPhoto: Boolean) {
        // Moves to the UI thread before starting the loan request or the liveness activity.
        runOnUiThread { openEntityWithCallback(callbackUrl, editPhoto, entityId) }
    }

    override fun saveTemplate(operationId: String?, imageName: String?) {
    }

    override fun getAddressBook(): Unit {
        return Unit
    }

    override fun refreshDashboard() {
        contractsRepository.getContractsSubject().onNext(true)
    }

    override fun verifyNativeBiometry(requestJson: String) {
        // Passes the lazy injection to the three-argument verifyNativeBiometry overload inside a
        // lifecycle-bound coroutine.
        val webAuthnManager = inject<WebAuthnManager>()
        lifecycleScope.launch {
            verifyNativeBiometry(requestJson, this@BrowserActivity, webAuthnManager)
        }
    }

    override fun openCardDesign(agreeId: String?) {
        // agreeId.toString() turns a null id into the text "null" before it reaches
        // CardDesignHelper.
        CardDesignHelper.start(this, true, Scenario.MENU_PRODUCTS, agreeId.toString())
    }

    override fun openCreditAutoPayment(creditAutoPayment: String?) {
    }

    override fun openMainPage() {
        routing.openMain()
    }

    override fun openAntifraud(requiredVerificationMethods: String?, paymentId: String?) {
    }

    override fun openExternalUrl(url: String, needCloseOnPdfLoad: Boolean) {
        // The needCloseOnPdfLoad argument is not used. The URL always opens in an external
        // activity.
        openUrlInBrowser(url)
    }

    override fun refreshExternalCards() {
    }

    override fun openRefillPage(contractId: String) {
        // Builds the account key from the contract id, an empty second field and the fixed account
        // type "MASTER_ACCOUNT".
        routing.accountTopUp(AccountKey(contractId, "", "MASTER_ACCOUNT"), false)
    }

    override fun scanPassport(entityId: String) {
        runOnUiThread {
            RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe { granted ->
                    if (granted) {
                        // Starts the OCR scanner for the entity with request code 1013. The result
                        // goes through onActivityResult to ActivityForResultUtils.
                        startActivityForResult(Intent(this, OCRScannerActivity::class.java).putExtra("ENTITY_ID", entityId), 1013)
                    }
                }
        }
    }

    override fun openPdf(url: String) {
        // Unlike openDocumentViewer, it shows no progress. It opens the file with
        // handleDownloadUri or shows the download error.
        val disposable = contractsRepository.downloadByUrl(url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleDownloadUri(it) }, { showLoadError() })
        disposables.add(disposable)
    }

    override fun openActiveModal(lowRate: String, highRate: String) {
        ActiveInterestRateDialog.newInstance(lowRate, highRate).show(supportFragmentManager, ActiveInterestRateDialog::class.java.name)
    }

    override fun getNativeBiometryId(): String {
        // The page receives the stored biometry id, or "skip" when none is stored.
        if (prefs.getBiometryId().isNotEmpty()) {
            return prefs.getBiometryId()
        }
        return "skip"
    }

    override fun redirectEsiaA2A(redirectUrl: String) {
        // Switches to the UI thread before launching the ESIA flow. Its result arrives through the
        // callback set up in initEsiaLogin.
        runOnUiThread { esiaLoginManager.launch(this, redirectUrl) }
    }

    override fun openTimeline() {
        // Opens the timeline with only the TARIFF_ACTIVE filter preset.
        val list = ArrayList<FilterType>()
        list.add(FilterType.TARIFF_ACTIVE)
        val bundle = TimelinesFragment.argsWithPresetFilters(null, TimelinePresetFilterItem(list))
        startActivity(
            LeafHolderActivity.IntentBuilder(this)
                .hideActionBar(true)
                .animationType(LeafHolderActivity.AnimationType.LEAF)
                .build(TimelinesFragment::class.java, bundle)
        )
    }

    /**
     * The caller chooses both the OCR session type and the request code, so the bridge decides
     * which code onActivityResult receives.
     */
    override fun scanDocument(sessionType: OCRScannerActivity.SessionType, requestCode: Int) {
        runOnUiThread {
            RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe { granted ->
                    if (granted) {
                        startActivityForResult(Intent(this, OCRScannerActivity::class.java).putExtra("SESSION_TYPE", sessionType), requestCode)
                    }
                }
        }
    }

    override fun log(jsonObject: String?) {
    }

    override fun openSchedulePayment(paymentId: String?, templateId: String?, imageName: String?) {
    }

    override fun deleteCreditNotification() {
        // Removes the story notification only when the repository has an id for it.
        val notificationId = storiesRepository.getStoryNotificationId()
        if (notificationId != null) {
            storiesRepository.removeStory(notificationId)
        }
    }

    override fun openPayments() {
        routing.payments()
    }

    override fun editTemplate(templateId: String?, amountLong: String?, paymentToolId: String?) {
    }

    override fun scanAnketaPassport(requestCode: Int) {
        runOnUiThread {
            RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe { granted ->
                    if (granted) {
                        startActivityForResult(Intent(this, OCRScannerActivity::class.java), requestCode)
                    }
                }
        }
    }

    override fun showCloseButton() {
    }

    override fun openServicePayment(json: String?) {
    }

    /**
     * Collects options and writes them as intent extras under the same keys that initUI reads. A
     * key renamed on one side only makes the activity fall back to its default value.
     */
    class Builder(private val context: Context?) {
        private var link: String = ""
        private var title: String = ""
        private var jsEnable = false
        private var postBody: String = ""
        private var screenId: String = ""
        private var needLoginAfterView = false
        private var needSetPersonalCookieForce = false
        private var needSetPersonalCookie = false
        private var needCloseAfterRedirect = false
        private var needNavigationButtons = true
        private var needCloseButton = false
        private var needReturnToDashboard = false
        private var needAllowFileUpload = false
        private var acceptThirdPartyCookie = false
        private var mediaPlaybackRequiresUserGesture = true
        private var needCloseOnPdfLoad = false
        private var needRefreshSession = false
        private var useDefaultJavascriptInterface = false
        private var urlToIntercept: String = ""
        private var buttonTitle: String = ""
        private var buttonAction: ButtonAction = ButtonAction.UNKNOWN
        private var disableScaling = false
        private var protestScenario = false
        private var errorMessage: CharSequence? = null
        private var progressType: ProgressType = ProgressType.BAR
        private var enableToolbar = true
        private var textZoomEnabled = true
        private var returnRedirectLink: String = ""
        private var returnRedirectType: ReturnWhenRedirectToType? = null
        private var needSetDomStorageEnabled = true

        /**
         * Besides its parameters, this also reads the Builder's errorMessage, progressType and
         * returnRedirect fields directly.
         */
        private fun createIntent(
            context: Context?,
            link: String,
            title: String,
            jsEnable: Boolean,
            postBody: String,
            needLoginAfterView: Boolean,
            needSetPersonalCookieForce: Boolean,
            needSetPersonalCookie: Boolean,
            needCloseAfterRedirect: Boolean,
            needNavigationButtons: Boolean,
            needCloseButton: Boolean,
            needReturnToDashboard: Boolean,
            needAllowFileUpload: Boolean,
            screenId: String,
            mediaPlaybackRequiresUserGesture: Boolean,
            needCloseOnPdfLoad: Boolean,
            needRefreshSession: Boolean,
            urlToIntercept: String,
            buttonTitle: String,
            buttonAction: ButtonAction,
            disableScaling: Boolean,
            protestScenario: Boolean,
            setAcceptThirdPartyCookie: Boolean,
            enableToolbar: Boolean,
            useDefaultJavascriptInterface: Boolean,
            textZoomEnabled: Boolean
        ): Intent {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra("LINK_KEY", link)
            intent.putExtra("TITLE_KEY", title)
            intent.putExtra("ERROR_MESSAGE_KEY", errorMessage)
            intent.putExtra("JS_ENABLE_KEY", jsEnable)
            intent.putExtra("POST_BODY_KEY", postBody)
            intent.putExtra("NEED_LOGIN_AFTER_VIEW", needLoginAfterView)
            intent.putExtra("NEED_SET_PERSONAL_COOKIE_FORCE", needSetPersonalCookieForce)
            intent.putExtra("NEED_SET_PERSONAL_COOKIE", needSetPersonalCookie)
            intent.putExtra("NEED_CLOSE_AFTER_REDIRECT", needCloseAfterRedirect)
            intent.putExtra("NEED_RETURN_TO_DASHBOARD", needReturnToDashboard)
            intent.putExtra("NEED_ALLOW_FILE_UPLOAD", needAllowFileUpload)
            intent.putExtra("SCREEN_ID_KEY", screenId)
            intent.putExtra("MEDIA_PLAYBACK_REQUIRES_USER_GESTURE", mediaPlaybackRequiresUserGesture)
            intent.putExtra("NEED_CLOSE_ON_PDF_LOAD", needCloseOnPdfLoad)
            intent.putExtra("NEED_REFRESH_SESSION", needRefreshSession)
            intent.putExtra("NEED_URL_TO_INTERCEPT", urlToIntercept)
            intent.putExtra("BUTTON_TITLE", buttonTitle)
            intent.putExtra("BUTTON_ACTION", buttonAction)
            intent.putExtra("DISABLE_SCALING", disableScaling)
            intent.putExtra("PROTEST_SCENARIO", protestScenario)
            intent.putExtra("ACCEPT_THIRD_PARTY_COOKIE", setAcceptThirdPartyCookie)
            intent.putExtra("PROGRESS_TYPE_KEY", progressType)
            intent.putExtra("NEED_NAVIGATION_BUTTONS", needNavigationButtons)
            intent.putExtra("NEED_CLOSE_BUTTON", needCloseButton)
            intent.putExtra("ENABLE_TOOLBAR_KEY", enableToolbar)
            intent.putExtra("RETURN_REDIRECT_LINK", returnRedirectLink)
            intent.putExtra("RETURN_REDIRECT_TYPE", returnRedirectType)
            intent.putExtra("USE_DEFAULT_JAVASCRIPT_INTERFACE", useDefaultJavascriptInterface)
            intent.putExtra("TEXT_ZOOM_KEY", textZoomEnabled)
            return intent
        }

        fun needSetDomStorageEnabled(needSetDomStorageEnabled: Boolean): Builder {
            this.needSetDomStorageEnabled = needSetDomStorageEnabled
            return this
        }

        fun textZoomEnabled(textZoomEnabled: Boolean): Builder {
            this.textZoomEnabled = textZoomEnabled
            return this
        }

        fun enableToolbar(enableToolbar: Boolean): Builder {
            this.enableToolbar = enableToolbar
            return this
        }

        fun errorMessage(errorMessage: CharSequence?): Builder {
            this.errorMessage = errorMessage
            return this
        }

        fun jsEnable(jsEnable: Boolean): Builder {
            this.jsEnable = jsEnable
            return this
        }

        fun link(link: String): Builder {
            this.link = link
            return this
        }

        fun mediaPlaybackRequiresUserGesture(mediaPlaybackRequiresUserGesture: Boolean): Builder {
            this.mediaPlaybackRequiresUserGesture = mediaPlaybackRequiresUserGesture
            return this
        }

        fun needCloseAfterRedirect(needCloseAfterRedirect: Boolean): Builder {
            this.needCloseAfterRedirect = needCloseAfterRedirect
            return this
        }

        fun needCloseButton(needCloseButton: Boolean): Builder {
            this.needCloseButton = needCloseButton
            return this
        }

        fun needCloseOnPdfLoad(needCloseOnPdfLoad: Boolean): Builder {
            this.needCloseOnPdfLoad = needCloseOnPdfLoad
            return this
        }

        fun needLoginAfterView(needLoginAfterView: Boolean): Builder {
            this.needLoginAfterView = needLoginAfterView
            return this
        }

        fun needRefreshSession(needRefreshSession: Boolean): Builder {
            this.needRefreshSession = needRefreshSession
            return this
        }

        fun needSetPersonalCookieForce(needSetPersonalCookieForce: Boolean): Builder {
            this.needSetPersonalCookieForce = needSetPersonalCookieForce
            return this
        }

        fun needNavigationButtons(needNavigationButtons: Boolean): Builder {
            this.needNavigationButtons = needNavigationButtons
            return this
        }

        fun returnRedirect(redirectLink: String?, type: ReturnWhenRedirectToType?): Builder {
            // toString() turns a null link into the text "null". Because that text is not empty,
            // shouldOverrideUrlLoading still compares URLs against it.
            returnRedirectLink = redirectLink.toString()
            returnRedirectType = type
            return this
        }

        fun screenId(screenId: String): Builder {
            this.screenId = screenId
            return this
        }

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * Does nothing when the Builder was created with a null context.
         */
        fun start() {
            val intent = createIntent(
                context, link, title, jsEnable, postBody, needLoginAfterView, needSetPersonalCookieForce,
                needSetPersonalCookie, needCloseAfterRedirect, needNavigationButtons, needCloseButton,
                needReturnToDashboard, needAllowFileUpload, screenId, mediaPlaybackRequiresUserGesture,
                needCloseOnPdfLoad, needRefreshSession, urlToIntercept, buttonTitle, buttonAction, disableScaling,
                protestScenario, acceptThirdPartyCookie, enableToolbar, useDefaultJavascriptInterface, textZoomEnabled
            )
            context?.startActivity(intent)
        }

        fun useDefaultJavascriptInterface(useDefaultJavascriptInterface: Boolean): Builder {
            this.useDefaultJavascriptInterface = useDefaultJavascriptInterface
            return this
        }
    }

    /**
     * Exposed to pages as window.__mobileMethods. Each annotated method runs on a WebView bridge
     * thread and forwards to the listener, and does nothing when the listener is null. Methods
     * with the same name, such as openUrl, openCardDesign and scanPassport, are told apart by the
     * number of arguments the page passes.
     */
    class DefaultJavascriptInterface(private val interceptor: DefaultWebListener?) {

        @JavascriptInterface
        fun back() {
            interceptor?.back()
        }

        @JavascriptInterface
        fun close() {
            interceptor?.closeBrowser()
        }

        @JavascriptInterface
        fun closeAndOpenSubscriptionPayment(jsonSubscriptionPayment: String) {
            interceptor?.closeAndOpenSubscriptionPayment(jsonSubscriptionPayment)
        }

        @JavascriptInterface
        fun closeNativeBiometryDialog() {
            interceptor?.closeNativeBiometryDialog()
        }

        @JavascriptInterface
        fun deleteCreditNotification() {
            interceptor?.deleteCreditNotification()
        }

        @JavascriptInterface
        fun editTemplate(templateId: String, amountLong: String?, paymentToolId: String?) {
            interceptor?.editTemplate(templateId, amountLong, paymentToolId)
        }

        @JavascriptInterface
        fun getAddressBook(): Unit {
            interceptor?.getAddressBook()
            return Unit
        }

        @JavascriptInterface
        fun getNativeBiometryId(): String? {
            // Returns null to the page when there is no listener, and JavaScript then sees null.
            return interceptor?.getNativeBiometryId()
        }

        @JavascriptInterface
        fun getPublicCryptoKeyId(): String? {
            return interceptor?.getPublicCryptoKeyId()
        }

        @JavascriptInterface
        fun hideCloseButtonExternalWebSite() {
            interceptor?.hideCloseButtonExternalWebSite()
        }

        @JavascriptInterface
        fun isNfcAvailable(): Boolean {
            return alwaysFalseFunction()
        }

        @JavascriptInterface
        fun log(jsonObject: String) {
            interceptor?.log(jsonObject)
        }

        @JavascriptInterface
        fun loggingYandexMetrika(event: String) {
            interceptor?.loggingYandexMetrika(event)
        }

        @JavascriptInterface
        fun logout() {
            interceptor?.logout()
        }

        /**
         * The info argument is ignored. The modal opens only when both rates are present.
         */
        @JavascriptInterface
        fun openActiveModal(info: String?, percent1: String?, percent2: String?) {
            if (percent1 != null && percent2 != null) {
                interceptor?.openActiveModal(percent1, percent2)
            }
        }

        @JavascriptInterface
        fun openAddressBook() {
            interceptor?.openAddressBook()
        }

        @JavascriptInterface
        fun openAntifraud(requiredVerificationMethods: String, paymentId: String) {
            interceptor?.openAntifraud(requiredVerificationMethods, paymentId)
        }

        @JavascriptInterface
        fun openAutoPayment(paymentId: String, templateId: String, imageName: String, autoPaymentResponse: String) {
            interceptor?.openAutoPayment(paymentId, templateId, imageName, autoPaymentResponse)
        }

        /**
         * Both arguments must be present, because otherwise nothing could come back through the
         * 1017 callback.
         */
        @JavascriptInterface
        fun openCameraDocChange(entityId: String?, callbackUrl: String?) {
            if (entityId != null && callbackUrl != null) {
                interceptor?.openCameraDocChange(entityId, callbackUrl)
            }
        }

        @JavascriptInterface
        fun openCardDesign(agreeId: String?) {
            interceptor?.openCardDesign(agreeId)
        }

        @JavascriptInterface
        fun openCardScanner() {
            interceptor?.openCardScanner()
        }

        @JavascriptInterface
        fun openCreditAutoPayment(creditAutoPayment: String) {
            interceptor?.openCreditAutoPayment(creditAutoPayment)
        }

        @JavascriptInterface
        fun openFrontCamera(entityId: String, callbackUrl: String, editPhoto: Boolean) {
            interceptor?.openFrontCamera(entityId, callbackUrl, editPhoto)
        }

        @JavascriptInterface
        fun openMainPage() {
            interceptor?.openMainPage()
        }

        @JavascriptInterface
        fun openMap() {
            interceptor?.openMap()
        }

        @JavascriptInterface
        fun openPayments() {
            interceptor?.openPayments()
        }

        @JavascriptInterface
        fun openPdf(url: String?) {
            if (url != null) {
                interceptor?.openPdf(url)
            }
        }

        @JavascriptInterface
        fun openRefillPage(contractId: String) {
            interceptor?.openRefillPage(contractId)
        }

        @JavascriptInterface
        fun openSchedulePayment(paymentId: String, templateId: String, imageName: String) {
            interceptor?.openSchedulePayment(paymentId, templateId, imageName)
        }

        @JavascriptInterface
        fun openServicePayment(json: String) {
            interceptor?.openServicePayment(json)
        }

        @JavascriptInterface
        fun openTimeline() {
            interceptor?.openTimeline()
        }

        @JavascriptInterface
        fun openUrl(url: String?) {
            if (url != null) {
                interceptor?.openUrl(url)
            }
        }

        @JavascriptInterface
        fun redirectEsiaA2A(redirectUrl: String) {
            interceptor?.redirectEsiaA2A(redirectUrl)
        }

        @JavascriptInterface
        fun refreshDashboard() {
            interceptor?.refreshDashboard()
        }

        @JavascriptInterface
        fun refreshExternalCards() {
            interceptor?.refreshExternalCards()
        }

        @JavascriptInterface
        fun registerNativeBiometry() {
            interceptor?.registerNativeBiometry()
        }

        @JavascriptInterface
        fun reloadNotifications() {
            interceptor?.reloadNotifications()
        }

        @JavascriptInterface
        fun routeToPartnersOffers() {
            interceptor?.routeToPartnersOffers()
        }

        @JavascriptInterface
        fun saveTemplate(id: String, imageName: String) {
            interceptor?.saveTemplate(id, imageName)
        }

        @JavascriptInterface
        fun scanAnketaPassport() {
            // Uses the fixed request code 2122, so the result reaches ActivityForResultUtils.
            interceptor?.scanAnketaPassport(2122)
        }

        @JavascriptInterface
        fun scanPassport(entityId: String) {
            interceptor?.scanPassport(entityId)
        }

        @JavascriptInterface
        fun scanQr() {
            interceptor?.scanQr()
        }

        @JavascriptInterface
        fun scanSnils() {
            // Starts a SNILS OCR session with request code 1015.
            interceptor?.scanDocument(OCRScannerActivity.SessionType.SNILS_SESSION, 1015)
        }

        @JavascriptInterface
        fun setStatusbarColor(hexColor: String) {
            interceptor?.setStatusbarColor(hexColor)
        }

        @JavascriptInterface
        fun setTitle(title: String?) {
            if (title != null) {
                interceptor?.updateTitle(title)
            }
        }

        @JavascriptInterface
        fun showCloseButton() {
            interceptor?.showCloseButton()
        }

        @JavascriptInterface
        fun signData(data: String): String? {
            return interceptor?.signData(data)
        }

        @JavascriptInterface
        fun startSmsRetriever() {
            interceptor?.startSmsRetriever()
        }

        @JavascriptInterface
        fun verifyNativeBiometry(requestJson: String) {
            interceptor?.verifyNativeBiometry(requestJson)
        }

        @JavascriptInterface
        fun openCardDesign() {
            // The no-argument form the page can call. It opens card design with a null id, which
            // openCardDesign then passes on as the text "null".
            interceptor?.openCardDesign(null)
        }

        @JavascriptInterface
        fun openUrl(url: String?, needCloseOnPdfLoad: Boolean) {
            if (url != null) {
                // The two-argument form. It forwards to openExternalUrl, where the flag is not
                // used.
                interceptor?.openExternalUrl(url, needCloseOnPdfLoad)
            }
        }

        @JavascriptInterface
        fun scanPassport() {
            // The no-argument form starts a passport OCR session with request code 1013, the same
            // code that scanPassport(entityId) uses.
            interceptor?.scanDocument(OCRScannerActivity.SessionType.PASSPORT_SESSION, 1013)
        }
    }
}
