/*
 * Loads the card designs, picks a contract, watches that contract and turns the results into a
 * series of screen states. loadDesign starts the chain, loadDefaultContract chooses the agreement
 * id, and each contract emission goes through onContractLoaded to showContractDetails. Loading is
 * set when each request is subscribed and cleared when it finishes or fails. The design field is
 * shared state: openNextStep and selectContract read it, so until a contract loads they see the
 * default-constructed design.
 */
package ru.ralveno.ui.carddesign.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.ralveno.data.api.error.RequestError
import ru.ralveno.data.models.IndividualCardDesign
import ru.ralveno.data.models.OrderStatus
import ru.ralveno.data.models.containers.contracts.ContractDbo2Model
import ru.ralveno.data.models.containers.contracts.card.CardState
import ru.ralveno.data.repositories.CardDesignRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.base.mvvm.LoadingViewState

class CardDesignLandingViewModel(
    private val cardDesignRepository: CardDesignRepository,
    private val contractsRepository: ContractsRepository
) : BaseViewModel() {
    private val stateLiveData = MutableLiveData<CardDesignLandingViewState>()


    /**
     * Replaced only in onContractLoaded; showContractDetails also changes its selected agreement
     * in place.
     */
    private var design = IndividualCardDesign()

    val state: LiveData<CardDesignLandingViewState>
        get() = stateLiveData

    /**
     * Failures that are not a RequestError only clear the loading state and emit no screen state.
     */
    fun loadDesign(defaultContract: String?) {
        cardDesignRepository.getCardDesigns()
            .doOnSubscribe {
                this._loadingViewState.value = LoadingViewState.Loading
            }.subscribe({
                this._loadingViewState.value = LoadingViewState.Done
                loadDefaultContract(it, defaultContract)
            }, {
                this._loadingViewState.value = LoadingViewState.Done
                if (it is RequestError) showRequestError(it)
            }).also(::addToSubscription)
    }

    private fun showRequestError(responseError: RequestError) {
        stateLiveData.value = ShowCardDesignError(responseError)
    }

    private fun loadDefaultContract(
        ind: IndividualCardDesign,
        defaultContract: String?
    ) {
        // An unavailable order status ends the flow before any contract is looked up.
        if (ind.orderStatus == OrderStatus.NOT_AVAILABLE) {
            stateLiveData.value = ShowCardDesignUnavailable
        } else {
            val defContract =
                if (defaultContract == null || ind.availableProducts.none { product -> product.agreeId == defaultContract }) {
                    ind.availableProducts.firstOrNull()?.agreeId ?: run {
                        stateLiveData.value = ShowCardDesignError(null)
                        return
                    }
                } else {
                    defaultContract
                }
            // A contract that is not a ContractDbo2Model fails the cast and reaches the error
            // handler below. Each new emission reloads the design and re-emits every state.
            contractsRepository.observeContract(defContract).map { it as ContractDbo2Model }
                .doOnSubscribe {
                    this._loadingViewState.value = LoadingViewState.Loading
                }.doOnTerminate {
                this._loadingViewState.value = LoadingViewState.Done
            }
                .subscribe(
                    { contract -> onContractLoaded(ind, contract) },
                    {
                        stateLiveData.value = ShowCardDesignError(null)
                    }
                ).also(::addToSubscription)
        }
    }

    private fun onContractLoaded(
        loadedDesign: IndividualCardDesign,
        model: ContractDbo2Model
    ) {
        // Must be set before showContractDetails, which reads and updates design.
        design = loadedDesign
        showContractDetails(model)
        stateLiveData.value = ShowImages(loadedDesign.images)
    }

    /**
     * Emits prices, then privileges, then the contract, in that order. An observer that is not
     * active when these are set gets only the last value.
     */
    fun showContractDetails(model: ContractDbo2Model) {
        design.selectAgreement(model.id)
        val product = design.productInfoForId(model.id)
        // The total is the sum of every rate as a Long; for example, rates 100 and 250 give 350.
        val priceRate = product.rates.sumOf { rate -> rate.rate.toLong() }
        stateLiveData.value = ShowPrices(product.rates, priceRate)
        stateLiveData.value = ShowPrivileges(product.text)
        // pan comes from the first primary ACTIVE card, while the card image comes from the first
        // card of any kind. readOnly is true when there is at most one product. A missing limit
        // amount returns before ShowContract is emitted, so prices and privileges still appear.
        stateLiveData.value = ShowContract(
            name = model.displayName,
            pan = model.cards.firstOrNull { card -> card.isPrimary && card.state == CardState.ACTIVE }?.number,
            contractImageName = model.imageName,
            cardImageName = model.cards.firstOrNull()?.imageName ?: "",
            readOnly = design.availableProducts.size <= 1,
            sum = model.availableLimitAmount?.amount ?: return
        )
    }

    fun openNextStep() {
        stateLiveData.value = OpenNextStep(design)
    }

    /**
     * Emits nothing when no agreement has been selected yet.
     */
    fun selectContract() {
        stateLiveData.value = SelectContract(
            design.selectedAgreementId ?: return,
            design.availableProducts.map { product -> product.agreeId })
    }
}
