/*
 * Drives the EBS screen. Each presenter method starts one RxJava request through
 * ContractsRepository, shows progress on the view while it runs, then pushes the result or error
 * back to IEbsView, and every subscription is registered with addDisposable. Registration runs in
 * order: fetchRegistrationData verifies the secret and records which fields came back filled, then
 * submitRegistration builds the account-opening payload from the form and those flags. Print forms
 * are fetched as a URL first and then downloaded into a Uri that the view opens.
 */
package ru.ralveno.ui.ebs

import android.net.Uri
import com.google.gson.JsonObject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.ebs.EbsPrintFormsModel
import ru.ralveno.data.models.ebs.PrintFormsPhase
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.ui.ebs.registration.EbsRegistrationFormModel
import ru.ralveno.ui.ebs.statuses.EbsLoadingStatus
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.resumeSingleOnAuthError
import ru.ralveno.utils.text.DateUtils

class EbsPresenter : RxPresenter<IEbsView>(), IEbsPresenter, KoinComponent {

    private val routing: Routing by inject()

    private var ebsPageUrl = ""
    private var dboKoUri = ""
    private var dboKoPublicUri = ""
    private var adapterUrl = ""
    private var resSecret = ""

    /**
     * Set only in handleRegistrationData, from the verification response, and read in openAccount.
     * Until a verification succeeds they stay false.
     */
    private var regAddressFilled = false
    private var snilsFilled = false
    private var emailFilled = false

    private val contractsRepository: ContractsRepository by inject()
    private val configRepository: ConfigRepository by inject()
    /**
     * Read once, when the presenter is constructed. Both biometry getters answer from this
     * snapshot, not from a fresh config lookup.
     */
    private val biometryConfig = configRepository.getBiometryConfig()

    override fun loadEbsConfig() {
        val dboKoUri = configRepository.getCommonConfig().dboKoUri.orEmpty()
        val dboKoPublicUri = configRepository.getCommonConfig().dboKoPublicUri.orEmpty()
        val adapterUrl = configRepository.getCommonConfig().adapterUrl.orEmpty()
        // The view receives the response's "sessionId", or "" when it is missing, together with
        // the three config URIs read just above.
        contractsRepository.getContractRequests()
            .map { JsonUtils.getStringOrDefault(it as JsonObject, "sessionId", "").orEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { this.view?.showProgress() }
            .subscribe({ sid: String ->
                this.view?.hideProgress()
                this.view?.showEbsCredentials(
                    sid = sid,
                    dboKoUri = dboKoUri,
                    dboKoPublicUri = dboKoPublicUri,
                    adapterUrl = adapterUrl)
            }, {
                // A failure hides progress and shows the error.
                this.view?.hideProgress()
                this.view?.showError(it.extractRequestError())
            })
            .let { this.addDisposable(it) }
    }

    /**
     * Only a RequestError is shown to the user. Any other failure just hides progress and resets
     * the view's state.
     */
    override fun fetchRegistrationData(resSecret: String) {
        contractsRepository.verifySecret(resSecret)
            .map { it as JsonObject }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                this.view?.showProgress()
            }
            .subscribe({ jsonObject: JsonObject ->

                handleRegistrationData(jsonObject)
            }, {
                this.view?.hideProgress()
                this.view?.resetState()
                (it as? RequestError)?.let { error ->
                    this.view?.showError(error)
                }
            })
            .let { this.addDisposable(it) }
    }

    /**
     * Fields that are non-empty here are flagged, so that openAccount can tell server-filled
     * values from values the user typed.
     */
    private fun handleRegistrationData(jsonObject: JsonObject) {
        val model = EbsRegistrationFormModel(jsonObject)
        this.regAddressFilled = !model.regAddress.isNullOrEmpty()
        this.snilsFilled = !model.snils.isNullOrEmpty()
        this.emailFilled = !model.email.isNullOrEmpty()
        this.view?.hideProgress()
        this.view?.showRegistrationForm(model = model)
    }

    override fun submitRegistration(model: EbsRegistrationFormModel) {
        openAccount(model)
    }

    private fun openAccount(model: EbsRegistrationFormModel) {
        // Builds the request payload. A null value passed to addProperty is still added to the
        // JsonObject, as a JSON null.
        val fields = JsonObject().apply {
            addProperty("esiaId", model.esiaId)
            // The date is parsed and re-emitted in the default format. A value that cannot be
            // parsed is sent as null instead of the raw text.
            addProperty("regDate", DateUtils.Parse.parseOrNull(model.regDate).let { dateTime ->
                if (dateTime == null) null else DateUtils.Format.formatDefault(dateTime)
            })
            // A field that came back non-empty from verification is sent as null. Only a field
            // that was empty there carries the form's value.
            addProperty("regAddress", if (regAddressFilled) null else model.regAddress)
            addProperty("snils", if (snilsFilled) null else model.snils)
            addProperty("email", if (emailFilled) null else model.email)
            // Both addresses are dropped when the residence matches registration. For example,
            // resid "A" and reg "A" give null and null, while resid "B" and reg "A" send "B" and
            // the postal address.
            addProperty("livingAddress", if (model.residAdress == model.regAddress) null else model.residAdress)
            addProperty("postalAddress", if (model.residAdress == model.regAddress) null else model.postalAddress)
            addProperty("bkiAgreement", true)
        }

        // The request is a function of an optional token, so the same call can be handed to
        // resumeSingleOnAuthError. The first attempt goes out with a null token.
        val request: (String?) -> Single<JsonObject> = { token ->
            contractsRepository.sendRegistrationOtp(token, fields)
        }
        view?.showLoadingStatus(EbsLoadingStatus.OPEN_ACCOUNT)
        request(null)
            .resumeSingleOnAuthError(subscriptions, routing, request, {}, null)
            .subscribe(
                { jsonObject: JsonObject? ->
                    this.view?.showLoadingStatus(
                        jsonObject?.let {
                            // An empty errorMessage maps to APPROVED. Any other value, or a null
                            // response, maps to ERROR_OPEN_ACCOUNT.
                            when (JsonUtils.getStringOrDefault(it, "errorMessage", "")) {
                                "" -> {
                                    EbsLoadingStatus.APPROVED
                                }


                                else -> EbsLoadingStatus.ERROR_OPEN_ACCOUNT
                            }
                        } ?: EbsLoadingStatus.ERROR_OPEN_ACCOUNT
                    )
                }, {

                    this.view?.showLoadingStatus(EbsLoadingStatus.ERROR_OPEN_ACCOUNT)
                    this.view?.showError(it.extractRequestError())
                }
            )
            .let { this.addDisposable(it) }
    }

    /**
     * Second step of the print-form flow: the URL from fetchPrintForms is downloaded, and the
     * resulting Uri is opened by the view. On failure the view gets a download error with no
     * message.
     */
    private fun downloadDocument(url: String) {
        contractsRepository
            .downloadByUrl(url)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable: Disposable -> this.view?.showProgress() }
            .subscribe(::handleDocumentUri, ::handleDocumentError)
            .let { this.addDisposable(it) }

    }

    private fun handleDocumentUri(uri: Uri) {
        this.view?.hideProgress()
        view?.openDocument(uri)
    }

    private fun handleDocumentError(error: Throwable?) {
        this.view?.hideProgress()
        this.view?.showDownloadError(null)
    }

    /** Обрабатываем запрос на печатную форму на разной стадии регистрации */
    override fun requestPrintForms(phase: PrintFormsPhase) {
        fetchPrintForms(phase)
    }

    /**
     * Получаем ссылку на скачивание печатной формы
     * печатная форма скачивается через #downloadDocument
     */
    private fun fetchPrintForms(phase: PrintFormsPhase) {
        // A response that is not an EbsPrintFormsModel, or that has an empty url, only ends the
        // progress and starts no download.
        contractsRepository.getPrintForms(phase)
            .doOnSubscribe { this.view?.showProgress() }
            .doFinally { this.view?.hideProgress() }
            .subscribe({
                this.view?.hideProgress()
                val url = (it as? EbsPrintFormsModel)?.url
                if (!url.isNullOrEmpty()) {
                    downloadDocument(url)
                }
            }, {
                this.view?.hideProgress()
                if (it is RequestError) {
                    view?.showError(it)
                }

            }).let {
                this.addDisposable(it)
            }
    }

    /**
     * Both getters return null when the config has no androidMasterAccountEBS section.
     */
    override fun isBiometryEnabled() = biometryConfig.androidMasterAccountEBS?.enabled
    override fun isLivenessCheckEnabled() = biometryConfig.androidMasterAccountEBS?.checkLiveness

    companion object
}
