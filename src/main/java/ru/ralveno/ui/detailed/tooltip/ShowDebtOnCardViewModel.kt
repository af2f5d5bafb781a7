/*
 * Holds the debt dialog's state. loadDebt fetches full-repayment parameters for one agreement and
 * turns the request's progress into Loading, then ShowData or ShowError, on viewData. selectTexts
 * takes the text model that matches the contract's card kind from the common config and posts it
 * on textsData. The two streams are independent, so the texts may arrive before or after the
 * amount.
 */
package ru.ralveno.ui.detailed.tooltip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.ralveno.data.models.config.DebtTextType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.LoanAgreementServicesType
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvvm.BaseViewModel

class ShowDebtOnCardViewModel(
    private val contractsRepository: ContractsRepository,
    private val configRepository: ConfigRepository
) : BaseViewModel() {

    val viewData: LiveData<ShowDebtOnCardViewState> get() = _viewData
    private val _viewData = MutableLiveData<ShowDebtOnCardViewState>()

    val textsData: LiveData<SetTexts> get() = _textsData
    private val _textsData = MutableLiveData<SetTexts>()

    /**
     * Each call adds another subscription. Results come on the main thread, and doOnSubscribe sets
     * Loading on the calling thread before any result arrives.
     */
    fun loadDebt(agreeId: String) {
        subscriptions.add(
            (contractsRepository.getLoanAgreementServiceParams(
                LoanAgreementServicesType.CALCULATE_FULL_REPAYMENT,
                agreeId,
                null
            )).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { setLoadingState(it) }
                .subscribe(
                    { onAgreementLoaded(it) },
                    { onAgreementError(it) }
                )
        )
    }

    private fun setLoadingState(d: Disposable) {
        _viewData.value = Loading
    }

    private fun onAgreementLoaded(params: LoanAgreementServicesParams) {
        _viewData.value = ShowData(
            params.fullRepaymentAmount,
            params.inaccessibilityMessage
        )
    }

    /**
     * The cause is dropped, and the dialog only offers a retry.
     */
    private fun onAgreementError(error: Throwable) {
        _viewData.value = ShowError
    }

    fun selectTexts(container: BaseContractContainer<*>) {
        val debtTextList = configRepository.getCommonConfig().findOutTheDebtTexts

        // Card properties are checked in order, so a contract with both universalCard and
        // postCardExpress gets the universal texts. If no config entry has the chosen type, the
        // model is null.
        val debtTexts = when {
            container.hasCardProperty("universalCard") -> {
                val filteredModelList =
                    debtTextList.findOutTheDebt.firstOrNull { it.type == DebtTextType.UNIVERSAL_CARD.type }
                SetTexts(filteredModelList)
            }
            container.hasCardProperty("postCardExpress") -> {
                val filteredModelList =
                    debtTextList.findOutTheDebt.firstOrNull { it.type == DebtTextType.POST_CARD_EXPRESS.type }
                SetTexts(filteredModelList)
            }
            else -> {
                val filteredModelList =
                    debtTextList.findOutTheDebt.firstOrNull { it.type == DebtTextType.COMMON_CREDIT_CARDS.type }
                SetTexts(filteredModelList)
            }
        }
        // Unlike the direct value assignments above, postValue delivers on the main thread later.
        _textsData.postValue(debtTexts)
    }
}
