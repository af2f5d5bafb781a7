/*
 * Drives a screen that lists downloadable documents and submits a child's birth-certificate data
 * for binding. It reaches the view only through getViewState(), so each view call is skipped when
 * no view is attached. initViews shows a notice and loads the document list; picking a document
 * downloads it and opens the resulting Uri. toggleSelection keeps the agreement checkbox and the
 * submit button in step, and startLoadingView builds a JSON request from the view's edit data and
 * sends it. A bind reply logs metrics by status, hands a binding intent back to the view and shows
 * the bind state, while every subscription goes to addDisposable so the base presenter owns it.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.kidsbank.birthcert.documents

import android.app.Activity
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.Log
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lantero.Prometheus.R
import ru.lantero.Prometheus.util.KidsUtils
import ru.lantero.Prometheus.util.text.CustomTypefaceSpan
import ru.lantero.Prometheus.util.util.JsonUtils
import ru.ralveno.cultureCard.repository.CultureCardRepository
import ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate.BindState
import ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate.GenderType
import ru.ralveno.data.models.postbankdbo.model.kidsbank.certificate.RelationType
import ru.ralveno.data.models.postbankdbo.model.kidsbank.documents.DocumentItem
import ru.ralveno.data.models.postbankdbo.model.kidsbank.documents.DocumentResponse
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.recognition.RecognitionHelper
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.AppMetricUtils
import ru.ralveno.utils.data.GsonUtils
import ru.ralveno.utils.resumeSingleOnAuthError
import ru.ralveno.utils.text.FontUtils
import java.util.HashMap
import java.util.Locale

class BirthCertDocumentsPresenter : RxPresenter<BirthCertDocumentsView>(), KoinComponent {
    /**
     * These Lazy values are resolved only when the matching private getter further down is first
     * read, so Koin looks each one up on first use.
     */
    private val contractsRepositoryLazy: Lazy<ContractsRepository> = inject()
    private val cultureCardRepositoryLazy: Lazy<CultureCardRepository> = inject()
    private val routingLazy: Lazy<Routing> = inject()

    companion object {
        private val tag = BirthCertDocumentsPresenter::class.java.simpleName
    }

    /**
     * fromValue is child when the bind status is ISSUED and parent when it is WAIT; card_type is
     * always virtual.
     */
    private fun trackIssueCardMetric(fromValue: String) {
        val extraParams = HashMap<String, String>()
        extraParams["card_type"] = "virtual"
        extraParams["from"] = fromValue
        AppMetricUtils.logMapEvent("kidsbank_issue_card", extraParams)
    }

    private fun showDocuments(docResponse: DocumentResponse) {
        getViewState()?.hideProgress()
        val documents = docResponse.documents?.documentList
        // isNullOrEmpty covers a missing documents wrapper, a missing list and an empty list
        // alike; in those cases only a debug log is written, with progress already hidden.
        if (!documents.isNullOrEmpty()) {
            getViewState()?.showDocuments(documents)
            // The title spans are applied only after a non-empty list has been shown.
            applyTitleSpans()
        } else {
            Log.d(tag, "No documents found")
        }
    }

    private fun handleBindResponse(response: JsonObject) {
        getViewState()?.hideProgress()

        // A missing status field becomes an empty string before BindState.fromString. Statuses
        // other than ISSUED and WAIT log no metrics but still reach the view below.
        val status = BindState.fromString(JsonUtils.getStringOrDefault(response, "status", ""))
        if (status == BindState.ISSUED || status == BindState.WAIT) {
            // ISSUED logs approve child, issue card from child and activate card; WAIT logs add
            // child and issue card from parent.
            if (status == BindState.ISSUED) {
                trackApproveChildMetric()
                trackIssueCardMetric("child")
                trackActivateCardMetric()
            } else {
                trackAddChildMetric()
                trackIssueCardMetric("parent")
            }
        }

        val message = JsonUtils.getStringOrDefault(response, "message", "")
        val title = JsonUtils.getStringOrDefault(response, "title", "")
        // Without edit data the method returns here, after the metrics are logged but before the
        // intent or bind state reaches the view.
        val data = getViewState()?.getEditData() ?: return

        // The gender holder stores a JSON string that Gson parses into the enum; a null value
        // leaves gender null, which counts as not a girl.
        val gender = data.gender
                ?.value?.let {
                    GsonUtils.fromJson(it, GenderType::class.java)
                }

        val nameForIntent = "${data.firstName} ${data.lastName}"
        val isGirl = gender == GenderType.GIRL

        val tempIntent = RecognitionHelper.createBindingIntent(
                nameForIntent,
                isGirl,
                getViewState()?.getInput(),
                status.toString()
        )
        // The built intent goes into the view's own onActivityResult with RESULT_OK, as if
        // returned by another activity, before the bind state is shown.
        getViewState()?.onActivityResult(Activity.RESULT_OK, tempIntent)
        getViewState()?.showBindState(status,message,title)
    }

    private fun showDefaultError() {
        getViewState()?.hideProgress()
        // With no view attached getString gives null, and showErrorDialog then falls back to the
        // same resource.
        showErrorDialog(getViewState()?.getString(R.string.error_uncomfortable))
    }

    private fun applyTitleSpans() {
        val context = getViewState()
        val fullText = context?.getString(R.string.kidsbank_cert_doc_title)

        val light = FontUtils.regularTypeface
        val medium = FontUtils.boldTypeface
        // The newline splits the two typefaces: for "Ab\nCd" the index is 2, so characters 0 to 2
        // get the regular face and 2 to 5, the newline included, get the bold one.
        val dividerIndex = fullText?.indexOf("\n")

        val spannable = SpannableStringBuilder(fullText)

        // first line in the light typeface, the rest in the medium one
        spannable.setSpan(CustomTypefaceSpan("", light), 0, dividerIndex ?: 0, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannable.setSpan(CustomTypefaceSpan("", medium), dividerIndex ?: 0, fullText!!.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        getViewState()?.setAgreementText(spannable)
    }

    private fun reloadDocuments() {
        getViewState()?.let {
            it.showProgress()
        }
        loadDocuments()
    }

    private fun showNoticeMessage() {
        getViewState()?.let {
            it.showMessage(it.getString(R.string.kidsbank_cert_list_message), false)
        }
    }

    private fun showErrorDialog(message: String?) {
        // A null message falls back to error_uncomfortable, and orEmpty turns a null lookup into
        // an empty string.
        val text = message
                ?: getViewState()?.getString(R.string.error_uncomfortable).orEmpty()

        getViewState()?.let{
            it.showDialog(111, text, it.getString(R.string.button_ok))
        }

    }

    /**
     * Requires an attached view whose edit data has birthDate and issueDate set; the !! operators
     * throw NullPointerException otherwise.
     */
    private fun buildBindRequest(): JsonObject {
        val data = getViewState()?.getEditData()
        val ctx = getViewState()?.getContext()!!

        val birthDateNormalized = KidsUtils.formatDate(ctx, data?.birthDate!!)
        val certIssueDate = KidsUtils.formatDate(ctx, data!!.issueDate!!)
        // Relation and gender are JSON strings parsed into enums; a null value or a result that is
        // not the enum leaves the field out of the request.
        val relationType = data.relation.value?.let { GsonUtils.fromJson(it, RelationType::class.java) as? RelationType }
        val gender = data.gender.value?.let { GsonUtils.fromJson(it, GenderType::class.java) as? GenderType }

        return JsonObject().apply {
            // kidphone is added only when a phone is present and normalizePhone returns a non-null
            // value.
            data.phoneNumber?.let {
                KidsUtils.normalizePhone(it)?.let { phone -> addProperty("kidphone", phone) }
            }
            // Enum names are lowercased with the default locale, so GIRL is sent as girl.
            relationType?.let { addProperty("relativeType", it.name.lowercase(Locale.getDefault())) }
            // These fields are added as they are; a null String is stored by Gson as JsonNull
            // rather than omitted.
            addProperty("name", data.firstName)
            addProperty("surname", data.lastName)
            addProperty("patronymicname", data.patronymic)
            gender?.let { addProperty("gender", it.name.lowercase(Locale.getDefault())) }
            addProperty("birthdate", birthDateNormalized)
            addProperty("docnumber", data.birthCertNumber)
            addProperty("docseries", data.birthCertSeries)
            addProperty("docdate", certIssueDate)
            addProperty("docissuewhere", data.issuer)
            addProperty("placeofbirth", data.placeOfBirth)
            addProperty("registrationaddress", data.registrationAddress)
            addProperty("citizenship", data.citizenship)
        }
    }

    private fun loadDocuments() {
        // The fetch runs on the io scheduler and results arrive on the main thread. doFinally
        // hides progress after success, error or disposal, on top of the handlers' own calls.
        val disposable = cultureCardRepository.getCardBalance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoadingOnSubscribe(it) }
                .doFinally { hideLoading() }
                .subscribe(
                        { onDocumentsLoaded(it) },
                        { onLoadDocumentsError(it) }
                )
        addDisposable(disposable)
    }

    private fun showLoadingOnSubscribe(disposable: Disposable) {
        getViewState()?.let {
            it.showProgress()
        }
    }

    private fun hideLoading() {
        getViewState()?.hideProgress()
    }

    private fun onDocumentsLoaded(response: DocumentResponse) {
        showDocuments(response)
    }

    private fun onLoadDocumentsError(e: Throwable) {
        getViewState()?.hideProgress()
        getViewState()?.let { it.showMessage(it.getString(R.string.documents_error), false) }
    }

    private val contractsRepository: ContractsRepository
        get() = contractsRepositoryLazy.value

    private val cultureCardRepository: CultureCardRepository
        get() = cultureCardRepositoryLazy.value

    private val routing: Routing
        get() {
            return routingLazy.value
        }

    private fun downloadDocument(url: String) {
        // Only observeOn is set here, so the thread the download runs on is left to downloadByUrl.
        val disposable = contractsRepository
                .downloadByUrl(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { onDownloaded(it) },
                        { onDownloadError(it) }
                )
        addDisposable(disposable)
    }

    private fun onDownloadError(e: Throwable) {
        getViewState()?.hideProgress()
        getViewState()?.let { it.showMessage(it.getString(R.string.documents_error), false) }
    }

    private fun onDownloaded(uri: Uri) {
        // This hides the progress that onDocumentSelected showed before starting the download.
        getViewState()?.hideProgress()
        getViewState()?.openUri(uri)
    }

    private fun trackActivateCardMetric() {
        val extraParams = HashMap<String, String>()
        extraParams["card_type"] = "virtual"
        extraParams["from"] = "parent"

        AppMetricUtils.logMapEvent("kidsbank_activate_card", extraParams)
    }

    private fun trackAddChildMetric() {
        val extraParams = HashMap<String, String>()
        extraParams["from"] = "parent"

        AppMetricUtils.logMapEvent("kidsbank_add_child", extraParams)
    }

    private fun trackApproveChildMetric() {
        val extraParams = HashMap<String, String>()
        extraParams["from"] = "child"

        AppMetricUtils.logMapEvent("kidsbank_approve_child", extraParams)
    }

    fun initViews() {
        // The notice is shown first, then progress and the document load.
        showNoticeMessage()
        reloadDocuments()
    }

    fun startLoadingView() {
        getViewState()?.let {
            it.showProgress()
        }

        submitBindRequest()
    }

    fun toggleSelection() {
        // The state is read before it is flipped, so the button ends up enabled exactly when the
        // box becomes checked; a missing view counts as unchecked, so the box gets checked.
        val isSelectionOn = getViewState()?.isAgreementChecked() ?: false
        getViewState()?.setAgreeChecked(!isSelectionOn)

        if (!isSelectionOn) {
            getViewState()?.setButtonEnabled(true)
        } else {
            getViewState()?.setButtonEnabled(false)
        }
    }

    fun onDocumentSelected(item: DocumentItem) {
        getViewState()?.let {
            it.showProgress()
        }
        downloadDocument(item.url)
    }

    fun submitBindRequest() {
        // The body is built once, so every request the factory makes sends the same data; only the
        // String? argument changes, and it is null for the first request.
        val requestData = buildBindRequest()

        val requestFactory: (String?) -> Single<JsonObject> = {
            contractsRepository.sendContractData(it, requestData)
        }

        // The first request, the same factory, the subscriptions, routing and a failure callback
        // all go to resumeSingleOnAuthError. No schedulers are set here, so threading depends on
        // sendContractData and that helper.
        val disposable = requestFactory(null).resumeSingleOnAuthError(
                subscriptions,
                routing,
                requestFactory,
                {
                    handleBindFailure()
                },
                null
        ).subscribe(
                { onBindResponse(it) },
                { onBindError(it) }
        )
        addDisposable(disposable)
    }

    private fun handleBindFailure() {
        // The progress hide is repeated inside showDefaultError, so the view gets hideProgress
        // twice on this path.
        getViewState()?.hideProgress()
        showDefaultError()
    }

    private fun onBindResponse(responseObject: JsonObject) {
        // handleBindResponse also hides progress, so calling it twice must be harmless for the
        // view.
        getViewState()?.hideProgress()
        handleBindResponse(responseObject)
    }

    private fun onBindError(e: Throwable) {
        getViewState()?.hideProgress()
        showDefaultError()
    }
}
