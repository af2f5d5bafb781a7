/*
 * Drives the loan list screen. loadLoans pulls containers from the interactor, pairs each with its
 * hidden flag, maps them to items, attaches swipe actions and publishes the result through
 * LiveData. Click and swipe callbacks either route to the product, details or schedule screens, or
 * flip an item's hidden flag in the contracts repository. Observers of getViewState receive
 * nothing until loadLoans has run.
 */
package ru.ralveno.example.loan.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.loan.domain.LoanInteractor
import ru.ralveno.example.loan.ui.delegates.LoanItemDelegate
import ru.ralveno.example.loan.ui.delegates.LoanItemDelegate.LoanItemModel
import ru.ralveno.example.loan.ui.mappers.LoanContainerToLoanItemMapper
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class LoanViewModel(
    private val interactor: LoanInteractor,
    private val contractsRepository: ContractsRepository,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val mapper: LoanContainerToLoanItemMapper,
    private val routing: Routing,
    private val configRepository: ConfigRepository
) : BaseViewModel() {

    private val viewState = MutableLiveData<LoanViewState>()
    /**
     * This is re-read from the config repository on every access, so each item mapped in loadLoans
     * triggers its own getCommonConfig call.
     */
    private val collateralStatuses get() = configRepository.getCommonConfig().dashboardCollateralStatuses

    fun getViewState(): LiveData<LoanViewState> = viewState

    fun loadLoans() {
        val items = interactor
            .loanContainers
            .map { it to balanceVisibilityInteractor.isHidden(it.uuid) }
            .map { mapper.map(it, collateralStatuses) }

        // Actions are appended to each item's subItems after mapping, so they follow the mapped
        // isHidden and archived values.
        items.forEach { it.subItems.addAll(buildActions(it)) }

        // LiveData.setValue must run on the main thread, so loadLoans has to be called from it.
        viewState.setValue(LoanViewState(items.toList()))
    }

    /**
     * A visible, non-archived item gets three buttons (details, schedule and the hidden toggle). A
     * hidden or archived item gets only the toggle, whose icon and text switch on isHidden.
     */
    private fun buildActions(model: LoanItemModel): List<SwipeButton> {
        return mutableListOf<SwipeButton>().apply {
            if (!model.isHidden && !model.archived) {
                add(SwipeButton(R.color.R, R.drawable.p2, R.string.Z5) { openLoanDetails(model.accountKey) })
                add(SwipeButton(R.color.Q, R.drawable.q2, R.string.b6) { openLoanSchedule(model.accountKey) })
            }

            val hidden = model.isHidden
            add(
                SwipeButton(
                    backgroundColorRes = R.color.P,
                    imageRes = if (hidden) R.drawable.z2 else R.drawable.o2,
                    textRes = if (hidden) R.string.P6 else R.string.C3
                ) { toggleAutoRepayment(model) }
            )
        }
    }

    fun createItemDelegate() = LoanItemDelegate.creator { openAccount(it) }

    private fun openAccount(accountKey: AccountKey) {
        routing.openProduct(accountKey)
    }

    private fun openLoanDetails(accountKey: AccountKey) {
        routing.accountDetails(accountKey)
    }

    private fun toggleAutoRepayment(item: LoanItemModel) {
        // Requests the opposite of the current hidden flag and delays completion by 1000 ms. The
        // base loading subscription is then given a callback that pushes true to the deposits
        // subject.
        val completable = contractsRepository.setAgreementCardHidden(item.id, null, !item.isHidden)
            .delay(1000, TimeUnit.MILLISECONDS)
        subscribeLoadingCompletableSource(completable) { contractsRepository.getDepositsSubject().onNext(true) }
    }

    private fun openLoanSchedule(accountKey: AccountKey) {
        routing.openRepaymentSchedule(accountKey)
    }
}
