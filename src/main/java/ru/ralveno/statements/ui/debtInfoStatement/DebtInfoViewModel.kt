/*
 * Drives a debt-info certificate screen. It loads the agreements offered for the "DEBT_INFO"
 * document, lets the user select one, checks whether the user's email is confirmed, and submits a
 * certificate request. Results reach the view as DebtInfoViewState values on viewData, while
 * navigation goes through Routing: going back, error dialogs with retry or close, and the final
 * statement screen. The loads and setters fill the shared fields products, selectedProduct, email
 * and sendToChat, which requestCertificate then reads. So a request goes out only after a product
 * is selected and loadEmailInfo has stored a confirmed address.
 */
package ru.ralveno.statements.ui.debtInfoStatement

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

class DebtInfoViewModel constructor(
    private val statementInteractor: StatementInteractor,
    private val routing: Routing,
    private val statementRepository: StatementRepository,
) : BaseViewModel() {

    /**
     * Sorted, wrapped agreements from the latest successful load; each load replaces the whole
     * list.
     */
    private var products = emptyList<StatementContainer>()
    /**
     * Stays blank until onEmailInfoLoaded sees a confirmed address, and requestCertificate sends
     * nothing while it is blank.
     */
    private var email: String = ""
    private val viewState = MutableLiveData<DebtInfoViewState>()
    /**
     * Set by selectProduct or preselected by onProductLoaded, and handed back in ShowProducts so
     * the list can mark the current choice.
     */
    private var selectedProduct: BaseContractContainer<*>? = null
    /**
     * Forwarded as the last argument of the certificate request.
     */
    private var sendToChat: Boolean = false

    val viewData: LiveData<DebtInfoViewState>
        get() = viewState

    fun setSendToChat(isSendToChat: Boolean) {
        sendToChat = isSendToChat
    }

    fun selectProduct(product: BaseContractContainer<*>?, canBeChanged: Boolean) {
        selectedProduct = product
        // postValue may be called from any thread. If a newer value is posted before the main
        // thread delivers this one, only the newer one reaches observers.
        viewState.postValue(DebtInfoViewState.ShowProduct(product, canBeChanged))
    }

    fun requestCertificate() {
        if (selectedProduct == null) {
            viewState.postValue(DebtInfoViewState.ShowProductEmptyError)
            return
        }
        // With a product but no stored email, the call returns without any state or navigation.
        if (email.isNotBlank()) {
            selectedProduct?.let {
                val contractId = it.contractId
                // The model type is sent as its enum constant name.
                val modelType = it.modelType.name
                subscribeLoadingSingleSource(
                    statementInteractor.sendCertificate(
                        CertificateRequestModel(
                            contractId,
                            modelType,
                            null,
                            null,
                            "DEBT_INFO",
                            null,
                            null,
                            "pdf",
                            true,
                            sendToChat
                        )
                    ),
                    ::onCertificateReceived,
                    ::onCertificateError,
                )
            }
        }
    }

    /**
     * Fetches the same document as loadProduct but shows the whole list for picking instead of
     * preselecting.
     */
    fun loadProducts() {
        subscribeLoadingSingleSource(
            statementRepository.getStatementDocument("DEBT_INFO"),
            ::onProductsLoaded,
            ::onProductsError
        )
    }

    fun loadProduct() {
        subscribeLoadingSingleSource(
            statementRepository.getStatementDocument("DEBT_INFO"),
            ::onProductLoaded,
            ::onProductError
        )
    }

    fun loadEmailInfo() {
        subscribeLoadingSingleSource(
            statementInteractor.getShortInfo(),
            ::onEmailInfoLoaded,
            ::onEmailInfoError
        )
    }

    fun goBack() {
        routing.back()
    }

    //region loadProducts
    private fun onProductsLoaded(response: AvailableAgreementModel) {
        // Agreements with order 3, 1, 2 are sorted to 1, 2, 3 before each is wrapped in a
        // StatementContainer.
        products = response.availableAgreements.sortedBy { it.order }.map(::StatementContainer)

        if (products.isEmpty()) {
            viewState.value = DebtInfoViewState.ShowDebtListEmptyError
            return
        }

        viewState.value =
            DebtInfoViewState.ShowProducts(products, selectedProduct)
    }

    private fun onProductsError(error: Throwable) {
        // Retry repeats the same load, and close ends the screen.
        routing.genericError(onCloseAction = ::closeFromProductsError, onRetryAction = ::retryProductsLoad)
    }

    private fun retryProductsLoad() {
        loadProducts()
    }

    private fun closeFromProductsError() {
        viewState.value = DebtInfoViewState.Close
    }
    //endregion

    //region loadProduct
    // Preselects the first product; it can be changed only when there are several
    private fun onProductLoaded(response: AvailableAgreementModel) {
        products = response.availableAgreements.sortedBy { it.order }.map(::StatementContainer)
        // This is null when the response has no agreements.
        selectedProduct = products.firstOrNull()

        val product = selectedProduct
        // Product is non-null exactly when products is non-empty. For example, one agreement gives
        // ShowProduct(it, false) and three give ShowProduct(first, true).
        if (products.isNotEmpty() && product != null) {
            viewState.value = DebtInfoViewState.ShowProduct(product, products.size > 1)
            return
        }

        viewState.value = DebtInfoViewState.ShowDebtListEmptyError
    }

    private fun onProductError(error: Throwable) {
        routing.genericError(onCloseAction = ::closeFromProductError, onRetryAction = ::retryProductLoad)
    }

    private fun retryProductLoad() {
        loadProduct()
    }

    private fun closeFromProductError() {
        viewState.value = DebtInfoViewState.Close
    }
    //endregion

    private fun onCertificateReceived(response: CertificateResponseModel) {

        sendStatement(
            email = email,
            statement = Statements.DEBT_INFO,
            resultScreenConfiguration = response.resultScreenConfiguration,
            copyInChatDeeplink = response.deeplink?.let { it.type to it.params }
        )
    }

    private fun onCertificateError(error: Throwable) {
        // A failed request still leads to the final screen, marked ERROR, with no configuration or
        // deeplink.
        sendStatement(
            email = email,
            statement = Statements.ERROR
        )
    }

    private fun onEmailInfoLoaded(info: ShortInfoModel) {
        val address = info.emailAddress
        // A confirmed flag with a null address counts as not confirmed and leaves the stored email
        // unchanged.
        if (info.emailConfirmed && address != null) {
            email = address
            viewState.value = DebtInfoViewState.EmailConfirmed(address)
        } else {
            viewState.value = DebtInfoViewState.EmailNotConfirmed
        }
    }

    private fun onEmailInfoError(error: Throwable) {
        routing.genericError(
            onCloseAction = ::closeFromEmailError,
            onRetryAction = ::retryEmailInfoLoad
        )
    }

    private fun closeFromEmailError() {
        viewState.value = DebtInfoViewState.Close
    }

    private fun retryEmailInfoLoad() {
        loadEmailInfo()
    }

    private fun sendStatement(
        email: String,
        statement: Statements,
        resultScreenConfiguration: ResultScreenConfiguration? = null,
        copyInChatDeeplink: Pair<*, *>? = null
    ) {
        routing.finalStatement(
            email = email,
            statementType = statement,
            copyInChatDeeplink = copyInChatDeeplink,
            resultScreenConfiguration = resultScreenConfiguration,
        )
        // Close is emitted after navigating, so the view can end this screen behind the final one.
        viewState.value = DebtInfoViewState.Close
    }
}
