/*
 * Drives the SuperRate statement screen. It loads the client's short info and the list of eligible
 * agreements, keeps the chosen agreement and sends the certificate request, reporting every
 * outcome to the view through one LiveData of SuperRateStatementViewState. Results and failures
 * come back through subscribeLoadingSingleSource callbacks. A failed load opens a generic error
 * dialog whose close option emits Close and whose other option repeats the same load. products,
 * selectedProduct and sendToChat are set by earlier calls and read later by showProducts and
 * requestCertificate, so setSendToChat must run before requestCertificate to affect the request.
 */
package ru.ralveno.statements.ui.superratestatement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.statements.AvailableAgreementModel
import ru.ralveno.data.models.statements.CertificateRequestModel
import ru.ralveno.data.models.statements.CertificateResponseModel
import ru.ralveno.data.repositories.StatementRepository
import ru.ralveno.statements.data.interactor.StatementInteractor
import ru.ralveno.statements.data.model.ShortInfoModel
import ru.ralveno.statements.data.model.StatementContainer
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class SuperRateStatementViewModel(
    private val statementInteractor: StatementInteractor,
    private val statementRepository: StatementRepository,
    private val routing: Routing,
) : BaseViewModel() {

    /**
     * This is the view's only output channel; handlers set value, which LiveData requires on the
     * main thread, while showProducts and selectProduct use postValue, which may be called from
     * any thread.
     */
    private val viewStateLiveData = MutableLiveData<SuperRateStatementViewState>()
    private var selectedProduct: BaseContractContainer<*>? = null
    /**
     * This is filled only by onAgreementsLoaded, so calling showProducts before loadProduct
     * succeeds shows an empty list.
     */
    private var products: List<BaseContractContainer<*>> = emptyList()
    /**
     * This is set only from confirmed short info; requestCertificate uses its own email argument,
     * not this field.
     */
    private var email: String = ""
    private var sendToChat = false

    fun setSendToChat(isSendToChat: Boolean) {
        this.sendToChat = isSendToChat
    }

    fun requestCertificate(contractId: String, email: String) {
        // A blank email skips the request entirely and emits no state.
        if (email.isNotBlank()) {
            // The request fixes the statement type and the pdf format and carries the current
            // sendToChat flag; the email shown in the final state is the argument, not anything
            // from the response.
            subscribeLoadingSingleSource(
                statementInteractor.sendCertificate(
                    CertificateRequestModel(
                        contractId,
                        null,
                        null,
                        null,
                        "SUPERRATE_STATEMENT",
                        null,
                        null,
                        "pdf",
                        true,
                        sendToChat
                    )
                ),
                { certificateResponse ->
                    onCertificateLoaded(
                        email = email,
                        response = certificateResponse
                    )
                },
                ::onCertificateError
            )
        }
    }

    fun getViewData(): LiveData<SuperRateStatementViewState> = viewStateLiveData

    fun showProducts() {
        viewStateLiveData.postValue(SuperRateStatementViewState.ShowProducts(products, selectedProduct))
    }

    fun loadShortInfo() {
        val observable = statementInteractor.getShortInfo()
        subscribeLoadingSingleSource(observable, ::onShortInfoLoaded, ::onShortInfoError)
    }

    private fun onShortInfoLoaded(shortInfo: ShortInfoModel) {
        with(shortInfo) {
            // Only a confirmed, non-null address is stored; a confirmed flag with a null address
            // is handled as not confirmed.
            if (emailConfirmed && emailAddress != null) {
                email = emailAddress
                viewStateLiveData.value = SuperRateStatementViewState.EmailConfirmed(email = emailAddress)
            } else {
                viewStateLiveData.value = SuperRateStatementViewState.EmailNotConfirmed
            }
        }
    }

    private fun onShortInfoError(error: Throwable) {
        // Closing ends the screen, while the other option re-runs loadShortInfo, so a failure can
        // repeat as often as the user retries.
        val action = { postCloseFromShortInfo() }
        val okAction = { retryLoadShortInfo() }
        routing.genericError(
            onCloseAction = action,
            onCancelAction = okAction
        )
    }

    private fun postCloseFromShortInfo() {
        viewStateLiveData.value = SuperRateStatementViewState.Close
    }

    private fun retryLoadShortInfo() {
        loadShortInfo()
    }

    fun goBack() {
        routing.back()
    }

    fun loadProduct() {
        subscribeLoadingSingleSource(
            statementRepository.getStatementDocument("SUPERRATE_STATEMENT"),
            ::onAgreementsLoaded,
            ::onAgreementsError
        )
    }

    private fun onAgreementsLoaded(agreements: AvailableAgreementModel) {
        // Agreements are sorted by order before wrapping; for example, orders 3, 1, 2 give
        // products in order 1, 2, 3, and the order-1 agreement is preselected.
        products = agreements.availableAgreements
            .sortedBy { it.order }
            .map { StatementContainer(it) }

        selectedProduct = products.firstOrNull()
        // Changing the product is offered only with more than one agreement; with an empty list
        // selectedProduct is null and canBeChanged is false.
        viewStateLiveData.value = SuperRateStatementViewState.ShowProduct(selectedProduct, products.size > 1)
    }

    private fun onAgreementsError(error: Throwable) {
        // This uses the same recovery as short info: close emits Close and the other option
        // repeats loadProduct.
        val action = { postCloseFromAgreements() }
        val okAction = { retryLoadProduct() }
        routing.genericError(
            onCloseAction = action,
            onCancelAction = okAction
        )
    }

    private fun postCloseFromAgreements() {
        viewStateLiveData.value = SuperRateStatementViewState.Close
    }

    private fun retryLoadProduct() {
        loadProduct()
    }

    fun selectProduct(
        selectedProduct: BaseContractContainer<*>?,
        canBeChanged: Boolean,
    ) {
        // canBeChanged comes from the caller, not from products.size.
        this.selectedProduct = selectedProduct
        viewStateLiveData.postValue(SuperRateStatementViewState.ShowProduct(selectedProduct, canBeChanged))
    }

    private fun onCertificateLoaded(
        email: String,
        response: CertificateResponseModel,
    ) {
        // A missing deeplink gives a null copyInChatDeeplink; otherwise it becomes a
        // type-to-params pair.
        viewStateLiveData.value = SuperRateStatementViewState.ShowSuperRateStatementFinal(
            email = email,
            resultScreenConfiguration = response.resultScreenConfiguration,
            copyInChatDeeplink = response.deeplink?.let { it.type to it.params }
        )
    }

    private fun onCertificateError(throwable: Throwable) {
        // Certificate failures are shown on the screen itself rather than through the routing
        // error dialog used for loads.
        viewStateLiveData.value = SuperRateStatementViewState.ShowError(throwable as RequestError)
    }
}
