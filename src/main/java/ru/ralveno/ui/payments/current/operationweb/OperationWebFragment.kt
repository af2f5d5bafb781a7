/*
 * Runs a payment operation inside a custom web view and connects that page to native screens,
 * scanners, contacts, OTP codes and biometry. Arguments from the companion builders decide the
 * start: either a plain URL or a scenario with an operation id, payment tools, an amount and extra
 * parameters. The page calls back through the WebViewListener and OperationWebIView methods. Most
 * of these either forward to the presenter or launch another screen for a result. onActivityResult
 * then turns each result into a callWebMethod call on the web view. Lifecycle callbacks control
 * EventBus registration, a deferred OTP push, a 60-second session timer and the SMS consent
 * receiver.
 */
package ru.ralveno.ui.payments.current.operationweb

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.Task
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tbruyelle.rxpermissions2.RxPermissions
import de.greenrobot.event.EventBus
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.app.context.ContextManager
import ru.lantero.Prometheus.databinding.FragmentWebOperationBinding
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.autopayments.AutoPaymentsFragment
import ru.lantero.Prometheus.ui.fragment.screen.account.operation.regularpayments.RegularPaymentsFragment
import ru.lantero.Prometheus.util.ActivityForResultUtils
import ru.lantero.Prometheus.util.util.ThreadUtils
import ru.ralveno.antifraud.presentation.ui.antifraud.AntifraudFragment
import ru.ralveno.camerascanner.ui.ocr.Field
import ru.ralveno.camerascanner.ui.ocr.OCRScannerActivity
import ru.ralveno.camerascanner.ui.qrandreco.QRCodeScanAndRecognitionActivity
import ru.ralveno.data.interactors.BrowserWebViewInteractor
import ru.ralveno.data.models.biometry.RegistrationNativeResponse
import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.geo.ValueModel
import ru.ralveno.data.models.operation.ScheduledPayStatus
import ru.ralveno.data.models.operation.Status
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPaymentParams
import ru.ralveno.data.models.postbankdbo.model.payments.operation.SubscriptionPayment
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.PaymentParameter
import ru.ralveno.data.models.postbankdbo.model.payments.operation.parameter.ParameterModelDeserializer
import ru.ralveno.data.models.postbankdbo.model.payments.regular_payments.RegularPayment
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.push.OtpPushNotificationModel
import ru.ralveno.data.models.push.PushNotificationModel
import ru.ralveno.data.repositories.ExternalQrCodeRepository
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.firebase.SmsReceiver
import ru.ralveno.navcontroller.NavController
import ru.ralveno.ui.base.activity.BaseActivity
import ru.ralveno.ui.base.activity.LeafHolderActivity
import ru.ralveno.ui.base.fragment.BaseAuthorizedFragmentView
import ru.ralveno.ui.base.fragment.DialogFragmentManager
import ru.ralveno.ui.base.fragment.FragmentBackPressed
import ru.ralveno.ui.payments.current.autopayment.AutoPaymentDialogFragment
import ru.ralveno.ui.payments.current.credit_autopayment.CreditAutopaymentFragment
import ru.ralveno.ui.payments.current.operationweb.webview.WebViewListener
import ru.ralveno.ui.payments.current.templates.edit.TemplateEditFragment
import ru.ralveno.ui.payments.current.templates.edit.finalsave.TemplateSaveFinalFragment
import ru.ralveno.ui.routing.Routing
import ru.ralveno.ui.subscriptions.subscription.SubscriptionFragment
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.CommonUtilities
import ru.ralveno.utils.WebAuthnManager
import ru.ralveno.utils.events.ApplicationRestartRequiredEvent
import ru.ralveno.utils.extensions.getClipboardText
import ru.ralveno.utils.system_requests.request_image.IRequestFileUtil
import ru.ralveno.utils.text.AdvancedTxtUtils
import ru.ralveno.utils.text.SmsUtils
import ru.ralveno.utils.view.ViewUtils

/**
 * Acts as the view for OperationWebPresenter and as the listener for the custom web view. Once the
 * page is loaded, most state changes come through callWebMethod calls back into that web view.
 */
class OperationWebFragment : BaseAuthorizedFragmentView<OperationWebIView, OperationWebPresenter, FragmentWebOperationBinding>(
    FragmentWebOperationBinding::inflate,
), OperationWebIView, WebViewListener, FragmentBackPressed {

    /**
     * Holds an OTP push that arrived while the fragment was paused. onResume replays it once and
     * then clears it.
     */
    private var pendingPushModel: PushNotificationModel? = null
    /**
     * Holds the session timer started in each onResume. onPause disposes it and resets it to null,
     * so the timer fires only after 60 uninterrupted seconds on screen.
     */
    private var timeoutDisposable: Disposable? = null
    /**
     * Holds the SMS consent receiver registered by registerSmsRetriever. The previous receiver is
     * unregistered before a new one is stored, so at most one is kept. onDestroy releases it.
     */
    private var smsReceiver: SmsReceiver? = null
    val routing: Routing by inject()
    /**
     * Exposes the same binding under a non-private name for code in this module.
     */
    internal val finalBinding: FragmentWebOperationBinding get() = binding
    private val browserWebViewInteractor: BrowserWebViewInteractor by inject()
    private val externalQrCodeRepository: ExternalQrCodeRepository by inject()
    private val navController: NavController by inject()
    private val pushRepository: PushRepository by inject()
    private val requestFileUtil: IRequestFileUtil by inject()
    /**
     * Becomes true when the privacy-policy confirmation is requested, and stays true until
     * onShowError resets it. While it is true, runWithContactsPermission does nothing.
     */
    private var contactsRequested = false
    /**
     * Read from ARG_TEMPLATED in onViewCreated and passed unchanged to every loadOperation call,
     * including the manual service-id path.
     */
    private var templated = false

    /**
     * Starts as true, so an OTP push emitted between onCreate and the first onResume is deferred
     * rather than applied to a page that is not shown yet.
     */
    private var paused = true

    /**
     * Holds the OTP push subscription made in onCreate. onDestroy disposes the whole bag, and
     * RxJava disposes anything added to a disposed CompositeDisposable right away.
     */
    private val disposableBag = CompositeDisposable()
    override val disposables: CompositeDisposable
        get() = disposableBag

    /**
     * Returns true only when the back press was handed to the page. In every other case the host
     * activity is finished and false is returned.
     */
    override fun onBackPressed(): Boolean {
        // Navigate back inside the web page only when it is loaded without an error and has history
        if (!binding.webView.pageLoaded || binding.webView.loadError || !binding.webView.canGoBack()) {
            activity?.finish()
            return false
        }
        binding.webView.callWebMethod(WebMethod.BACK)
        return true
    }

    /**
     * Property names for the passport JSON that onOcrSessionResult builds for
     * SCAN_PASSPORT_RESULT. With source retention, only the constants are used at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class KnownAttribute {
        companion object {
            const val LAST_NAME = "lastName"
            const val BIRTH_DATE = "birthDate"
            const val PHOTO_DOC_NUMBER = "photoDocNumber"
            const val PASSPORT_CODE_DIVISION = "passportCodeDivision"
            const val FIRST_NAME = "firstName"
            const val PASSPORT_PLACE_OF_BIRTH = "passportPlaceOfBirth"
            const val PASSPORT_DATE_OF_ISSUE = "passportDateOfIssue"
            const val PASSPORT_ISSUER = "passportIssuer"
            const val MISSING_PHOTO_REASON = "reasonMissingPhoto"
            const val PHOTO_DOC_SERIES = "photoDocSeries"
            const val MIDDLE_NAME = "middleName"
        }
    }

    /**
     * Prefixes that onViewCreated puts before the destination pay tool to form the paytool_acc
     * parameter.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class P2PMode {
        companion object {
            const val CONTRACT = "contract_"
            const val USER_ID = "uid_"
        }
    }

    /**
     * Values compared with the operation id in onViewCreated and with ARG_START_BY in
     * createPresenter. SERVICE_ID is also the scenario used for manual service-id entry.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class WebViewScenario {
        companion object {
            const val SERVICE_ID = "serviceId"
            const val CONVERSION_TRANSFER = "conversionTransferId"
            const val FROM_OWN = "fromOwn"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription lasts from creation to onDestroy, and only present values reach
        // handleOtpPush. The empty error consumer swallows stream errors, and RxJava ends the
        // subscription after any error, so later pushes are no longer observed.
        disposables.add(pushRepository.observeOtpPush().subscribe({ optional -> if (optional.isPresent()) handleOtpPush(optional.value) }) { })
    }

    /**
     * Returning null here skips the base inflation, so no binding exists while the host activity
     * is finishing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            // Fails when no WebView implementation is available on the device
            WebView(requireContext())
        } catch (exception: Exception) {
            Toast.makeText(context, getString(R.string.need_to_install_webview), Toast.LENGTH_LONG).show()
            activity?.finish()
            return null
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Releases the SMS receiver and then every subscription in the bag. Once disposed, the bag
     * cannot hold new subscriptions for this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterSmsReceiver()
        disposables.dispose()
    }

    /**
     * EventBus calls this on the main thread only while the fragment is registered, which is
     * between onResume and onPause. The sticky event is removed first so it is not delivered
     * again. A result code of 0 keeps the screen open, and a null event or any other code finishes
     * the activity.
     */
    @Suppress("UNUSED")
    fun onEventMainThread(event: AntifraudFragment.AntiFraudFinishEvent?) {
        EventBus.getDefault().removeStickyEvent(event)
        if (event != null && event.resultCode == 0) return
        activity?.finish()
    }

    /**
     * Stops EventBus delivery, marks the fragment paused so new OTP pushes are deferred, and
     * cancels the session timer.
     */
    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        paused = true
        cancelTimeout()
    }

    /**
     * The order of steps matters here. paused is cleared before the deferred push is replayed, the
     * stored load error is cleared, the toolbar is set from the arguments, and a new session timer
     * starts last.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Gives the web view a callback it can call to check NFC. The callback returns whether the
        // NFC dialog was shown.
        binding.webView.setNfcEnabledFunction { checkNfcEnabled(this) }
        // This must come before the replay below; otherwise handleOtpPush would see paused as true
        // and defer the push again.
        paused = false
        pendingPushModel?.let {
            handleOtpPush(OtpPushNotificationModel(it))
            pendingPushModel = null
        }
        // Resets the flag that onBackPressed checks, so an error from an earlier load does not
        // keep in-page back navigation disabled.
        binding.webView.clearLoadError()
        if (arguments != null && requireArguments().getBoolean(ARG_SHOW_TOOLBAR)) binding.frameContainer.visibility = View.VISIBLE
        if (arguments != null && requireArguments().getString(ARG_TOOLBAR_TITLE) != null) binding.footerText.text = requireArguments().getString(ARG_TOOLBAR_TITLE)

        startTimeout()
    }

    /**
     * A non-null ARG_URL loads that page directly and ignores every other argument. Without a URL,
     * a non-empty ARG_ID is required, and the operation request is built from the remaining
     * arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        ViewUtils.setStatusBarColor4(requireActivity(), R.color.theme_primary)
        templated = requireArguments().getBoolean(ARG_TEMPLATED, false)
        val url = requireArguments().getString(ARG_URL, null)
        binding.webView.setActionsListener(this)
        if (url != null) {
            binding.webView.loadPage(url)
        } else {
            val scenario = requireArguments().getString(ARG_START_BY, null)
            val operationId = requireArguments().getString(ARG_ID, null)
            // A missing list becomes an empty mutable list, so the pay tool and scan entries below
            // can always be appended.
            val params = (requireArguments().getSerializable(ARG_EXTRA_PARAMS) as List<Pair<String, String>>?)?.toMutableList() ?: ArrayList()
            if (operationId != null && operationId.isNotEmpty()) {
                var payFrom: String? = null
                val payFromTool = requireArguments().getString(ARG_PAY_TOOL_FROM, null)
                if (payFromTool != null) {
                    payFrom = payFromTool
                }

                var payToTool = requireArguments().getString(ARG_PAY_TOOL_TO, null)

                // When no amount was stored, NULL_AMOUNT is returned, which is the same value
                // buildArguments stores by default.
                val amount = requireArguments().getDouble(ARG_AMOUNT, NULL_AMOUNT)
                // Adds the destination pay tool only when it is not empty. Example: with id
                // "fromOwn" and pay tool "42" the value is "uid_42". With "conversionTransferId"
                // it stays "42". With any other id it becomes "contract_42".
                if (!payToTool.isNullOrEmpty()) {
                    payToTool = when (operationId) {
                        WebViewScenario.FROM_OWN -> P2PMode.USER_ID + payToTool
                        WebViewScenario.CONVERSION_TRANSFER -> payToTool
                        else -> P2PMode.CONTRACT + payToTool
                    }
                    params.add(Pair("paytool_acc", payToTool))
                }
                // The external QR code is taken once: it is read and then cleared, so a later
                // operation screen will not attach it again.
                if (externalQrCodeRepository.hasQrCode()) {
                    val retrievedQrCode = externalQrCodeRepository.get()
                    externalQrCodeRepository.clear()
                    // Builds a JSON object whose quotes are already escaped with backslashes,
                    // holding the encoded QR text as scanData. The whole string is then
                    // URL-encoded into the "scan" parameter.
                    val content = String.format("{\\\"scanType\\\":\\\"qr\\\",\\\"scanData\\\":\\\"%s\\\"}", AdvancedTxtUtils.encodeText(retrievedQrCode))
                    try {
                        val encodedContent = URLEncoder.encode(content, StandardCharsets.UTF_8.name())
                        params.add(Pair("scan", encodedContent))
                    } catch (ignored: UnsupportedEncodingException) {
                        // no-op
                    }
                }
                // Query parameters are kept apart from params and handed to loadOperation as a
                // separate list.
                val queryParams = requireArguments().getSerializable(ARG_EXTRA_QUERY_PARAMS) as List<Pair<String, String>>? ?: ArrayList()
                // scenario is asserted non-null here, so a bundle with an id but no ARG_START_BY
                // throws a NullPointerException.
                binding.webView.loadOperation(scenario!!, operationId, payFrom, params, amount, queryParams, templated)
            } else {
                throw IllegalArgumentException("To launch operation you must specify either operation id or template id")
            }
        }
    }

    /**
     * The icon closes the screen, and tapping the header title submits the typed service id.
     */
    private fun setupClickListeners() {
        binding.iconView.setOnClickListener { finishActivity() }
        binding.headerTitle.setOnClickListener { submitServiceId() }
    }

    private fun finishActivity() {
        activity?.finish()
    }

    /**
     * Used for manual entry. With non-empty text, it hides the header, shows the web view, and
     * loads the SERVICE_ID scenario with the typed id, no pay tools, amount 0.0 and empty lists.
     * It also passes the id to the presenter. Empty text only shows a toast.
     */
    private fun submitServiceId() {
        if (binding.editText.text.toString().isNotEmpty()) {

            binding.headerLayout.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
            binding.webView.loadOperation(WebViewScenario.SERVICE_ID, binding.editText.text.toString(), null, listOf<Pair<String, String>>(), 0.0, listOf<Pair<String, String>>(), templated)
            presenter?.setServiceId(binding.editText.text.toString())
        } else {
            Toast.makeText(context, "Specify service id", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Falls back to "skip" when the stored last login is empty.
     */
    override val pageTitle: String
        get() = userRepository.getLastLogin().ifEmpty { "skip" }

    override fun getUserInfo(): String {
        return userRepository.getUserId()
    }

    /**
     * close() clears the web view and finishes the activity before routing opens the JSON screen.
     */
    override fun postJson(json: String) {
        close()
        routing.openJsonScreen(json)
    }

    override fun onHomePressed(): Boolean {
        return false
    }

    override fun openLink(url: String) {
        presenter?.loadDocumentUri(url)
    }

    /**
     * When no app can handle the ACTION_VIEW intent, the user sees the scanner error message
     * instead.
     */
    override fun openExternalUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (ex: ActivityNotFoundException) {
            showScannerError()
        }
    }

    /**
     * Opens the QR-or-receipt scanner and passes ARG_ID as the service id whenever arguments
     * exist. The result comes back under RC_SCAN_QR_RECEIPT and is sent to the page as
     * SCAN_QR_OR_RECEIPT.
     */
    override fun onError() {
        startActivityForResult(Intent(context, QRCodeScanAndRecognitionActivity::class.java).apply {
            arguments?.let {
                putExtra("ARG_SERVICE_ID", requireArguments().getString(ARG_ID, null))
            }
        }, RC_SCAN_QR_RECEIPT)
    }

    override fun onPageLoaded() {
        dialogManager?.dismissDialog()
    }

    /**
     * The presenter always receives the name. The footer is changed only while resumed, and the
     * change is posted to the footer view's queue. A NullPointerException from the binding access
     * is swallowed.
     */
    override fun setTitle(title: String) {
        presenter?.setPaymentName(title)
        try {
            if (isResumed) {
                binding.footerText.post { binding.footerText.text = title }
            }
        } catch (ignored: NullPointerException) {
        }
    }

    /**
     * Launches the SNILS scanner. Its result arrives in onActivityResult as an OCR result with
     * SNILS_SESSION.
     */
    override fun onDismiss() {
        ActivityForResultUtils.startSnilsScanner(this)
    }

    override fun onReloadRequested() {
        presenter?.loadBannerNotifications()
    }

    override fun openOperationImage(operationId: String, imageName: String) {
        presenter?.openOperationEdit(operationId, imageName)
    }

    override fun openPaymentImage(paymentId: String, templateId: String, imageName: String) {
        presenter?.openPaymentTemplate(paymentId, templateId, imageName)
    }

    override fun openTemplatePayment(templateId: String?, amountLong: String?, paymentToolId: String?) {
        presenter?.openTemplateWithAmount(templateId, amountLong, paymentToolId)
    }

    /**
     * Only the action "open" loads the notification. Any other action sends a "close" response for
     * that id.
     */
    override fun onNotificationAction(notificationId: String, action: String) {
        if (action == "open") {
            presenter?.startNotificationsLoad(notificationId)
        } else {
            presenter?.sendNotificationResponse(notificationId, "close")
        }
    }

    /**
     * Opens the reference screen with null parameters removed and then finishes the host activity.
     * Nothing happens while the fragment is detached.
     */
    override fun showParameters(type: ReferenceType, parameters: List<Parameter?>) {
        activity?.run {
            navController.openReference(type, parameters.filterNotNull())
            finish()
        }
    }

    override fun openRouting() {
        routing.payments()
    }

    /**
     * Runs goBack on the UI thread; it triggers the activity's own back handling, not the page's.
     */
    override fun navigateBack() {
        requireActivity().runOnUiThread { goBack() }
    }

    override fun scanMobilePhone() {
        requireActivity().runOnUiThread { requestMobilePhoneScan() }
    }

    /**
     * Sends the clipboard text to the page as GET_BUFFER_RESULT. The value is null when the
     * fragment has no context.
     */
    private fun setNfcEnabled(binding: FragmentWebOperationBinding) {
        binding.webView.callWebMethod(WebMethod.GET_BUFFER_RESULT, context?.let { it.getClipboardText() })
    }

    /**
     * Copies the binding into a local before posting, so the posted block uses the binding that
     * existed when the call was made.
     */
    override fun sendClipboardText() {
        val binding = binding
        if (binding != null) {
            requireActivity().runOnUiThread { setNfcEnabled(binding) }
        }
    }

    /**
     * The presenter gets the operation id only in the SERVICE_ID scenario, which is also the
     * default when ARG_START_BY is absent. Example: start_by "serviceId" with id "77" gives "77",
     * while any other scenario gives null.
     */
    override fun createPresenter(): OperationWebPresenter {
        val scenario = requireArguments().getString(ARG_START_BY, WebViewScenario.SERVICE_ID)
        var operationId: String? = requireArguments().getString(ARG_ID, null)
        if (scenario != WebViewScenario.SERVICE_ID) {
            operationId = null
        }
        return OperationWebPresenter(operationId)
    }

    /**
     * A positive amount or a non-empty pay tool means a scheduled payment. Example: amount 0 with
     * an empty pay tool uses RC_TEMPLATE_EDIT, and amount 1500 uses RC_TEMPLATE_SCHEDULE_PAYMENT.
     * Only an OK result for RC_TEMPLATE_EDIT reloads the page in onActivityResult.
     */
    override fun showTemplatePayment(template: Template?, amountLong: Long, paymentToolId: String) {
        val isAutoSchedule = amountLong > 0 || paymentToolId.isNotEmpty()
        TemplateEditFragment.openForResult(
            this,
            TemplateEditFragment.buildTemplateBundle(
                template,
                template?.serviceId,
                template?.imageName,
                amountLong,
                paymentToolId,
            ),
            if (isAutoSchedule) RC_TEMPLATE_SCHEDULE_PAYMENT else RC_TEMPLATE_EDIT,
        )
    }

    /**
     * The request code tells onActivityResult how to read the returned status. RC_REGULAR_EDIT is
     * used when a regular payment already exists, RC_REGULAR_CREATE otherwise.
     */
    override fun showTemplateRegularPayment(template: Template, regularPayment: RegularPayment?) {
        RegularPaymentsFragment.Companion.startForResult(
            this@OperationWebFragment,
            if (regularPayment != null) RC_REGULAR_EDIT else RC_REGULAR_CREATE,
            template,
            regularPayment,
            true,
        )
    }

    override fun showRegularPayment(regularPayment: RegularPayment?) {
        TemplateSaveFinalFragment.launch(requireContext(), TemplateSaveFinalFragment.createRegularPaymentArgs(regularPayment))
    }

    /**
     * inject returns a lazy holder that is resolved inside the coroutine. lifecycleScope cancels
     * the work when the fragment's lifecycle is destroyed.
     */
    override fun verifyNativeBiometry(requestJson: String) {
        val webAuthnManager = inject<WebAuthnManager>()
        lifecycleScope.launch {
            verifyNativeBiometry(requestJson, this@OperationWebFragment, webAuthnManager)
        }
    }

    /**
     * Returns the given data signed by userRepository back to the page.
     */
    override fun evaluateScript(data: String): String {
        return userRepository.getSignedData(data)
    }

    /**
     * The page receives "true" when registration returns a response. It receives null when the
     * response is null or register throws.
     */
    override fun registerNativeBiometry() {
        val webAuthnManager: WebAuthnManager by inject()
        lifecycleScope.launch {
            try {
                webAuthnManager.register(routing, {}, { response: RegistrationNativeResponse? ->
                    binding.webView.callWebMethod(WebMethod.REGISTER_NATIVE_BIOMETRY_RESULT, if (response != null) "true" else null)
                })
            } catch (exception: Exception) {
                binding.webView.callWebMethod(WebMethod.REGISTER_NATIVE_BIOMETRY_RESULT, null)
            }
        }
    }

    /**
     * If no app can open the file, the scanner error message is shown; any other exception shows
     * the generic error message.
     */
    override fun openUri(uri: Uri) {
        try {
            requestFileUtil.viewFile(uri)
        } catch (ex: ActivityNotFoundException) {
            showScannerError()
        } catch (ex: Exception) {
            dialogManager?.showMessage(R.string.error_occurred)
        }
    }

    /**
     * Asks for camera permission on the UI thread. Only a grant starts the card scanner, whose
     * result returns through onCardScanned.
     */
    override fun openCardScanner() {
        if (activity == null) return
        requireActivity().runOnUiThread { requestCardScanPermission() }
    }

    override fun showCardData(cardData: String) {
        binding.webView.callWebMethod(WebMethod.SCAN_NFC, cardData)
    }

    /**
     * Clears the pending-confirmation flag, so a later onOpenTemplates can go through
     * runWithContactsPermission again.
     */
    override fun onShowError() {
        contactsRequested = false
    }

    override fun showContacts(contactsJson: String?) {
        binding.webView.callWebMethod(WebMethod.ADDRESS_BOOK_RESULT, contactsJson)
    }

    override fun logMessage(obj: String) {
        presenter?.handleWebViewEvent(obj)
    }

    /**
     * The numbers go to the presenter's loadAvatars, and the avatars come back through showAvatars
     * as GET_AVATARS_RESULT.
     */
    override fun shareNumbers(numbers: Array<String>) {
        requireActivity().runOnUiThread { onContactsLoaded(numbers) }
    }

    /**
     * The web view is cleared through the interactor before the activity finishes.
     */
    override fun close() {
        browserWebViewInteractor.clearWebView()
        activity?.finish()
    }

    override fun onShowLoading() {
        presenter?.reloadContractsForced()
    }

    /**
     * The activity is captured into a local once, so the posted toast uses the same non-null
     * instance.
     */
    override fun onHideLoading() {
        val activity = activity
        activity?.runOnUiThread {
            showUnavailableToast(activity)
        }
    }

    override fun onOpenMain() {
        presenter?.reloadContracts()
    }

    override fun onOpenHistory() {
        if (activity == null) return
        requireActivity().runOnUiThread { hideFab() }
    }

    /**
     * Starts the plain QR scanner. Its result comes back under RC_SCAN_QR and is forwarded as
     * SCAN_QR.
     */
    override fun onLoadFinished() {
        startActivityForResult(Intent(context, QRCodeScanAndRecognitionActivity::class.java), RC_SCAN_QR)
    }

    /**
     * Shows a progress dialog. Cancelling it finishes the activity, while a plain dismissal does
     * nothing.
     */
    override fun onOpenSettings() {
        dialogManager?.showProgressWithListener(
            object : DialogFragmentManager.ProgressDialogListener {
                override fun onDismiss(dialog: DialogInterface) {
                }

                override fun onCancel(dialog: DialogInterface) {
                    activity?.finish()
                }
            },
        )
    }

    override fun onLoadStarted() {
        routing.openDefaultScreen()
    }

    override fun showAutoPaymentFromTemplate(template: Template?, autoPayment: AutoPayment?) {
        AutoPaymentsFragment.startFromOperations(requireContext(), template, autoPayment, true)
    }

    /**
     * Nothing opens when scenario is null. The result code is RC_EDIT_TEMPLATE, which has no
     * branch of its own in onActivityResult.
     */
    override fun showPaymentImage(paymentId: String?, imageName: String?, scenario: TemplateEditFragment.TemplateScenario?) {
        scenario?.let {
            TemplateEditFragment.openForResult(this, TemplateEditFragment.buildEditBundle(paymentId, imageName, scenario, true, null), RC_EDIT_TEMPLATE)
        }
    }

    /**
     * Works like showPaymentImage, but also passes the auto-payment params so the template edit
     * screen can open them.
     */
    override fun openAutoPaymentEdit(autoPaymentParams: AutoPaymentParams?, templateScenario: TemplateEditFragment.TemplateScenario?) {
        if (templateScenario != null) {
            TemplateEditFragment.openForResult(
                this,
                TemplateEditFragment.buildEditBundle(autoPaymentParams?.paymentId, autoPaymentParams?.imageName, templateScenario, true, autoPaymentParams),
                RC_EDIT_TEMPLATE,
            )
        }
    }

    override fun openAutoPaymentScreen(paymentId: String?, templateId: String?, imageName: String?, autoPaymentObject: String?) {
        presenter?.openAutoPaymentEdit(paymentId, templateId, imageName, autoPaymentObject)
    }

    override fun showCloseFab() {
        if (activity == null) return
        requireActivity().runOnUiThread { showFab() }
    }

    override fun changeStatusBarColor(color: String) {
        if (activity == null) return
        requireActivity().runOnUiThread { setStatusBarColor(color) }
    }

    /**
     * A result other than OK under REQUEST_CODE_EDIT_AUTO_PAYMENT finishes the activity. OK asks
     * the page to refresh its payment status screen.
     */
    override fun showAutoPaymentParams(autoPaymentParams: AutoPaymentParams?) {
        if (autoPaymentParams != null) {
            CreditAutopaymentFragment.launch(
                this,
                REQUEST_CODE_EDIT_AUTO_PAYMENT,
                autoPaymentParams,
                1,
            )
        }
    }

    override fun closeScreen() {
        if (context != null) Toast.makeText(context, R.string.screen_closed, Toast.LENGTH_SHORT).show()
    }

    override fun hideLoader() {
        dialogManager?.dismissDialog()
    }

    override fun showLoader() {
        dialogManager?.showProgressDialog()
    }

    override fun openVerification(requiredVerificationMethods: String, paymentId: String) {
        presenter?.handleAntiFraudResponse(requiredVerificationMethods, paymentId)
    }

    override fun refreshScreen() {
        dialogManager?.showMessage(R.string.error_occurred)
    }

    override fun onClose() {
        routing.openMain()
    }

    /**
     * Shown as a child dialog. How it ends comes back as an AntiFraudFinishEvent, which
     * onEventMainThread handles.
     */
    override fun showExtras(extras: Bundle?) {
        val fragment = AntifraudFragment.newInstance(extras)
        fragment.show(childFragmentManager, AntifraudFragment::class.java.simpleName)
    }

    override fun openCreditAutoPayment(creditAutoPayment: String) {
        presenter?.openCreditAutoPayment(creditAutoPayment)
    }

    override fun openPhonePicker() {
        ActivityForResultUtils.startPhonePicker(this)
    }

    override fun restartApplication() {
        // Application re-start
        EventBus.getDefault().post(ApplicationRestartRequiredEvent())
    }

    /**
     * Runs only while attached and resumed. The contacts flow first passes through
     * runWithContactsPermission, which may show the privacy-policy confirmation before contacts
     * are requested.
     */
    override fun onOpenTemplates() {
        if (activity == null || !isResumed()) {
            return
        }
        runWithContactsPermission {
            requestContactsPermission()
        }
    }

    override fun listenForSmsCode() {
        registerSmsRetriever()
    }

    override fun showPaymentParam(param: String) {
        binding.webView.callWebMethod(WebMethod.GET_PAYMENT_BANNER_RESULT, param)
    }

    /**
     * Subscriptions are reset before parsing. Gson gets a deserializer for the parameter list. An
     * enabled payment opens SubscriptionFragment, by result id for SUBSCRIPTION_ITEM and with the
     * full payment otherwise. A disabled payment shows the auto-payment dialog. With no context,
     * nothing is opened.
     */
    override fun closeAndOpenSubscriptionPayment(jsonSubscriptionPayment: String) {
        presenter?.resetSubscriptions()
        val payment = GsonBuilder()
            .registerTypeAdapter(object : TypeToken<ArrayList<PaymentParameter<*>>>() {}.type, ParameterModelDeserializer())
            .create()
            .fromJson(jsonSubscriptionPayment, SubscriptionPayment::class.java)
        if (payment.isOn) {
            if (payment.resultType == SubscriptionPayment.ResultType.SUBSCRIPTION_ITEM) {
                val context = context ?: return
                val builder = LeafHolderActivity.IntentBuilder(context).animationType(LeafHolderActivity.AnimationType.LEAF).hideActionBar(true)
                val intent = builder.build(SubscriptionFragment::class.java, SubscriptionFragment.createArgs("", payment.result?.id.toString()))
                ActivityUtils.startActivitySafely(context, intent)
            } else {
                val context = context ?: return
                val builder = LeafHolderActivity.IntentBuilder(context).animationType(LeafHolderActivity.AnimationType.LEAF).hideActionBar(true)
                val intent = builder.build(SubscriptionFragment::class.java, SubscriptionFragment.createPaymentArgs(payment))
                ActivityUtils.startActivitySafely(context, intent)
            }
            return
        }
        AutoPaymentDialogFragment.newInstance(AutoPaymentDialogFragment.createArguments(payment))
            .show(activityFragmentManager, AutoPaymentDialogFragment::class.java.simpleName)
    }

    /**
     * The checks below are independent and run in order. Only the branches that finish the
     * activity or send a phone result return early, so one result can reach several branches and
     * always reaches the shared helper at the end when data is present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_EDIT_AUTO_PAYMENT) {
            if (resultCode != Activity.RESULT_OK) {
                requireActivity().finish()
                return
            }
            binding.webView.callWebMethod(WebMethod.UPDATE_PAYMENT_STATUS_SCREEN)
        }
        // Handle scanner results.
        if (requestCode == RC_SCAN_MOBILE_PHONE || requestCode in RC_SCAN_QR_RECEIPT..RC_SCAN_RECEIPT) {
            // Any scanner result other than OK, including a cancel, closes the whole operation
            // screen.
            if (resultCode != Activity.RESULT_OK) {
                activity?.finish()
                return
            }

            val method: WebMethod? = when (requestCode) {
                RC_SCAN_MOBILE_PHONE -> WebMethod.SCAN_MOBILE_PHONE_RESULT
                RC_SCAN_QR_RECEIPT -> WebMethod.SCAN_QR_OR_RECEIPT
                RC_SCAN_QR -> WebMethod.SCAN_QR
                RC_SCAN_RECEIPT -> WebMethod.SCAN_RECEIPT
                else -> null
            }
            val filter = data?.getStringExtra("RESULT")

            // A scanned authorization QR code opens the corresponding reference screen
            if (!filter.isNullOrEmpty() && filter.startsWith("pb_qr_auth")) {
                val builtParams: MutableList<Parameter?> = ArrayList()
                builtParams.add(Parameter("qrCode", filter))
                presenter?.showRoutedParams(ReferenceType.AUTHIB, builtParams)
            }

            // A phone scan sends the raw phone, or an empty string, with the "qr" tag and returns
            // at once. Other scans clean the RESULT text and fall through to the encoding step.
            val cleaned = if (requestCode == RC_SCAN_MOBILE_PHONE) {
                val phone = data?.getStringExtra("EXTRA_MOBILE_PHONE_RESULT") ?: ""
                if (method != null) {
                    binding.webView.callWebMethod(method, phone, "qr")
                    return
                }
                phone
            } else {
                val result = data?.getStringExtra("RESULT")
                if (result.isNullOrEmpty()) "" else AdvancedTxtUtils.cleanText(result)
            }

            // NUL characters become spaces before the text is encoded. The encoded text is sent
            // with the "qr" tag only when the request code mapped to a method.
            cleaned.replace('\u0000', ' ').apply {
                val encodedJson = AdvancedTxtUtils.encodeText(this)
                if (method != null) binding.webView.callWebMethod(method, encodedJson, "qr")
            }
        }

        // The removed_template flag finishes the activity whatever the request code was.
        if (data != null) {
            if (data.hasExtra("removed_template")) {
                activity?.finish()
                return
            }
        }
        if (requestCode == RC_TEMPLATE_EDIT && resultCode == Activity.RESULT_OK) {
            binding.webView.reloadPage()
        }

        // When a regular payment was created, the presenter opens its edit screen for the returned
        // template id.
        if (requestCode == RC_REGULAR_CREATE && data != null) {
            val status = data.getParcelableExtra<ScheduledPayStatus>("status")
            if (status != null && status.status == Status.CREATED) presenter?.openRegularPaymentEdit(status.templateId)
        }

        // When a regular payment was deleted, the page gets a status update. Example: template id
        // "T1" gives {"schedulePayment":"off","templateId":"T1"}.
        if (requestCode == RC_REGULAR_EDIT && data != null) {
            val status = data.getParcelableExtra<ScheduledPayStatus>("status")
            if (status != null && status.status == Status.DELETED) {
                binding.webView.callWebMethod(
                    WebMethod.UPDATE_PAYMENT_STATUS_SCREEN,
                    String.format("{\"schedulePayment\":\"%s\",\"templateId\":\"%s\"}", "off", status.templateId),
                )
            }
        }

        // The code is extracted from the consented SMS text. It is sent even when it is null, for
        // example when the message has no code.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_SMS_CONSENT_REQUEST && data != null) {
            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            val code: String? = if (message != null) SmsUtils.extractCode(message, null) else null
            binding.webView.callWebMethod(WebMethod.SET_OTP, code)
        }

        // Each result with data also goes to the shared helper. Only the phone, card and OCR
        // callbacks below send anything to the page.
        data?.apply {
            ActivityForResultUtils.handleActivityResult(requireContext(), requestCode, resultCode, data, object : ActivityForResultUtils.Callback {
                override fun onEmailPicked(email: String) {
                }

                override fun onPhoneNumberPicked(number: String?) {
                    // A non-empty picked number is sent as OPEN_ADDRESS_BOOK.
                    number?.let { if (it.isNotEmpty()) binding.webView.callWebMethod(WebMethod.OPEN_ADDRESS_BOOK, number) }
                }

                override fun onContactPicked(name: String, phone: String) {
                }

                override fun onCardScanned(callbackPath: String?, cardNumber: String, month: Int, year: Int) {
                    // Month and year are joined without padding. Example: card "1234", month 7,
                    // year 27 gives {"number":"1234","date":"7/27"}.
                    val formattedCardDetails = String.format("{\"number\":\"%s\",\"date\":\"%s\"}", cardNumber, "$month/$year")
                    binding.webView.callWebMethod(WebMethod.CARD_SCANNED_RESULT, formattedCardDetails)
                }

                override fun onOcrSessionResult(sessionType: OCRScannerActivity.SessionType?, callbackPath: String?, fieldsData: ArrayList<Field>?) {
                    when (sessionType) {

                        // Both passport session types build one JSON object from the recognized
                        // fields. Unknown field names are dropped. For reasonMissingPhoto a fixed
                        // text is stored in place of the field's value.
                        OCRScannerActivity.SessionType.PASSPORT_SESSION, OCRScannerActivity.SessionType.PASSPORT_SESSION_VERIFICATION -> {
                            val passportData = JsonObject()
                            fieldsData?.forEach { field ->
                                when (field.name) {
                                    "surname" -> passportData.addProperty(KnownAttribute.LAST_NAME, field.value)
                                    "name" -> passportData.addProperty(KnownAttribute.FIRST_NAME, field.value)
                                    "patronymic" -> passportData.addProperty(KnownAttribute.MIDDLE_NAME, field.value)
                                    "birthdate" -> passportData.addProperty(KnownAttribute.BIRTH_DATE, field.value)
                                    "series" -> passportData.addProperty(KnownAttribute.PHOTO_DOC_SERIES, field.value)
                                    "number" -> passportData.addProperty(KnownAttribute.PHOTO_DOC_NUMBER, field.value)
                                    "authority_code" -> passportData.addProperty(KnownAttribute.PASSPORT_CODE_DIVISION, field.value)
                                    "birthplace" -> passportData.addProperty(KnownAttribute.PASSPORT_PLACE_OF_BIRTH, field.value)
                                    "issue_date" -> passportData.addProperty(KnownAttribute.PASSPORT_DATE_OF_ISSUE, field.value)
                                    "authority" -> passportData.addProperty(KnownAttribute.PASSPORT_ISSUER, field.value)
                                    "reasonMissingPhoto" -> passportData.addProperty(KnownAttribute.MISSING_PHOTO_REASON, "\u041a\u043e\u043d\u0447\u0438\u043b\u0438\u0441\u044c \u043f\u043e\u043f\u044b\u0442\u043a\u0438")
                                }
                            }
                            binding.webView.callWebMethod(WebMethod.SCAN_PASSPORT_RESULT, passportData.toString())
                        }

                        // Each field named "number" is sent separately as SCAN_SNILS_RESULT.
                        OCRScannerActivity.SessionType.SNILS_SESSION -> fieldsData?.forEach { field ->
                            if (field.name == "number") binding.webView.callWebMethod(WebMethod.SCAN_SNILS_RESULT, field.value)
                        }

                        else -> {}
                    }
                }

                override fun onValueModelReceived(value: ValueModel?) {
                }

                override fun onContainerReceived(container: BaseContainer) {
                }

                override fun onContractSelected(container: BaseContractContainer<*>) {
                }
            })
        }
    }

    /**
     * Returns silently while a confirmation is pending or while detached. With READ_CONTACTS
     * already granted it runs onApprove at once. Otherwise it sets the flag and lets the presenter
     * show the policy confirmation with onApprove as its callback.
     */
    fun runWithContactsPermission(onApprove: () -> Unit) {
        if (contactsRequested) return
        if (context == null) return
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            onApprove()
        } else {
            contactsRequested = true
            presenter?.confirmPrivacyPolicy(onApprove)
        }
    }

    private fun requestContactsPermission() {
        requireActivity().runOnUiThread {
            checkContactsPermission()
        }
    }

    /**
     * Requests READ_CONTACTS through RxPermissions when it is missing. onContactsPermissionResult
     * loads phone contacts whether or not the request was granted, and the granted path loads them
     * directly.
     */
    private fun checkContactsPermission() {
        if (activity == null) return
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.READ_CONTACTS,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val rxPermissions = RxPermissions(requireActivity())
            rxPermissions.request(Manifest.permission.READ_CONTACTS).subscribe { onContactsPermissionResult(it) }
        } else {
            presenter?.loadPhoneContacts()
        }
    }

    private fun onContactsPermissionResult(ignore: Boolean) {
        presenter?.loadPhoneContacts()
    }

    /**
     * Sends the string "null" as the address-book result when the user declines.
     */
    private fun onPrivacyDeclined() {
        showContacts("null")
    }

    private fun onContactsLoaded(contacts: Array<String>) {
        presenter?.loadAvatars(contacts)
    }

    override fun showAvatars(avatarsJson: String?) {
        binding.webView.callWebMethod(WebMethod.GET_AVATARS_RESULT, avatarsJson)
    }

    /**
     * The subtitle includes the policy URL only when it is non-empty. The "do not allow" button
     * calls onPrivacyDeclined, and the "allow" button calls onApprove.
     */
    override fun showPrivacyPolicyApproval(privacyPolicyUrl: String?, onApprove: () -> Unit) {
        var subtitle: String
        subtitle = if (privacyPolicyUrl?.isNotEmpty() == true) {
            getString(R.string.share_phone_numbers_subtitle_with_policy, privacyPolicyUrl)
        } else {
            getString(R.string.share_phone_numbers_subtitle)
        }
        routing.genericError(
            null,
            getString(R.string.share_phone_numbers_title),
            subtitle,
            getString(R.string.allow),
            getString(R.string.do_not_allow),
            R.drawable.ic_contacts_24dp,
            false,
            null,
            null,
            { onPrivacyDeclined() },
            null,
        ) { onApprove() }
    }

    /**
     * Shows the NFC dialog only when NFC hardware is present and enabled and the host is a
     * BaseActivity. The presenter is told whether to observe NFC data, and the web view gets the
     * same flag.
     */
    private fun checkNfcEnabled(fragment: OperationWebFragment): Boolean {
        val hasNfc = CommonUtilities.hasNfcFeature(fragment.context) && CommonUtilities.isNfcEnabled(fragment.context)
        val fragmentActivity = fragment.activity
        val showDialog = hasNfc && fragmentActivity != null && fragmentActivity is BaseActivity
        if (showDialog) {
            (fragmentActivity as BaseActivity?)?.setNfcDialogVisible(true)
        }
        presenter?.observeNfcData(showDialog)
        return showDialog
    }

    /**
     * The repository push is cleared first. Without a model or a code found with the presenter's
     * verification config, nothing else happens. Otherwise, after 200 ms, the push is deleted and
     * the code is applied.
     */
    private fun handleOtpPush(otpModel: OtpPushNotificationModel?) {
        pushRepository.clearOtpPush()
        // While paused the push is kept and handled on resume
        if (paused) {
            pendingPushModel = otpModel?.model
            return
        }
        val model = otpModel?.model
        val code = if (model != null) model.findCode(presenter?.buildVerificationConfig()) else null
        if (model != null && !code.isNullOrEmpty()) {
            ThreadUtils.postDelayed2({
                presenter?.deletePushNotification(model.id)
                applyOtpCode(model, code)
            }, 200L)
        }
    }

    /**
     * When NotificationManager is unavailable, neither the notification is cancelled nor the code
     * sent. A null model cancels notification id 0.
     */
    private fun applyOtpCode(notificationModel: PushNotificationModel?, code: String) {
        val manager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (manager != null) {
            manager.cancel(notificationModel?.notificationBarId ?: 0)
            binding.webView.callWebMethod(WebMethod.SET_OTP, code)
        }
    }

    /**
     * Starts SMS user consent for the given sender. On success it replaces any earlier receiver
     * with a new exported one for SMS_RETRIEVED_ACTION, guarded by SEND_PERMISSION. Failures are
     * ignored, and nothing registers if the fragment lost its activity in the meantime.
     */
    private fun registerSmsRetriever() {
        if (activity == null) return
        val client: SmsRetrieverClient = SmsRetriever.getClient(requireActivity())
        val task: Task<Void> = client.startSmsUserConsent("EXAMPLESENDER")
        task.addOnSuccessListener {
            val receiver = SmsReceiver(SmsRetrieverListener(this@OperationWebFragment))
            activity?.let {
                unregisterSmsReceiver()
                ContextCompat.registerReceiver(
                    it,
                    receiver,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION,
                    null,
                    ContextCompat.RECEIVER_EXPORTED,
                )
                smsReceiver = receiver
            }
        }.addOnFailureListener { }
    }

    /**
     * Always resets the field. The unregister call is skipped when the fragment has no activity.
     */
    private fun unregisterSmsReceiver() {
        smsReceiver?.let { receiver -> activity?.unregisterReceiver(receiver) }
        smsReceiver = null
    }

    private fun requestCardScanPermission() {
        // Only a granted camera permission starts the card scanner, with the "card_scan" callback
        // path.
        RxPermissions(this@OperationWebFragment).request(Manifest.permission.CAMERA).subscribe { granted: Boolean -> if (granted) ActivityForResultUtils.startCardScanner(this, "card_scan", false) }
    }

    private fun requestMobilePhoneScan() {
        // Only a granted camera permission opens the phone scanner. A denial leaves the page
        // waiting without a result.
        RxPermissions(this@OperationWebFragment).request(Manifest.permission.CAMERA).subscribe { granted: Boolean -> if (granted) openMobilePhoneScanner() }
    }

    private fun openMobilePhoneScanner() {
        routing.openMobilePhoneScanner(this, RC_SCAN_MOBILE_PHONE)
    }

    private fun hideFab() {
        binding.fab.hide()
        binding.fab.setOnClickListener(null)
    }

    /**
     * Shows the floating button, wired to finish the activity. hideFab removes both the button and
     * its listener.
     */
    private fun showFab() {
        binding.fab.show()
        binding.fab.setOnClickListener { requireActivity().finish() }
    }

    private fun cancelTimeout() {
        timeoutDisposable?.dispose()
        timeoutDisposable = null
    }

    /**
     * Observable.timer emits once after 60 seconds on RxJava's computation scheduler and then
     * clears the session. onPause cancels it before that.
     */
    private fun startTimeout() {
        timeoutDisposable = Observable.timer(60, TimeUnit.SECONDS).subscribe {
            ContextManager.getInstance().clearSession()
        }
    }

    override fun showPaymentSuccess() {
        dialogManager?.showMessage(R.string.operation_success)
    }

    fun showScannerError() {
        dialogManager?.showMessage(R.string.load_image_error)
    }

    private fun showUnavailableToast(activity: FragmentActivity) {
        Toast.makeText(activity, "\u0414\u0430\u043d\u043d\u0430\u044f \u043e\u043f\u0435\u0440\u0430\u0446\u0438\u044f \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u0430", Toast.LENGTH_SHORT).show()
    }

    private fun goBack() {
        requireActivity().onBackPressed()
    }

    /**
     * Color.parseColor throws IllegalArgumentException for unknown formats. Example: "#FF0000"
     * parses, while "red-ish" throws.
     */
    private fun setStatusBarColor(color: String?) {
        ViewUtils.applyStatusBarColor(view, activity, Color.parseColor(color))
    }

    /**
     * Argument keys and request codes. The scanner request codes must keep 119 through 121
     * contiguous, because onActivityResult matches them as a range.
     */
    companion object {
        const val ARG_START_BY = "start_by"
        const val ARG_ID = "id"
        const val ARG_PAY_TOOL_FROM = "paytool_from"
        const val ARG_PAY_TOOL_TO = "paytool_to"
        const val ARG_AMOUNT = "amount"
        const val ARG_EXTRA_PARAMS = "extra_params"
        const val ARG_EXTRA_QUERY_PARAMS = "extra_query_params"
        const val ARG_TOOLBAR_TITLE = "toolbar_title"
        const val ARG_URL = "url"
        const val ARG_SHOW_TOOLBAR = "show_toolbar"
        const val ARG_TEMPLATED = "extra_templated"
        /**
         * The default amount, both when building arguments and when reading ARG_AMOUNT. An omitted
         * amount and a missing key therefore give the same value.
         */
        private const val NULL_AMOUNT = -0.12
        private const val RC_SCAN_QR = 120
        private const val RC_TEMPLATE_SCHEDULE_PAYMENT = 125
        const val RC_TEMPLATE_EDIT = 124
        const val RC_REGULAR_CREATE = 126
        const val RC_REGULAR_EDIT = 127
        const val REQUEST_CODE_EDIT_AUTO_PAYMENT = 105

        const val RC_SCAN_QR_RECEIPT = 119
        const val RC_SCAN_RECEIPT = 121

        const val RC_SMS_CONSENT_REQUEST = 51115

        const val RC_EDIT_TEMPLATE = 0

        const val RC_SCAN_MOBILE_PHONE = 128

        @JvmStatic
        fun createFragment(bundle: Bundle?): Fragment {
            return newInstance(bundle)
        }

        /**
         * Writes every operation argument. The two lists are stored as Serializable and read back
         * with unchecked casts in onViewCreated.
         */
        fun buildArguments(
            startBy: String,
            id: String?,
            payToolFrom: String?,
            payToolTo: String?,
            amount: Double = NULL_AMOUNT,
            extraParams: List<Pair<String?, String?>?> = emptyList(),
            extraQueryParams: List<Pair<String, String>> = emptyList(),
            templated: Boolean = false,
        ): Bundle {
            return Bundle().apply {
                putString(ARG_START_BY, startBy)
                putString(ARG_ID, id)
                putString(ARG_PAY_TOOL_FROM, payToolFrom)
                putString(ARG_PAY_TOOL_TO, payToolTo)
                putDouble(ARG_AMOUNT, amount)
                putSerializable(ARG_EXTRA_PARAMS, extraParams as Serializable)
                putSerializable(ARG_EXTRA_QUERY_PARAMS, extraQueryParams as Serializable)
                putBoolean(ARG_TEMPLATED, templated)
            }
        }

        /**
         * Leaves out amount and templated, so onViewCreated reads NULL_AMOUNT and false.
         */
        fun buildTemplateArguments(startBy: String, id: String, payToolFrom: String?, payToolTo: String?, extraParams: List<Pair<String?, String?>?>, extraQueryParams: List<Pair<String, String>>): Bundle {
            return Bundle().apply {
                putString(ARG_START_BY, startBy)
                putString(ARG_ID, id)
                putString(ARG_PAY_TOOL_FROM, payToolFrom)
                putString(ARG_PAY_TOOL_TO, payToolTo)
                putSerializable(ARG_EXTRA_PARAMS, extraParams as Serializable)
                putSerializable(ARG_EXTRA_QUERY_PARAMS, extraQueryParams as Serializable)
            }
        }

        /**
         * Same as buildArguments, with the default amount and empty lists.
         */
        fun buildTemplatedArguments(startBy: String, id: String?, payToolFrom: String?, payToolTo: String?, templated: Boolean): Bundle {
            return buildArguments(startBy, id, payToolFrom, payToolTo, NULL_AMOUNT, emptyList(), emptyList(), templated)
        }

        /**
         * Builds arguments that open the given url in the web view.
         *
         * @return A valid arguments bundle for this fragment instance.
         */
        fun buildUrlArguments(url: String, showToolbar: Boolean, footerText: String?): Bundle = Bundle().apply {
            putString(ARG_URL, url)
            putBoolean(ARG_SHOW_TOOLBAR, showToolbar)
            putString(ARG_TOOLBAR_TITLE, footerText)
        }

        /**
         * A null bundle becomes an empty one, so requireArguments does not throw. onViewCreated
         * still throws IllegalArgumentException when neither a URL nor an id is present.
         */
        fun newInstance(extras: Bundle?): Fragment = OperationWebFragment().apply { arguments = extras ?: Bundle() }

        /**
         * Starts LeafHolderActivity hosting this fragment with the leaf animation and no action
         * bar, passing the extras as its arguments.
         */
        fun start(context: Context, extras: Bundle?) {
            val activityParams = LeafHolderActivity.IntentBuilder(context).animationType(LeafHolderActivity.AnimationType.LEAF).hideActionBar(true).build(OperationWebFragment::class.java, extras)
            ActivityUtils.startActivitySafely(context, activityParams)
        }
    }
}
