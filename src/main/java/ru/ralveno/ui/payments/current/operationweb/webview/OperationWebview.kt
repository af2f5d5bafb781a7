/*
 * Hosts a web page for payment operations inside a WebView and connects it to native code in both
 * directions. loadOperation builds an address from the operation kind and its parameters, loadPage
 * takes an address directly, and both, like reloadPage, end in setUpAndLoad. setUpAndLoad applies
 * settings, registers JSInterface as __mobileMethods, copies stored session cookies into the
 * CookieManager, installs a WebViewClient and loads the stored url. The client logs load events
 * and updates pageLoaded and loadError for callers to read. Page script reaches native code
 * through JSInterface, which forwards to the WebViewListener given to setActionsListener, and
 * native code calls page functions under __webMethods through callWebMethod.
 */
package ru.ralveno.ui.payments.current.operationweb.webview

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.HttpCookie
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.app.App
import ru.ralveno.applogger.api.model.ElementType
import ru.ralveno.applogger.api.model.UserActivity
import ru.ralveno.applogger.common.IAppLogger
import ru.ralveno.applogger.oldlogger.model.OldLoggerModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.UserRepository
import ru.ralveno.ui.payments.current.operationweb.WebMethod
import ru.ralveno.utils.app.BaseApp

/**
 * Implements KoinComponent so the repositories and logger below can be obtained with inject.
 */
class OperationWebview(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs), KoinComponent {
    /**
     * Stays null until setActionsListener runs. Every use goes through ?., so callbacks and page
     * calls made before then are dropped without error.
     */
    private var listener: WebViewListener? = null
    /**
     * Only onPageFinished writes this, and it only sets it to true. No code in this class resets
     * it, so it stays true across later loads.
     */
    var pageLoaded = false
        private set
    /**
     * Set to true by any of the three error callbacks. It is cleared by page-started navigations
     * through shouldOverrideUrlLoading and by clearLoadError.
     */
    var loadError = false
        private set
    /**
     * The address setUpAndLoad loads, and whose host setCookie also writes cookies to. It stays
     * empty until loadOperation or loadPage runs, and reloadPage reuses whatever value it holds.
     */
    private var url = ""
    /**
     * Returns false until setNfcEnabledFunction replaces it. It is evaluated on each
     * isNfcAvailable call from the page, so a replacement takes effect on the next call.
     */
    private var nfcEnabledFunction = { defaultNfcEnabled() }
    /**
     * Resolved from Koin on first access, not at construction.
     */
    val configRepository by inject<ConfigRepository>()
    private val appLogger by inject<IAppLogger>()
    private val userRepository by inject<UserRepository>()
    /**
     * Each call applies everything again: it re-adds the interface and cookies, installs a new
     * client and then loads url. Cookies are set before loadUrl so the first request can carry
     * them.
     */
    private fun setUpAndLoad() {
        settings.setDomStorageEnabled(true)
        settings.setJavaScriptEnabled(true)
        settings.setUserAgentString(BaseApp.getDeviceInfo())
        settings.setSaveFormData(false)
        settings.setSavePassword(false)
        settings.setDomStorageEnabled(true)
        // Together with the two save settings above, this stops earlier form entries from being
        // offered again in this view.
        clearFormData()
        // Page script calls native methods under this name. An interface added this way becomes
        // visible to the page on the next load, which loadUrl below provides.
        addJavascriptInterface(JSInterface(), "__mobileMethods")
        // Looked up by name only. If no cookie is found, the page loads without it.
        val cookie = App.appCookieManager.findCookieByName("cabinet_session")
        if (cookie != null) {
            setCookie(cookie)
        }
        // The second argument is true when either the production check or the debug check holds.
        val sessionCookie = App.appCookieManager.findCookieByNameAndEndpoint(
            "JSESSIONID",
            configRepository.isProduction() || configRepository.isDebugEnabled()
        )
        if (sessionCookie != null) {
            setCookie(sessionCookie)
        }
        // Replaces any client set by an earlier call, so only one set of these handlers is active.
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                appLogger.log(
                    OldLoggerModel(
                        userRepository.getUserName(),
                        OperationWebview::class.java.simpleName,
                        "webview",
                        UserActivity().apply {
                            elementType = ElementType.WEB_LINK
                            elementId = "URL_START_LOAD"
                            value = url
                        }
                    )
                )

                // Runs on every page start, including redirects and navigations inside the page,
                // not just the first load.
                listener?.onOpenSettings()
            }

            override fun onPageFinished(view: WebView, url: String) {
                appLogger.log(
                    OldLoggerModel(
                        userRepository.getUserName(),
                        OperationWebview::class.java.simpleName,
                        "webview",
                        UserActivity().apply {
                            elementType = ElementType.WEB_LINK
                            elementId = "URL_FINISH_LOAD"
                            value = url
                        }
                    )
                )

                // The listener is notified before pageLoaded is set. A listener that reads
                // pageLoaded inside onPageLoaded still sees the earlier value, which is false on
                // the first load.
                super.onPageFinished(view, url)
                listener?.onPageLoaded()
                pageLoaded = true
            }

            // Clears a stale error when the page starts a new navigation. The super call returns
            // false, so the WebView loads the request itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                loadError = false
                return super.shouldOverrideUrlLoading(view, request)
            }

            // This overload fires for failures of any resource, so loadError becomes true even if
            // only a subresource failed to load.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                Log.e("WebViewError", "Error: " + error.description)
                loadError = true
            }

            // Older overload that reports main-page failures. It is the only error path that sends
            // an event to appLogger.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                appLogger.log(
                    OldLoggerModel(
                        userRepository.getUserName(),
                        OperationWebview::class.java.simpleName,
                        "webview",
                        UserActivity().apply {
                            elementType = ElementType.WEB_LINK
                            elementId = "URL_ERROR_LOAD"
                            value = failingUrl
                        }
                    )
                )

                super.onReceivedError(view, errorCode, description, failingUrl)
                Log.e("WebViewError", "Error: $description $failingUrl")
                loadError = true
            }

            // Only main-frame HTTP errors mark the load as failed. For example, a 404 on an image
            // is logged but leaves loadError unchanged.
            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                super.onReceivedHttpError(view, request, errorResponse)
                Log.e("WebViewError", "Http Error: " + errorResponse.statusCode)
                if (request.isForMainFrame) loadError = true
            }
        }
        Log.d("testCase", "load url: $url")
        loadUrl(url)
    }

    /**
     * Builds a call string and runs it without a result callback. For example, name f with ("a",
     * null) gives __webMethods.f('a','null'); because a null parameter goes through toString.
     */
    private fun evaluateWebMethod(functionName: String, vararg params: String?) {
        val stringBuilder = StringBuilder("__webMethods.")
        stringBuilder.append(functionName)
        stringBuilder.append("(")
        // With no parameters, the result is f(); the check keeps deleteCharAt from removing the
        // opening parenthesis.
        if (!params.isEmpty()) {
            for (param in params) {
                stringBuilder.append("'")
                stringBuilder.append(escapeJsString(param.toString()))
                stringBuilder.append("'")
                stringBuilder.append(",")
            }
            // Removes the comma left after the last parameter.
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
        }
        stringBuilder.append(");")
        evaluateJavascript(stringBuilder.toString(), null)
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private fun escapeJsString(value: String): String =
        value.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")

    /**
     * Writes a bare name=value pair, with no path or expiry, to as many as three targets: the
     * cookie's own domain, the host of url and the configured endpoint url.
     */
    private fun setCookie(cookie: HttpCookie) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(this, true)
        val domain = cookie.domain
        val endpointConfig = configRepository.getEndpointConfig()
        val cookieData = cookie.name + "=" + cookie.value + ";"
        if (domain != null && domain.isNotEmpty()) {
            cookieManager.setCookie(domain, cookieData)
        }
        // An empty or relative url has no host, so this target is skipped. That is the case on the
        // first load if url was never set.
        if (!Uri.parse(url).host.isNullOrEmpty()) {
            cookieManager.setCookie(Uri.parse(url).host, cookieData)
        }
        cookieManager.setCookie(endpointConfig.url, cookieData)
    }

    /**
     * Chooses the address form from loadBy, stores it in url and loads it. When templated is true,
     * virtual=true&saveTemplate=true is added. amount is added only when it differs from
     * AMOUNT_NULL and appears in Double form, for example 150.0.
     */
    fun loadOperation(
        loadBy: String, id: String, payToolFrom: String?,
        customAttributes: List<Pair<String, String>>,
        amount: Double, queryParams: List<Pair<String, String>>, templated: Boolean
    ) {
        // Strips every "dbo/" segment, so a base ending in "base/dbo/" becomes "base/".
        val baseUrl = configRepository.getConfigBaseUrl().replace("dbo/", "")
        // In this branch, id is inserted as the whole query string, so the caller must pass it
        // already in key=value form.
        url = when (loadBy) {
            "serviceWithAttributesId" -> {
                "${baseUrl}mobile/internal/operations?$id" +
                        (if (amount != AMOUNT_NULL) "&amount=$amount" else "") +
                        (if (templated) "&virtual=true&saveTemplate=true" else "")
            }
            "p2p_repeat" -> {
                "${baseUrl}mobile/internal/${id}" +
                        (if (templated) "?virtual=true&saveTemplate=true" else "")
            }
            "p2p" -> {
                // Used only by the fromOwn and fromOther pages.
                val serviceId = configRepository.getConfigCode()
                // Any id not matched below is passed to the p2p page as its mode.
                val operationUrl = when (id) {
                    "addCard" -> "${baseUrl}mobile/internal/operations/external-cards/add" +
                            (if (templated) "?virtual=true&saveTemplate=true" else "")
                    "fromOwn", "fromOther" -> "${baseUrl}mobile/internal/operations?serviceId=$serviceId" +
                            (if (templated) "&virtual=true&saveTemplate=true" else "")
                    "conversionTransferId" -> "${baseUrl}mobile/internal/operations/valuta?" +
                            (if (templated) "virtual=true&saveTemplate=true" else "")
                    else -> "${baseUrl}mobile/internal/operations/p2p?mode=$id" +
                            (if (templated) "&virtual=true&saveTemplate=true" else "")
                }
                operationUrl +
                        (if (customAttributes.isNotEmpty()) run {
                            // Example: [("a","1"),("b","2")] gives
                            // &attributes=[{"key":"a","value":"1"},{"key":"b","value":"2"}]. Keys
                            // and values are inserted as they are, without escaping.
                            val attrBuilder = StringBuilder()
                            attrBuilder.append("&attributes=[")
                            customAttributes.forEachIndexed { index, pair ->
                                attrBuilder.append(String.format("{\"key\":\"%s\",\"value\":\"%s\"}", pair.first, pair.second))
                                // Adds a comma after each element except the last.
                                if (index != customAttributes.size - 1) attrBuilder.append(",")
                            }
                            "$attrBuilder]"
                        } else "") +
                        (if (!payToolFrom.isNullOrEmpty()) "&paymentToolId=uid_$payToolFrom" else "") +
                        (if (amount != AMOUNT_NULL) "&amount=$amount" else "")
            }
            "payments" -> {
                "${baseUrl}mobile/internal/operations/series?$loadBy=$id" +
                        (if (templated) "&virtual=true&saveTemplate=true" else "")
            }
            else -> {
                "${baseUrl}mobile/internal/operations?$loadBy=$id" +
                        (if (templated) "&virtual=true&saveTemplate=true" else "") +
                        (if (customAttributes.isNotEmpty()) run {
                            // This is the same attribute list as in the p2p branch. Here the
                            // payment tool is prefixed contract_ instead of uid_, and queryParams
                            // are appended after it as &key=value pairs.
                            val attrBuilder = StringBuilder()
                            attrBuilder.append("&attributes=[")
                            customAttributes.forEachIndexed { index, pair ->
                                attrBuilder.append(String.format("{\"key\":\"%s\",\"value\":\"%s\"}", pair.first, pair.second))
                                if (index != customAttributes.size - 1) attrBuilder.append(",")
                            }
                            "$attrBuilder]"
                        } else "") +
                        (if (!payToolFrom.isNullOrEmpty()) "&paymentToolId=contract_$payToolFrom" else "") +
                        (if (amount != AMOUNT_NULL) "&amount=$amount" else "") +
                        queryParams.fold("") { acc, next -> acc + "&${next.first}=${next.second}" }
            }
        }
        // Runs only after url has been assigned, because setUpAndLoad reads it both for cookies
        // and for loading.
        setUpAndLoad()
    }


    /**
     * Takes the address as given, with none of the parameters that loadOperation adds.
     */
    fun loadPage(url: String) {
        this.url = url
        setUpAndLoad()
    }

    /**
     * Runs the full setup again with the last url, not just WebView.reload.
     */
    fun reloadPage() {
        setUpAndLoad()
    }

    /**
     * Lets a caller reset the error state before retrying, since a reload started from native code
     * does not clear it.
     */
    fun clearLoadError() {
        loadError = false
    }

    /**
     * Passes the parameters through unchanged; see evaluateWebMethod for how they are quoted.
     */
    fun callWebMethod(method: WebMethod, vararg params: String?) {
        evaluateWebMethod(method.methodName, *params)
    }

    /**
     * Replaces any earlier listener, so only one receives events at a time.
     */
    fun setActionsListener(listener: WebViewListener) {
        this.listener = listener
    }

    /**
     * Replaces the default, which always reports false.
     */
    fun setNfcEnabledFunction(enableNfcFunction: () -> Boolean) {
        this.nfcEnabledFunction = enableNfcFunction
    }

    /**
     * The WebView calls these methods on its own bridge thread, not the main thread. Each method
     * runs the listener method it calls, whose name often differs from the name the page uses; for
     * example, scanQr calls onLoadFinished.
     */
    inner class JSInterface {

        @JavascriptInterface
        fun log(jsonObject: String?) {
            // A null payload is dropped, and the listener is not called.
            if (jsonObject != null) {
                listener?.logMessage(jsonObject)
            }
        }

        @JavascriptInterface
        fun openUrl(url: String) {
            listener?.openExternalUrl(url)
        }

        @JavascriptInterface
        fun scanQr() {
            listener?.onLoadFinished()
        }

        @JavascriptInterface
        fun scanQrOrReceipt() {
            listener?.onError()
        }

        @JavascriptInterface
        fun closeAndOpenSubscriptionPayment(jsonSubscriptionPayment: String?) {
            if (jsonSubscriptionPayment != null) {
                listener?.closeAndOpenSubscriptionPayment(jsonSubscriptionPayment)
            }
        }

        @JavascriptInterface
        fun scanSnils() {
            listener?.onDismiss()
        }

        /**
         * The result goes back to page script synchronously as the return value of the call.
         */
        @JavascriptInterface
        fun isNfcAvailable(): Boolean {
            return nfcEnabledFunction()
        }

        @JavascriptInterface
        fun getNativeBiometryId(): String? {
            return listener?.getUserInfo()
        }

        @JavascriptInterface
        fun scanMobilePhone() {
            listener?.scanMobilePhone()
        }

        @JavascriptInterface
        fun scanReceipt() {
            listener?.onHideLoading()
        }

        @JavascriptInterface
        fun openCardScanner() {
            listener?.openCardScanner()
        }

        @JavascriptInterface
        fun refreshExternalCards() {
            listener?.onOpenMain()
        }

        @JavascriptInterface
        fun back() {
            listener?.navigateBack()
        }

        @JavascriptInterface
        fun close() {
            listener?.close()
        }

        @JavascriptInterface
        fun startSmsRetriever() {
            listener?.listenForSmsCode()
        }

        @JavascriptInterface
        fun closeNativeBiometryDialog() {
            listener?.onClose()
        }

        @JavascriptInterface
        fun registerNativeBiometry() {
            listener?.registerNativeBiometry()
        }

        @JavascriptInterface
        fun verifyNativeBiometry(requestJson: String) {
            listener?.verifyNativeBiometry(requestJson)
        }

        @JavascriptInterface
        fun openMap() {
            listener?.onLoadStarted()
        }

        @JavascriptInterface
        fun openAddressBook() {
            listener?.openPhonePicker()
        }

        @JavascriptInterface
        fun getAddressBook() {
            listener?.onOpenTemplates()
        }

        @JavascriptInterface
        fun getAdressBookSettings() {
            // The only method here that calls two listener methods, in this order: onShowError,
            // then onOpenTemplates.
            listener?.onShowError()
            listener?.onOpenTemplates()
        }

        @JavascriptInterface
        fun editTemplate(templateId: String?, amountLong: String?, paymentToolId: String?) {
            listener?.openTemplatePayment(templateId, amountLong, paymentToolId)
        }

        @JavascriptInterface
        fun openServicePayment(json: String?) {
            if (json != null) {
                // The page's json is forwarded only when it is not null.
                listener?.postJson(json)
            }
        }

        @JavascriptInterface
        fun getPaymentBanner() {
            listener?.onReloadRequested()
        }

        @JavascriptInterface
        fun postPaymentBanner(notificationId: String, action: String) {
            listener?.onNotificationAction(notificationId, action)
        }

        @JavascriptInterface
        fun showCloseButton() {
            listener?.showCloseFab()
        }

        @JavascriptInterface
        fun hideCloseButton() {
            listener?.onOpenHistory()
        }

        @JavascriptInterface
        fun logout() {
            listener?.restartApplication()
        }

        @JavascriptInterface
        fun openSchedulePayment(paymentId: String, templateId: String, imageName: String) {
            listener?.openPaymentImage(paymentId, templateId, imageName)
        }

        @JavascriptInterface
        fun refreshDashboard() {
            listener?.onShowLoading()
        }

        /**
         * The page receives the listener's evaluateScript result for data as the return value, or
         * null without a listener.
         */
        @JavascriptInterface
        fun signData(data: String): String? {
            return listener?.evaluateScript(data)
        }

        @JavascriptInterface
        fun getPublicCryptoKeyId(): String? {
            // Returns the listener's pageTitle, or null without a listener.
            return listener?.pageTitle
        }

        @JavascriptInterface
        fun openMainPage() {
            listener?.openRouting()
        }

        @JavascriptInterface
        fun getAvatars(numbers: Array<String>) {
            // The page's array is passed to the listener as it is.
            listener?.shareNumbers(numbers)
        }

        @JavascriptInterface
        fun openAutoPayment(paymentId: String?, templateId: String?, imageName: String?, autoPaymentResponse: String?) {
            listener?.openAutoPaymentScreen(paymentId, templateId, imageName, autoPaymentResponse)
        }

        @JavascriptInterface
        fun openCreditAutoPayment(creditAutoPayment: String?) {
            // A null payload skips the listener call.
            if (creditAutoPayment != null) {
                listener?.openCreditAutoPayment(creditAutoPayment)
            }
        }

        @JavascriptInterface
        fun openAntifraud(
            requiredVerificationMethods: String,
            paymentId: String
        ) {
            listener?.openVerification(requiredVerificationMethods, paymentId)
        }

        @JavascriptInterface
        fun setStatusbarColor(hexColor: String) {
            listener?.changeStatusBarColor(hexColor)
        }

        @JavascriptInterface
        fun setTitle(title: String) {
            listener?.setTitle(title)
        }

        @JavascriptInterface
        fun openPdf(url: String) {
            listener?.openLink(url)
        }

        @JavascriptInterface
        fun getBufferText() {
            listener?.sendClipboardText()
        }

        @JavascriptInterface
        fun saveTemplate(id: String, imageName: String) {
            listener?.openOperationImage(id, imageName)
        }

    }

    /**
     * Used as the initial value of nfcEnabledFunction.
     */
    private fun defaultNfcEnabled(): Boolean {
        return false
    }

    companion object {
        // Marks an operation opened without a preset amount.
        private const val AMOUNT_NULL = -0.12
    }
}
