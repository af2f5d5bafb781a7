/*
 * Loads the card design and decides what the landing screen shows, publishing each outcome as a
 * state on viewState. If ordering is unavailable or there are no products, it reports that. If an
 * agreement can be picked automatically, it moves straight to the next step. Otherwise it fetches
 * the first product's contract and shows it with the design images. The cardDesign field keeps the
 * design that proceedToNextStep and requestContractSelection act on. Each request switches the
 * loading state and registers its subscription through addToSubscription.
 */
package ru.ralveno.ui.carddesign.landing.simple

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

class DesignSimpleLandingViewModel(
    private val cardDesignRepository: CardDesignRepository,
    private val contractsRepository: ContractsRepository
) : BaseViewModel() {

    private val mutableViewState: MutableLiveData<DesignSimpleLandingViewState> = MutableLiveData()
    val viewState: LiveData<DesignSimpleLandingViewState> = mutableViewState

    /**
     * Holds an empty design until the contract branch of loadContract assigns the loaded one, so
     * the public actions only see real data after that branch succeeds.
     */
    private var cardDesign: IndividualCardDesign = IndividualCardDesign()

    /**
     * defaultContract is an agreement id to prefer when the design offers it; null means no
     * preference.
     */
    fun loadCardDesign(defaultContract: String?) {
        val disposable = cardDesignRepository.getCardDesigns()
            .doOnSubscribe { _loadingViewState.value = LoadingViewState.Loading }
            .doOnTerminate { _loadingViewState.value = LoadingViewState.Done }
            .subscribe(
                { cardDesign ->
                    _loadingViewState.value = LoadingViewState.Done
                    handleCardDesign(cardDesign, defaultContract)
                },
                { throwable ->
                    _loadingViewState.value = LoadingViewState.Done
                    // Server errors are passed on with their details; any other failure shows the
                    // error state with null.
                    if (throwable is RequestError) {
                        showRequestError(throwable)
                    } else mutableViewState.value = ShowCardDesignError(null)
                }
            )
        addToSubscription(disposable)
    }

    private fun handleCardDesign(cardDesign: IndividualCardDesign, defaultContract: String?) {
        loadContract(defaultContract, cardDesign)
    }


    private fun loadContract(defaultContract: String?, cardDesign: IndividualCardDesign) {
        // For example, status NOT_AVAILABLE or zero available products ends here, and no contract
        // request is made.
        if (cardDesign.orderStatus == OrderStatus.NOT_AVAILABLE || cardDesign.availableProducts.isEmpty()) {
            _loadingViewState.value = LoadingViewState.Done
            mutableViewState.value = ShowCardDesignUnavailable
        } else {
            when {
                // The preferred agreement wins whenever the design contains it, even when several
                // products exist; withFinish is true because the choice was automatic.
                defaultContract != null && cardDesign.hasAgreement(defaultContract) -> {
                    cardDesign.selectAgreement(defaultContract)
                    mutableViewState.value = OpenNextStep(cardDesign, true)
                }
                // With exactly one product there is nothing to choose, so its agreement is
                // selected without asking.
                cardDesign.availableProducts.size == 1 -> {
                    cardDesign.selectAgreement(cardDesign.availableProducts.first().agreeId)
                    mutableViewState.value = OpenNextStep(cardDesign, true)
                }
                else -> {
                    // With two or more products and no matching default, the first product is
                    // shown first; the user can change it later through requestContractSelection.
                    val agreeId = cardDesign.availableProducts.first().agreeId
                    val disposable = contractsRepository.observeContract(agreeId).map { it as ContractDbo2Model }
                        .doOnSubscribe { _loadingViewState.value = LoadingViewState.Loading }
                        .doOnTerminate { _loadingViewState.value = LoadingViewState.Done }
                        .subscribe(
                            { contract: ContractDbo2Model ->
                                this.cardDesign = cardDesign
                                // publishContract selects the agreement on the cardDesign field,
                                // so the field must be assigned before this call.
                                publishContract(contract)
                                mutableViewState.value = ShowImages(cardDesign.images)
                            },
                            {
                                // Contract failures always show the generic error, without request
                                // details.
                                mutableViewState.value = ShowCardDesignError(null)
                            }
                        )
                    addToSubscription(disposable)
                }
            }
        }
    }

    // Shows the contract only when its available limit is known
    private fun publishContract(contract: ContractDbo2Model) {
        // Runs before the early return below, so the agreement stays selected even when
        // ShowContract is skipped.
        cardDesign.selectAgreement(contract.id)
        val pan =
            contract.cards.find { it.isPrimary && it.state == CardState.ACTIVE }?.number
        val balance =
            contract.availableLimitAmount?.amount
                ?: return
        mutableViewState.value = ShowContract(
            contract.displayName,
            pan,
            contract.imageName,
            contract.cards.firstOrNull()?.imageName ?: "",
            balance
        )
    }


    fun proceedToNextStep() {
        // withFinish is false here, unlike the automatic selections in loadContract.
        mutableViewState.value = OpenNextStep(cardDesign, false)
    }

    private fun showRequestError(requestError: RequestError) {
        mutableViewState.value = ShowCardDesignError(requestError)
    }

    fun requestContractSelection() {
        // The current selection and all offered agreement ids are sent; nothing is emitted while
        // no agreement is selected.
        val agreeIds = cardDesign.availableProducts.map { it.agreeId }
        cardDesign.selectedAgreementId?.let {
            mutableViewState.value = SelectContract(it, agreeIds)
        }
    }

}
