/*
 * Drives the deposit draft list. loadApplications builds item models from the interactor's
 * containers and publishes them as view state. Each row's click and close events come back into
 * this class. Deleting a draft signals the deposits subject instead of editing the list here.
 * Opening a draft first re-fetches available deposits and navigates only if the product is still
 * offered.
 */
package ru.ralveno.example.applications.depositDraft.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.deposit.detail.DepositDetailWithCalcParams
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.DepositRepository
import ru.ralveno.example.applications.depositDraft.domain.DepositDraftApplicationsInteractor
import ru.ralveno.example.applications.depositDraft.ui.delegates.DepositDraftApplicationItemDelegate
import ru.ralveno.example.applications.depositDraft.ui.mapper.DepositDraftApplicationContainerToDepositApplicationItemModelMapper
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.base.ErrorMessageEffect
import ru.ralveno.ui.routing.Routing
import ru.ralveno.utils.ActivityUtils
import ru.ralveno.utils.extractRequestError

class DepositDraftApplicationsViewModel(
    private val interactor: DepositDraftApplicationsInteractor,
    private val routing: Routing,
    private val depositRepository: DepositRepository,
    private val contractsRepository: ContractsRepository,
    private val mapper: DepositDraftApplicationContainerToDepositApplicationItemModelMapper,
    private val hideDelayMS: Long = 1000L
) : BaseStateViewModel<DepositDraftApplicationsViewState>() {

    /**
     * Binds the row button to openDeposit and the close control to deleteDraft through method
     * references.
     */
    fun getItemDelegate() = DepositDraftApplicationItemDelegate.delegatePair(
        onButtonClick = ::openDeposit,
        onCloseClick = ::deleteDraft
    )


    /**
     * Runs synchronously on the calling thread. Containers that the mapper turns into null are
     * dropped, and each call replaces the state with a fresh copy of the list.
     */
    fun loadApplications() {
        val list = interactor.loadApplications()
        val items = mutableListOf<DepositDraftApplicationItemDelegate.DepositDraftApplicationItemModel>()
        list.forEach { container ->
            val model = mapper.map(container)
            if (model != null) {
                items.add(model)
            }
        }
            reduceState {
            DepositDraftApplicationsViewState(
                items = items.toList()
            )
        }
    }

    private fun deleteDraft(id: String) {
        // The cancel runs on the io scheduler. With the default hideDelayMS of 1000, completion is
        // held back one second before onComplete runs on the main thread. Emitting true on the
        // deposits subject leaves refreshing to its subscribers.
        subscribeLoadingCompletableSource(
            depositRepository.cancelDepositDraft(id)
                .subscribeOn(Schedulers.io())
                .delay(hideDelayMS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()),
            onComplete = {
               contractsRepository.getDepositsSubject().onNext(true)
            },
            onError = {
                mutableEffectState.value = ErrorMessageEffect(it.message)
            }
        )
    }

    private fun openDeposit(item: DepositDraftApplicationItemDelegate.DepositDraftApplicationItemModel) {
        val params = mapOf(
            "code" to item.productCode,
            "days" to item.days,
            "amount" to item.productAmount
        )
        // The extracted request error may be null, which gives a null message. The retry action
        // calls openDeposit again with the same item, repeating the whole availability request.
        subscribeLoadingSingleSource(
            source = depositRepository.getAvailableDeposits(forceUpdate = true, map = params),
            onSuccess = { response ->
                // The draft can be opened only while its product is still offered
                if(response.depositInfo.none { it.productCDRCode == item.productCode }) {
                    // Returning here skips navigation entirely, and the draft stays in the list.
                    routing.showDepositUnavailable()
                    return@subscribeLoadingSingleSource
                }

                routing.depositDetailWithCalc(
                    params = DepositDetailWithCalcParams(
                        depositCode = item.productCode,
                        draftId = item.applicationId,
                        startForResult = { context, intent -> ActivityUtils.startActivitySafely(context, intent) }
                    )
                )
            },
            onError = { throwable ->
                val error = throwable.extractRequestError()
                routing.genericError(
                    message = error?.message,
                    onRetryAction = { openDeposit(item) },
                )
            }
        )
    }


}
