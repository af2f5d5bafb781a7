/*
 * Drives a cash withdrawal screen. It finds the account's contract, asks for a QR code payment for
 * that contract, and builds a map filter for cash points. Results reach observers as
 * CashWithdrawalState values on two streams: one for loading indicators and one for screen events.
 * loadContract must have stored a contract before requestQrCode is called.
 */
package ru.lantero.Prometheus.ui.fragment.screen.account.products.services.cashwithdrawal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single

import ru.ralveno.data.models.Optional
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.localCards.QrCodeForLocalCardUIModel
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.PaymentsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.subscribeLoadingSingle

class CashWithdrawalViewModel(
    private val accountKey: AccountKey,
    private val contractsRepository: ContractsRepository,
    private val paymentsRepository: PaymentsRepository
) : BaseViewModel() {

    /**
     * Carries the screen events Finish, ShowQrCode, ShowError and ShowMap.
     */
    private val _viewData = MutableLiveData<CashWithdrawalState>()

    /**
     * Receives only ShowLoading and HideLoading, which bracket the QR code request.
     */
    private val _loadingState = MutableLiveData<CashWithdrawalState>()

    /**
     * Set by loadContract from the cache or from the loaded result; stays null when the load finds
     * nothing or fails.
     */
    private var selectedContract: BaseContractContainer<*>? = null

    val loadingState: LiveData<CashWithdrawalState>
        get() = _loadingState

    val viewData: LiveData<CashWithdrawalState>
        get() = _viewData

    fun loadContract() {
        // Use the cached contract when available, otherwise load it
        val container = contractsRepository.getContainer(accountKey)

        container?.let {
            selectedContract = it
            return
        }

        // On a cache miss the contract is fetched by key. Both an empty result and an error emit
        // Finish, and no loading state is posted.
        addToSubscription((contractsRepository.getContainerByKey(accountKey) as Single<Optional<BaseContractContainer<*>>>)
            .subscribeLoadingSingle(
                {
                    if (it.isPresent()) {
                        selectedContract = it.value
                    } else {
                        _viewData.value = Finish
                    }
                },
                {},
                {},
                {
                    _viewData.value = Finish
                }
            ))
    }

    fun requestQrCode() {
        // Throws if no contract has been stored yet, so call this only after loadContract has set
        // one.
        val contract = selectedContract!!

        addToSubscription((paymentsRepository.loadContractPayment(contract) as Single<Optional<QrCodeForLocalCardUIModel>>)
            .subscribeLoadingSingle(
                {
                    if (it.isPresent()) {
                        _viewData.postValue(ShowQrCode((it.value as QrCodeForLocalCardUIModel)))
                    } else {
                        _viewData.postValue(ShowError(null))
                    }
                },
                {
                    _loadingState.postValue(ShowLoading)
                },
                {
                    _loadingState.postValue(HideLoading)
                },
                {
                    // Failures are converted by extractRequestError, while an empty result gives
                    // ShowError with a null error.
                    _viewData.postValue(ShowError(it.extractRequestError()))
                }
            ))
    }

    fun showMap() {
        val poiFiltersData =
            createPoiFiltersData(HardCodedPoiFilter.createCashFilter())

        _viewData.postValue(ShowMap(poiFiltersData))
    }
}
