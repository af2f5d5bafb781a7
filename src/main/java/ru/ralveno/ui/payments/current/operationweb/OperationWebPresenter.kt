/*
 * Serves a payment screen whose content is a web page. The view passes the page's requests here,
 * and the presenter answers by calling repositories and pushing results back through
 * OperationWebIView methods, often as JSON strings. Most requests share one pattern: build an
 * RxJava Single or Observable, show a loader or progress on subscribe, hide it on finish, and
 * register the subscription with addDisposable so the base presenter can release it. The NFC
 * subscription is kept apart in dataDisposable and released in onDestroy. Every view call is
 * guarded, so a result that arrives after the view detaches is dropped.
 */
package ru.ralveno.ui.payments.current.operationweb

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.util.ImageUtils
import ru.ralveno.antifraud.presentation.ui.antifraud.AntifraudFragment
import ru.ralveno.data.models.contract.antifraud.VerifyMethodModel
import ru.ralveno.data.models.loan.NotificationResponseModel
import ru.ralveno.data.models.loan.NotificationResponseValue
import ru.ralveno.data.models.nfc.NfcResult
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationModel
import ru.ralveno.data.models.postbankdbo.model.notifications.NotificationType
import ru.ralveno.data.models.postbankdbo.model.notifications.ReferenceType
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPayment
import ru.ralveno.data.models.postbankdbo.model.payments.auto_payments.AutoPaymentParams
import ru.ralveno.data.models.postbankdbo.model.payments.template.Template
import ru.ralveno.data.models.postbankdbo.model.products_showcase.Parameter
import ru.ralveno.data.models.phone.PhoneContact
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContactsRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.LoanRepository
import ru.ralveno.data.repositories.NfcRepository
import ru.ralveno.data.repositories.PushRepository
import ru.ralveno.data.repositories.StoriesRepository
import ru.ralveno.data.repositories.SubscriptionsRepository
import ru.ralveno.data.repositories.TemplatesRepository
import ru.ralveno.data.repository.TimelineRepository
import ru.ralveno.navcontroller.NavController
import ru.ralveno.nfc.data.mappers.NfcCardToWebParamMapper
import ru.ralveno.ui.payments.current.templates.edit.TemplateEditFragment
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.data.container.VerificationConfigContainer

/**
 * Dependencies come from Koin through the lazy inject() delegate, so each one is resolved on first
 * use rather than at construction. timelineRepository is the exception, because init uses it at
 * once.
 */
class OperationWebPresenter(serviceId: String?): RxPresenter<OperationWebIView>(), KoinComponent {

    private val gson: Gson by inject()

    private val configRepository: ConfigRepository by inject()

    private val timelineRepository: TimelineRepository by inject()

    private val contractsRepository: ContractsRepository by inject()

    private val pushRepository: PushRepository by inject()

    private val nfcRepository: NfcRepository by inject()

    private val nfcCardToWebParamMapper: NfcCardToWebParamMapper by inject()

    /**
     * Holds only the NFC card subscription from observeNfcData. It is not passed to addDisposable,
     * so it is replaced by hand and disposed in onDestroy.
     */
    private var dataDisposable: Disposable? = null

    private val contactsRepository: ContactsRepository by inject()

    private val templatesRepository: TemplatesRepository by inject()

    private val loanRepository: LoanRepository by inject()

    private val navController: NavController by inject()

    private val storiesRepository: StoriesRepository by inject()

    private val subscriptionsRepository: SubscriptionsRepository by inject()

    /**
     * True while startNotificationsLoad has a load running. A second call made before doFinally
     * resets it returns at once, so the same notification is not opened twice in parallel.
     */
    private val loadingFlag = AtomicBoolean(false)

    val routing: Routing by inject()

    /**
     * Written by setPaymentName and passed on as the payment name in the antifraud arguments. It
     * stays null if setPaymentName was never called.
     */
    private var paymentName: String? = null

    init {
        // Runs once per presenter instance, so each new screen starts with an empty timeline
        // cache.
        timelineRepository.clearCache()
    }

    //region transfer

    fun confirmPrivacyPolicy(onApprove: () -> Unit) {
        // The view shows the policy and calls onApprove itself. Nothing here waits for approval or
        // records it.
        val policyUrl = configRepository.getCommonConfig().privacyPolicyUrl
        if (getView() != null) {
            getView()!!.showPrivacyPolicyApproval(policyUrl, onApprove)
        }
    }

    fun openPaymentTemplate(paymentId: String?, templateId: String?, imageName: String?) {
        // A null or empty templateId means a new payment, so the image screen opens in the
        // NEW_REGULAR scenario without any request.
        if (TextUtils.isEmpty(templateId)) {
            if (getView() != null) {
                getView()!!.showPaymentImage(
                    paymentId, imageName,
                    TemplateEditFragment.TemplateScenario.NEW_REGULAR
                )
            }
        } else {
            var single = contractsRepository.getDocumentTemplate(templateId)
            // Progress appears on subscribe and is hidden in doFinally, which runs after both
            // success and error.
            single = single.doOnSubscribe {
                if (getView() != null) {
                    getView()!!.showProgress()
                }
            }
                .doFinally {
                    if (getView() != null) {
                        getView()!!.hideProgress()
                    }
                }
            addDisposable(
                single.subscribe(
                    { template: Template? ->
                        if (getView() != null) {
                            getView()!!.hideProgress()
                        }
                        template?.run {
                            // A scheduled template needs its regular-payment details, so a second
                            // request fetches them. Any other template opens at once with null
                            // details.
                            if (isScheduled) {
                                requestTemplateDetails(template)
                            } else {
                                if (getView() != null) {
                                    getView()!!.showTemplateRegularPayment(template, null)
                                }
                            }
                        }
                    },
                    { throwable: Throwable? ->
                        if (getView() != null) {
                            // A failed template load only refreshes the screen; the error itself
                            // is not shown.
                            getView()!!.refreshScreen()
                        }
                    }
                )
            )
        }
    }

    /**
     * Called only for scheduled templates. A present Optional opens the template with its regular
     * payment; an empty Optional or an error refreshes the screen instead.
     */
    private fun requestTemplateDetails(template: Template) {
        var single = templatesRepository.getTemplate(template.id)
        single = single.doOnSubscribe {
            if (getView() != null) {
                getView()!!.showProgress()
            }
        }
            .doFinally {
                if (getView() != null) {
                    getView()!!.hideProgress()
                }
            }
        addDisposable(
            single
                .subscribe(
                    { optionalRegularPayment ->
                        if (optionalRegularPayment.isPresent) {
                            if (getView() != null) {
                                getView()!!.showTemplateRegularPayment(template, optionalRegularPayment.get())
                            }
                        } else {
                            if (getView() != null) {
                                getView()!!.refreshScreen()
                            }
                        }
                    },
                    { throwable: Throwable? ->
                        if (getView() != null) {
                            getView()!!.refreshScreen()
                        }
                    }
                )
        )
    }

    fun openOperationEdit(operationId: String?, imageName: String?) {
        if (getView() != null) {
            getView()!!.showPaymentImage(
                operationId, imageName,
                TemplateEditFragment.TemplateScenario.NEW
            )
        }
    }

    fun reloadContracts() {
        // Resets the cached contracts before a refresh with false. reloadContractsForced skips the
        // reset and passes true.
        contractsRepository.resetContracts()
        contractsRepository.refreshContracts(false)
    }

    fun reloadContractsForced() {
        contractsRepository.refreshContracts(true)
    }

    fun setPaymentName(name: String?) {
        this.paymentName = name
    }

    fun setServiceId(serviceId: String?) {

    }

    fun openRegularPaymentEdit(templateId: String?) {
        // Unlike requestTemplateDetails, an empty result or a failure still reaches the view, as
        // showRegularPayment(null), so the view must accept a null payment.
        var single = templatesRepository.getTemplate(templateId)
        single = single.doOnSubscribe {
            if (getView() != null) {
                getView()!!.showProgress()
            }
        }
            .doFinally {
                if (getView() != null) {
                    getView()!!.hideProgress()
                }
            }
        addDisposable(
            single
                .subscribe(
                    { optionalRegularPayment ->
                        if (optionalRegularPayment.isPresent) {
                            if (getView() != null) {
                                getView()!!.showRegularPayment(optionalRegularPayment.get())
                            }
                        } else {
                            if (getView() != null) {
                                getView()!!.showRegularPayment(null)
                            }
                        }
                    },
                    { throwable ->
                        if (getView() != null) {
                            getView()!!.showRegularPayment(null)
                        }
                    }
                )
        )
    }

    //endregion

    //region antifraud

    fun buildVerificationConfig(): String {
        // Wraps the current OTP settings in VerificationConfigContainer and returns only its
        // otpMask.
        return VerificationConfigContainer(configRepository.getOtpSettings()).otpMask
    }

    fun handleAntiFraudResponse(response: String, paymentId: String) {
        // response must be a JSON array of VerifyMethodModel. A blank paymentId or an empty array
        // leads to no view call, and malformed JSON makes Gson throw out of this method.
        if (!paymentId.isNullOrBlank()) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // VerifyMethodModel objects rather than plain maps.
            val verifyMethodListType = object : TypeToken<ArrayList<VerifyMethodModel>>() {}.type
            val list: List<VerifyMethodModel> = gson.fromJson<List<VerifyMethodModel>>(response, verifyMethodListType)
            if (!list.isEmpty()) {
                val extras =
                    AntifraudFragment.createArguments("payment", list, true, paymentId, paymentName )
                getView()?.showExtras(extras)
            }
        }
    }

    //endregion

    //region documents

    fun loadDocumentUri(url: String) {
        if (getView() != null) {
            // The loader is shown before subscribing, so it appears even if the request fails at
            // once. Both outcomes hide it.
            getView()!!.showLoader()
        }
        val single = contractsRepository.downloadByUrl(url)
            .observeOn(AndroidSchedulers.mainThread())
        addDisposable(
            single.subscribe(
                { uri ->
                    if (getView() != null) {
                        getView()!!.hideLoader()
                    }
                    if (getView() != null) {
                        getView()!!.openUri(uri)
                    }
                },
                { t ->
                    getView()?.hideLoader()
                    getView()?.refreshScreen()
                }
            )
        )
    }

    //endregion

    //region subscriptions
    fun resetSubscriptions() {
        subscriptionsRepository.clearSubscriptions()
    }

    //endregion

    //region notifications

    fun startNotificationsLoad(notificationId: String) {
        // getAndSet returns the previous value. If it was true, another load is running, and this
        // call returns without loading and without sending the startView response.
        if (loadingFlag.getAndSet(true)) return
        // Filled inside map on each emission and then read by the subscriber.
        val filteredList: MutableList<NotificationModel> = ArrayList()

        // The upstream work runs on io; map and the subscriber run on the main thread.
        val single = storiesRepository.observeStories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val observable = single.map { notificationWrapper ->
            notificationWrapper.notifications.values
                .forEach { notification ->
                    if (notification.notificationId == notificationId) {
                        filteredList.add(notification)
                    }
                }
        }.doOnSubscribe {
            if (getView() != null) {
                getView()!!.showLoader()
            }
        }.doFinally {
            if (getView() != null) {
                getView()!!.hideLoader()
            }
            loadingFlag.set(false)
        }

        addDisposable(observable.subscribe({

            filteredList.forEach {

                when (it.type) {
                    NotificationType.INFO -> {
                        val info = it.value.info
                        val referenceType = info?.referenceType
                        // Parameters are added in a fixed order. For example, an info with
                        // parameter ("a","1"), referenceValue "r" and targetUrl "u" gives [a=1,
                        // referenceValue=r, notificationId=<id>, targetUrl=u]; any null piece is
                        // skipped.
                        val params = ArrayList<Parameter>()
                        info?.parameters.orEmpty().forEach { param ->
                            params.add(Parameter(param.name, param.value))
                        }
                        info?.referenceValue?.let { value ->
                            params.add(Parameter("referenceValue", value))
                        }
                        params.add(Parameter("notificationId", it.notificationId))
                        it.value.info?.targetUrl?.let { url ->
                            params.add(Parameter("targetUrl", url))
                        }
                        // A CLOSE reference opens nothing, and a null referenceType is sent as
                        // UNDEFINED.
                        if(referenceType != ReferenceType.CLOSE) navController.openReference(referenceType?: ReferenceType.UNDEFINED, params.toList())
                    }
                    NotificationType.PERSONAL_OFFER -> {
                        val weburl = it.value.offer?.webView
                        // The address is built as "<configId>/<webView>", with
                        // sourceApplication=banner_payment appended as a query parameter, and then
                        // opened through openExternalUrl.
                        val uri = Uri.parse("${configRepository.getConfigId()}/$weburl")
                            .buildUpon()
                            .appendQueryParameter("sourceApplication", "banner_payment")
                            .build()
                        openExternalUrl(uri.toString())
                    }
                    else -> {}
                }


            }


        }, {
            getView()?.refreshScreen()
        }))

        // Sent right after subscribing, without waiting for the load, to report that this
        // notification's view has started.
        sendNotificationResponse(notificationId, "startView")
    }

    fun openExternalUrl(url: String) {
        // Passes the url together with fixed arguments: null, true, a fixed return address and
        // true. Their meaning lies in Routing.openPage.
        routing.openPage(
            url,
            null,
            true,
            "http://client-data-return",
            true
        )
    }

    fun sendNotificationResponse(notificationId: String, type: String) {
        // Combines the fixed values "MB" and "new" with notificationId and type, and repeats type
        // inside NotificationResponseValue.
        loanRepository.sendLoanNotification(
            NotificationResponseModel(
                "MB",
                notificationId,
                type,
                "new",
                NotificationResponseValue(null, type)
            )
        )
    }

    override fun onDestroy() {
        // Base cleanup runs first, then the NFC subscription is disposed, since addDisposable does
        // not track it.
        super.onDestroy()
        val disposable = dataDisposable
        if (disposable != null) {
            disposable.dispose()
        }
    }

    //endregion

    fun openTemplateWithAmount(templateId: String?, amountLong: String?, paymentToolId: String?) {
        // Null or empty gives -1L. Any other text is parsed with toLong, so "15000" gives 15000L,
        // and text with non-digit characters makes toLong throw NumberFormatException before any
        // request starts.
        val long = if (amountLong.isNullOrEmpty()) {
            -1L
        } else {
            amountLong.toLong()
        }
        // Null or empty becomes "", so the view always receives a non-null group id.
        val groupId = if (paymentToolId.isNullOrEmpty()) {
            ""
        } else {
            paymentToolId
        }
        addDisposable(
            contractsRepository.getDocumentTemplate(templateId)
                .subscribe(
                    { template ->
                        getView()?.showTemplatePayment(template, long, groupId)
                    },
                    {
                        getView()?.refreshScreen()
                    }
                )
        )
    }


    private fun showPaymentsSuccess() {
        // Hides the loader first and then shows the success state.
        if (getView() != null) {
            getView()!!.hideLoader()
        }
        if (getView() != null) {
            getView()!!.showPaymentSuccess()
        }
    }

    private fun encodeBitmapToBase64(bitmap: Bitmap?): String {
        if (bitmap != null) {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Compresses to JPEG at quality 50. NO_WRAP keeps the Base64 text on one line so it
            // fits inside a JSON string. A null bitmap gives "".
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            return Base64.encodeToString(byteArray, Base64.NO_WRAP)
        }
        return ""
    }

    /**
     * Gson matches the incoming type name against these constants; only OPERATION_SUCCESS leads to
     * any action.
     */
    private enum class EventType {

        OPERATION_SUCCESS,
        UNKNOWN
    }

    private class WebViewEvent {
        /**
         * The page sends the short keys "a" and "b"; these annotations map them to type and data.
         */
        @SerializedName("a")
        var type: EventType? = null
        @SerializedName("b")
        var data: EventData? = null
    }

    private class EventData {
        @SerializedName("a")
        var code: String? = null
    }

    fun handleWebViewEvent(jsonObject: String?) {
        // Parses with a new Gson instance rather than the injected one.
        val event = Gson().fromJson(jsonObject, WebViewEvent::class.java)
        // An event without data is ignored.
        val data = event.data ?: return
        // The metric is logged only when the type is OPERATION_SUCCESS and the code is one of the
        // two listed values; every other combination is ignored.
        if (event.type == EventType.OPERATION_SUCCESS && (data.code == "8281" || data.code == "21984")) {
            AppMetricUtils.logEvent("shopper_connect_success")
        }
    }

    fun observeNfcData(readTurnOn: Boolean) {
        // The previous subscription is always disposed first, so at most one NFC stream is active.
        // Passing false only stops reading.
        dataDisposable?.dispose()
        if(readTurnOn) {
            dataDisposable = nfcRepository.data
                .subscribe(
                    { result ->
                        getView() ?: return@subscribe
                        // A Card result is mapped to web parameters and shown. Any other result,
                        // and any error, closes the screen.
                        if (result is NfcResult.Card) {
                            val card = nfcCardToWebParamMapper.map(result)
                            getView()?.showCardData(card)
                        } else {
                            getView()?.closeScreen()
                        }
                    },
                    { getView()?.closeScreen() })
        }
    }

    fun loadPhoneContacts() {
        // Contacts are loaded on io and delivered on the main thread.
        val single = contactsRepository.loadContacts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        addDisposable(
            single.subscribe(
                { phoneContacts: List<PhoneContact> ->
                    val jsonArray = JsonArray()
                    // Destructuring takes name and phone from PhoneContact's component1 and
                    // component2.
                    for ((name, phone) in phoneContacts) {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty(
                            "name",
                            name.replace("[^a-zA-Zа-яА-Я0-9\\- _!?\\(\\)\\[\\]ёЁ]".toRegex(), "")
                        )
                        jsonObject.addProperty("phone", phone)
                        jsonArray.add(jsonObject)
                    }
                    // Sends text like [{"name":"Ann","phone":"…"}]. On error the view receives
                    // "[]" instead.
                    getView()?.showContacts(jsonArray.toString())
                },
                { throwable: Throwable? -> getView()?.showContacts(JsonArray().toString()) })
        )
    }

    fun deletePushNotification(id: String) {
        // Only marks the message as read through pushRepository; nothing is removed here.
        pushRepository.markMessageRead(id)
    }


    fun showRoutedParams(type: ReferenceType, parameters: List<Parameter?>) {
        // Forwards the type and the possibly-null parameters to the view unchanged.
        getView()?.showParameters(type, parameters)
    }

    fun loadAvatars(numbers: Array<String>) {

        // Works in two steps: any cached avatar JSON is shown at once, then fresh avatars are
        // built and shown only if the cache does not already hold them.
        val cachedAvatars = contactsRepository.getContactAvatar()

        if (cachedAvatars != null) {
            getView()?.showAvatars(cachedAvatars)
        }

        val single = contactsRepository
            .findContacts(numbers)
            .observeOn(Schedulers.computation())
            .map { phoneBitmapMap ->
                val jsonArray = JsonArray()
                for ((phone, base64Image) in phoneBitmapMap) {
                    // Entries without an image are skipped, so the array may have fewer entries
                    // than numbers.
                    if (base64Image != null) {
                        val jsonObject = JsonObject()
                        // Each image is passed to ImageUtils.scaleBitmap with 100 and 100, encoded
                        // as JPEG Base64 and tagged with format "jpg".
                        val img = ImageUtils.scaleBitmap(base64Image, 100, 100)
                        jsonObject.addProperty("phone", phone)
                        jsonObject.addProperty("avatar", encodeBitmapToBase64(img))
                        jsonObject.addProperty("format", "jpg")
                        jsonArray.add(jsonObject)
                    }
                }
                jsonArray
            }
            .observeOn(AndroidSchedulers.mainThread())


        addDisposable(single.subscribe({ result ->
            contactsRepository.saveAvatars(result.toString())
            // The fresh JSON is shown only if there is no cache or the cached text does not
            // contain it as a substring. If the cache equals the fresh result, nothing is shown a
            // second time. On error the view receives "[]".
            if (cachedAvatars == null || !cachedAvatars.contains(result.toString())) {
                getView()?.showAvatars(result.toString())
            }
        }, { getView()?.showAvatars(JsonArray().toString()) }))

    }

    fun loadBannerNotifications() {
        // Filled inside map on the io thread and read by the subscriber after observeOn moves to
        // the main thread.
        val array = JsonArray()
        val single = storiesRepository.observeStories().subscribeOn(Schedulers.io())
        val observable = single.map { notificationWrapper ->
            notificationWrapper.notifications.values
                .forEach { notification ->
                    if(notification.status == "NEW") {
                        notification.form.format.formats.forEach { formatValue ->
                            if (formatValue.formatCode.contains("banner", true)
                                && formatValue.templateCode == "banner_finish_dbo_operation_mb"
                            )
                            {
                                val paramArray = JsonArray()
                                formatValue.parameterList?.forEach {
                                    val param = JsonObject()
                                    param.addProperty("name", it.name)
                                    param.addProperty("value", it.value)
                                    paramArray.add(param)
                                }

                                // Each matching format adds one object, so a notification with two
                                // matching formats appears twice.
                                val json = JsonObject().also {
                                    it.addProperty("dateFrom", notification.dateFrom)
                                    it.addProperty("priority", notification.priority)
                                    it.addProperty("notificationId", notification.notificationId)
                                    it.addProperty("isViewed", notification.isViewed)
                                    it.add("parameterList", paramArray)
                                }
                                array.add(json)
                            }
                        }

                    }
                }
        }.observeOn(AndroidSchedulers.mainThread())


        addDisposable(observable.subscribe({

            // Replaces the two characters backslash and n, which Gson writes for a newline inside
            // a string value. A parameter value "a\nb" therefore reaches the view as "a b".
            getView()?.showPaymentParam(array.toString().replace("\\n", " "))

        }, {
            // On error the view receives an empty JSON array, "[]".
            getView()?.showPaymentParam(JsonArray().toString())
        }
        ))

    }

    fun openAutoPaymentEdit(paymentId: String?, templateId: String?, imageName: String?, autoPaymentObject: String?) {

        if (TextUtils.isEmpty(templateId)) {
            // An empty templateId opens the image screen in the NEW_AUTO scenario without any
            // request.
            getView()?.showPaymentImage(paymentId, imageName, TemplateEditFragment.TemplateScenario.NEW_AUTO)
        } else {
            addDisposable(contractsRepository.getDocumentTemplate(templateId).subscribe(
                { template ->
                    try {
                        // autoPaymentObject must be a JSON object. A failure to parse it or to
                        // build AutoPayment is caught and refreshes the screen, just as a failed
                        // template load does.
                        val autoPayment = AutoPayment.fromJson(JsonParser.parseString(autoPaymentObject).asJsonObject)
                        getView()?.showAutoPaymentFromTemplate(template, autoPayment)
                    } catch (e: Exception) { getView()?.refreshScreen() }
                },
                { t -> getView()?.refreshScreen() }
            ))
        }

    }

    fun openCreditAutoPayment(creditAutoPayment: String?) {
        // Parses the string into AutoPaymentParams with a new Gson instance.
        val autoPaymentParams = Gson().fromJson(creditAutoPayment, AutoPaymentParams::class.java)

        // An empty templateId opens the editor in the NEW_P2P scenario; otherwise the view shows
        // the parsed parameters directly.
        if(TextUtils.isEmpty(autoPaymentParams.templateId)) {
            getView()?.openAutoPaymentEdit(autoPaymentParams, TemplateEditFragment.TemplateScenario.NEW_P2P)
        }else getView()?.showAutoPaymentParams(autoPaymentParams)

    }

    companion object {

    }
}
