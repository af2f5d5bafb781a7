/*
 * Drives the MFO loan list screen: refresh pulls containers from the interactor, pairs each with
 * its balance visibility flag, maps them to item models, appends swipe buttons and publishes the
 * list as a view state. Swipe actions open account details or the repayment schedule, or flip the
 * contract's hidden flag through the contracts repository. viewState stays empty until refresh
 * runs, because only this class writes it.
 */
package ru.ralveno.example.mfo_loan.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.mfo_loan.domain.MfoLoanInteractor
import ru.ralveno.example.mfo_loan.ui.delegates.MfoLoanItemDelegate
import ru.ralveno.example.mfo_loan.ui.delegates.MfoLoanItemDelegate.MfoLoanItemModel
import ru.ralveno.example.mfo_loan.ui.mapper.MfoLoanContainerToLoanItemMapper
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class MfoLoanViewModel(
    private val interactor: MfoLoanInteractor,
    private val contractsRepository: ContractsRepository,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val mapper: MfoLoanContainerToLoanItemMapper,
    private val routing: Routing,
    private val configRepository: ConfigRepository
) : BaseViewModel() {

    private val mutableViewState = MutableLiveData<MfoLoanViewState>()
    val viewState: LiveData<MfoLoanViewState>
        get() = mutableViewState

    /**
     * Runs synchronously and sets value directly, so it must be called on the main thread; each
     * call replaces the whole item list.
     */
    fun refresh() {
        val containers = interactor.getMfoLoanContainers()
        val items = containers.map { container ->
            val isHidden = balanceVisibilityInteractor.isHidden(container.uuid)
            // The Boolean paired with the container ends up in the item's collapsed flag;
            // collateralStatuses is reread from config for every container.
            mapper.toLoanItemModel(container to isHidden, dashboardCollateralStatuses = collateralStatuses)
        }.map {
            it.subItems.addAll(buildSwipeButtons(it))
            it
        }
        mutableViewState.value = MfoLoanViewState(items.toList())
    }

    fun createAccountSelector() = MfoLoanItemDelegate.creator(::openAccountDetails)

    private fun openAccountDetails(accountKey: AccountKey) = routing.accountDetails(accountKey)

    /**
     * Uses the model's own isHidden and archived flags copied from the container, not the balance
     * visibility flag: a visible, unarchived item gets details, schedule and the third button,
     * while a hidden or archived one gets only the third.
     */
    private fun buildSwipeButtons(model: MfoLoanItemModel) = mutableListOf<SwipeButton>().apply {
        val isHidden = model.isHidden
        val isArchived = model.archived
        if (!isHidden && !isArchived) {
            val swipeButtonLoanDetails = SwipeButton(
                backgroundColorRes = R.color.R,
                imageRes = R.drawable.p2,
                textRes = R.string.Z5
            ) {
                openLoanDetails(model.accountKey)
            }
            val swipeButtonRepaymentSchedule = SwipeButton(
                backgroundColorRes = R.color.Q,
                imageRes = R.drawable.q2,
                textRes = R.string.b6
            ) {
                openRepaymentSchedule(model.accountKey)
            }
            add(swipeButtonLoanDetails)
            add(swipeButtonRepaymentSchedule)
        }

        // Always added; its icon and label switch on isHidden, matching the toggle it triggers.
        val swipeButtonEarlyRepayment = SwipeButton(
            backgroundColorRes = R.color.P,
            imageRes = if (isHidden) R.drawable.z2 else R.drawable.o2,
            textRes = if (isHidden) R.string.P6 else R.string.C3
        ) {
            requestEarlyRepayment(model)
        }

        add(swipeButtonEarlyRepayment)
    }

    /**
     * Sends the negated isHidden value for the item id, so a hidden contract is unhidden and a
     * visible one hidden; after the delayed completion, true is pushed into the repository's
     * deposits subject.
     */
    private fun requestEarlyRepayment(item: MfoLoanItemModel) {
        subscribeLoadingCompletableSource(
            contractsRepository.setAgreementCardHidden(item.id, null, !item.isHidden)
                // Completion is signalled one second after the visibility change
                .delay(1000, TimeUnit.MILLISECONDS)
        ) {
            contractsRepository.getDepositsSubject().onNext(true)
        }
    }

    private fun openLoanDetails(accountKey: AccountKey) = routing.accountDetails(accountKey)

    private fun openRepaymentSchedule(accountKey: AccountKey) =
        routing.openRepaymentSchedule(accountKey)

    /**
     * A getter, so each access reads the current common config instead of a cached list.
     */
    private val collateralStatuses get() = configRepository.getCommonConfig().dashboardCollateralStatuses
}
