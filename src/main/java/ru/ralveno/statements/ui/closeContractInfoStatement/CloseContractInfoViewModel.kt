/*
 * Drives a screen that requests a closing-contract certificate. It loads the available agreements
 * and the user's short profile, lets the caller pick an agreement, then sends a certificate
 * request and routes to a result screen. Every outcome is pushed as a CloseContractInfoViewState
 * into viewData, which the screen observes. The load callbacks and setters fill email,
 * selectedProduct, products and sendToChat, and requestCertificate reads them. Nothing is sent
 * until loadEmail has stored a confirmed address and an agreement is selected. Each failed load
 * opens a generic error whose retry repeats that load and whose close emits Close.
 */
package ru.ralveno.statements.ui.closeContractInfoStatement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ru.ralveno.data.models.Statements
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.statements.AvailableAgreementModel
import ru.ralveno.data.models.statements.CertificateRequestModel
import ru.ralveno.data.models.statements.CertificateResponseModel
import ru.ralveno.data.models.statements.ResultScreenConfiguration
import ru.ralveno.data.repositories.StatementRepository
import ru.ralveno.statements.data.interactor.StatementInteractor
import ru.ralveno.statements.data.model.ShortInfoModel
import ru.ralveno.statements.data.model.StatementContainer
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class CloseContractInfoViewModel(
    private val statementInteractor: StatementInteractor,
    private val routing: Routing,
    private val statementRepository: StatementRepository,
) : BaseViewModel() {

    /**
     * Only this class writes to it; observers get the read-only viewData view of the same object.
     */
    private val mutableViewData = MutableLiveData<CloseContractInfoViewState>()
    val viewData: LiveData<CloseContractInfoViewState>
        get() = mutableViewData

    /**
     * Stays empty until onEmailLoaded receives a confirmed, non-null address, and
     * requestCertificate treats blank as having no address.
     */
    private var email = ""
    /**
     * Set to the first sorted agreement by onProductLoaded, or by selectProduct; onProductsLoaded
     * only reads it, so ShowProducts carries the current choice, which may be null.
     */
    private var selectedProduct: BaseContractContainer<*>? = null
    private var products = listOf<BaseContractContainer<*>>()
    /**
     * Copied into the request's sendToChat flag; it is false unless setSendToChat has been called.
     */
    private var sendToChat: Boolean = false

    /**
     * Preselects the agreement with the lowest order value, and the change flag is true only when
     * there is more than one: three agreements give true, one gives false.
     */
    fun loadProduct() {
        subscribeLoadingSingleSource(
            source = statementRepository.getStatementDocument("CLOSE_CONTRACT_INFO"),
            onSuccess = ::onProductLoaded,
            onError = ::onProductLoadError
        )
    }

    /**
     * Fetches the same document as loadProduct but emits the whole sorted list for picking,
     * together with the current selection.
     */
    fun loadProducts() {
        subscribeLoadingSingleSource(
            source = statementRepository.getStatementDocument("CLOSE_CONTRACT_INFO"),
            onSuccess = ::onProductsLoaded,
            onError = ::onProductsError
        )
    }

    fun loadEmail() {
        subscribeLoadingSingleSource(
            source = statementInteractor.getShortInfo(),
            onSuccess = ::onEmailLoaded,
            onError = ::onEmailError
        )
    }

    private fun onProductLoaded(agreementModel: AvailableAgreementModel) {
        // Replaces any earlier list on every successful load.
        products = agreementModel.availableAgreements
            .sortedBy { it.order }
            .map { agreementModel -> StatementContainer(agreementModel) }
        selectedProduct = products.firstOrNull()
        // firstOrNull is non-null exactly when the list is non-empty, so both checks split on the
        // same case; an empty response shows the empty-list error.
        if (products.isNotEmpty() && selectedProduct != null) {
            mutableViewData.value =
                CloseContractInfoViewState.ShowProduct(selectedProduct!!, products.size > 1)
        } else {
            mutableViewData.value =
                CloseContractInfoViewState.ShowListOfClosedContractsEmptyError
        }
    }

    private fun onProductLoadError(error: Throwable) {
        // The error itself is not inspected; this handler offers the same retry or close choice
        // for any failure.
        routing.genericError(
            onRetryAction = ::retryLoadProduct,
            onCloseAction = ::closeOnLoadError,
        )
    }

    private fun closeOnLoadError() {
        mutableViewData.value = CloseContractInfoViewState.Close
    }

    private fun retryLoadProduct() {
        loadProduct()
    }

    private fun onProductsLoaded(agreementModel: AvailableAgreementModel) {
        products = agreementModel.availableAgreements
            .sortedBy { it.order }
            .map { agreementModel -> StatementContainer(agreementModel) }
        if (products.isEmpty()) {
            mutableViewData.value =
                CloseContractInfoViewState.ShowListOfClosedContractsEmptyError
        } else {
            mutableViewData.value =
                CloseContractInfoViewState.ShowProducts(
                    list = products,
                    selectedProduct = selectedProduct
                )
        }
    }

    private fun onProductsError(error: Throwable) {
        routing.genericError(
            onRetryAction = ::retryLoadProducts,
            onCloseAction = ::closeOnProductsError,
        )
    }

    private fun closeOnProductsError() {
        mutableViewData.value = CloseContractInfoViewState.Close
    }

    private fun retryLoadProducts() {
        loadProducts()
    }

    private fun onEmailLoaded(shortInfo: ShortInfoModel) {
        // Both the confirmed flag and a non-null address are required; otherwise email keeps its
        // previous value and EmailNotConfirmed is emitted.
        if (shortInfo.emailConfirmed && shortInfo.emailAddress != null) {
            email = shortInfo.emailAddress
            mutableViewData.value =
                CloseContractInfoViewState.EmailConfirmed(
                    email = shortInfo.emailAddress
                )
        } else {
            mutableViewData.value = CloseContractInfoViewState.EmailNotConfirmed
        }
    }

    private fun onEmailError(error: Throwable) {
        routing.genericError(
            onRetryAction = ::retryLoadEmail,
            onCloseAction = ::closeOnEmailError,
        )
    }

    private fun closeOnEmailError() {
        mutableViewData.value = CloseContractInfoViewState.Close
    }

    private fun retryLoadEmail() {
        loadEmail()
    }

    /**
     * postValue allows calls off the main thread, and if several posts arrive before delivery,
     * observers see only the last; canBeChanged is forwarded unchanged.
     */
    fun selectProduct(selectedProduct: BaseContractContainer<*>, canBeChanged: Boolean) {
        this.selectedProduct = selectedProduct
        mutableViewData.postValue(
            CloseContractInfoViewState.ShowProduct(selectedProduct, canBeChanged)
        )
    }

    fun goBack() {
        routing.back()
    }

    fun requestCertificate() {
        // A missing selection is reported as ShowProductNotSelectedError before the email is
        // checked.
        if (selectedProduct == null) {
            mutableViewData.postValue(CloseContractInfoViewState.ShowProductNotSelectedError)
            return
        }

        // Without a confirmed e-mail there is nowhere to send the certificate
        if (email.isBlank()) {
            return
        }

        // Only the agreement id, document type, pdf format and delivery flags are filled. E-mail
        // delivery is always requested, and chat delivery follows sendToChat.
        selectedProduct?.let { product ->
            subscribeLoadingSingleSource(
                source = statementInteractor.sendCertificate(
                    CertificateRequestModel(
                        agreementId = product.contractId,
                        agreementType = null,
                        dateFrom = null,
                        dateTo = null,
                        documentType = "CLOSE_CONTRACT_INFO",
                        reportPeriod = null,
                        reportDate = null,
                        fileFormat = "pdf",
                        sendToEmail = true,
                        sendToChat = sendToChat
                    )
                ),
                onSuccess = ::onCertificateLoaded,
                onError = ::onCertificateError
            )
        }
    }

    private fun onCertificateLoaded(responseModel: CertificateResponseModel) {
        // A deeplink, if present, becomes a (type, params) pair for the result screen's chat copy;
        // without one, null is passed.
        openResultScreen(
            email,
            Statements.CLOSE_CONTRACT_INFO,
            responseModel.resultScreenConfiguration,
            responseModel.deeplink?.let { deeplink -> deeplink.type to deeplink.params }
        )
    }

    private fun onCertificateError(error: Throwable) {
        // A failed request still navigates to a result screen, using the ERROR statement type with
        // no configuration or deeplink.
        openResultScreen(email, Statements.ERROR)
    }

    fun setSendToChat(isSendToChat: Boolean) {
        this.sendToChat = isSendToChat
    }

    private fun openResultScreen(
        email: String,
        statement: Statements,
        resultConfig: ResultScreenConfiguration? = null,
        copyInChatDeeplink: Pair<*, *>? = null,
    ) {
        // Navigation happens first, then Close is emitted so the screen finishes; both certificate
        // callbacks end here.
        routing.finalStatement(
            email = email,
            statementType = statement,
            copyInChatDeeplink = copyInChatDeeplink,
            resultScreenConfiguration = resultConfig,
        )
        mutableViewData.value = CloseContractInfoViewState.Close
    }
}
