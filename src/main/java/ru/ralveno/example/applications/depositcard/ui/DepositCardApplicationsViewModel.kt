/*
 * Holds the screen state for the list of debit card applications and handles the actions on each
 * item. loadApplications pulls containers through the interactor, maps each one to an item model
 * and reduces the items into a new view state. A click on an item and a click on activate both
 * open that application's route. Hiding an item submits its id on an IO thread, waits for
 * hideDelayMS, and then either signals the deposits subject on the main thread or posts an error
 * effect.
 */
package ru.ralveno.example.applications.depositcard.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralveno.data.models.DebitCardApplication
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.applications.depositcard.domain.DepositCardApplicationInteractor
import ru.ralveno.example.applications.depositcard.ui.delegates.DepositCardApplicationItemDelegate
import ru.ralveno.example.applications.depositcard.ui.mapper.DepositCardApplicationModelToDepositCardApplicationUIModelMapper
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.base.ErrorMessageEffect
import ru.ralveno.ui.routing.Routing
import unnamed.DashboardRepository
import java.util.concurrent.TimeUnit

@Suppress("LongParameterList")
class DepositCardApplicationsViewModel(
    private val depositCardApplicationInteractor: DepositCardApplicationInteractor,
    private val dashboardRepository: DashboardRepository,
    private val contractsRepository: ContractsRepository,
    private val mapper: DepositCardApplicationModelToDepositCardApplicationUIModelMapper,
    private val routing: Routing,
    private val hideDelayMS: Long = 1000
) : BaseStateViewModel<DepositCardApplicationsViewState>() {
    /**
     * Runs synchronously on the calling thread, and an empty interactor result produces a state
     * with an empty list.
     */
    fun loadApplications() {
        val delegates = depositCardApplicationInteractor.getApplications()
            .map { mapper.transform(it) }
        reduceState {
            createState(delegates)
        }
    }

    private fun createState(delegates: List<DepositCardApplicationItemDelegate.DepositCardApplicationItemAdapterType>) =
        DepositCardApplicationsViewState(delegates.toMutableList())

    /**
     * Returns the view type paired with a factory for item holders, and passes this ViewModel's
     * three handlers to every holder that the factory builds.
     */
    fun getItemDelegate() = DepositCardApplicationItemDelegate.createDelegateFactory(
        onClick = ::onClick,
        onHideButtonClick = ::onHideButtonClick,
        onActivationClick = ::onActivationClick
    )

    fun onClick(application: DebitCardApplication) {
        routing.debitCardApplication(application)
    }

    fun onActivationClick(application: DebitCardApplication) {
        routing.debitCardApplication(application)
    }

    fun onHideButtonClick(item: DepositCardApplicationItemDelegate.DepositCardApplicationItemAdapterType) {
        // The delay follows the successful completion, so with the default of 1000 ms the subject
        // fires one second after the submission finishes. RxJava's default delay does not postpone
        // errors.
        subscribeLoadingCompletableSource(
            source = dashboardRepository.submitSource(item.applicationId, "dashboard")
                .subscribeOn(Schedulers.io())
                .delay(hideDelayMS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()),
            onComplete = { markHideDelayElapsed() },
            onError = ::showError
        )
    }

    private fun markHideDelayElapsed() {
        contractsRepository.getDepositsSubject().onNext(true)
    }

    private fun showError(e: Throwable) {
        mutableEffectState.value = ErrorMessageEffect(e.message)
    }
}
