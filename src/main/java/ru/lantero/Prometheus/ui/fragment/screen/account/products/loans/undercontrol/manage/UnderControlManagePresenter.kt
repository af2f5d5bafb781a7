package ru.lantero.Prometheus.ui.fragment.screen.account.products.loans.undercontrol.manage

import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.ralveno.data.models.config.loan.ChangePaymentDateScreen
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.loan.LoanAgreementServicesParams
import ru.ralveno.data.models.loan.LoanAgreementServicesType
import ru.ralveno.data.models.loan.UnderControlManageModel
import ru.ralveno.data.models.loan.UnderControlManageService
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.ui.base.mvp.RxPresenter
import ru.ralveno.utils.extractRequestError
import ru.ralveno.utils.text.DateUtils

/**
 * Services of the under-control package of the loan [key]. A tap on a service opens its screen:
 * skip payment and reduce payment first load their params, change of the payment date opens at once.
 */
class UnderControlManagePresenter(
    private val key: AccountKey,
    private val model: UnderControlManageModel?
) : RxPresenter<UnderControlManageView>(), KoinComponent {

    private val contractsRepository: ContractsRepository by inject()
    private val configRepository: ConfigRepository by inject()

    val changePaymentDateScreen: ChangePaymentDateScreen?
        get() = configRepository.getCommonConfig().changePaymentDateScreen

    override fun attachView(view: UnderControlManageView) {
        super.attachView(view)
        view.showServiceList(model?.services.orEmpty())
    }

    fun onServiceClicked(service: UnderControlManageServiceModel) {
        val container = contractsRepository.getContainer(key) as? LoanContainer
        if (container == null) {
            view?.showErrorString(0)
            return
        }
        when (service.type) {
            UnderControlManageService.SKIP_PAYMENT ->
                loadParams(container, LoanAgreementServicesType.SKIP_PAYMENT) { params ->
                    configRepository.getCommonConfig().skipPaymentScreen?.let {
                        view?.showSkipPayment(container, params, it)
                    }
                }
            UnderControlManageService.CHANGE_PAY_DATE ->
                view?.showCurrentPeriod(
                    container,
                    DateUtils.Format.formatWithPattern("dd", container.paymentDueDate)
                )
            UnderControlManageService.REDUCE_PAYMENT ->
                loadParams(container, LoanAgreementServicesType.REDUCE_PAYMENT) { params ->
                    view?.showReducePayment(container, params)
                }
        }
    }

    private fun loadParams(
        container: LoanContainer,
        type: LoanAgreementServicesType,
        onLoaded: (LoanAgreementServicesParams) -> Unit
    ) {
        addDisposable(
            contractsRepository.getLoanAgreementServiceParams(type, container.contractId, null)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress2() }
                .doFinally { view?.hideProgress() }
                .subscribe({ onLoaded(it) }, { view?.showRequestError(it.extractRequestError()) })
        )
    }
}
