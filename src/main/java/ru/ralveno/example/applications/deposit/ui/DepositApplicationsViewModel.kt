/*
 * Holds the deposit applications screen state. loadItems pulls containers from the interactor,
 * maps them to list items, attaches a hide swipe button to each and publishes a new view state.
 * Tapping that button calls hideApplication, which posts a hide request through the contracts
 * repository and, once it completes, pushes true into the deposits subject. Failures surface as an
 * error message effect.
 */
package ru.ralveno.example.applications.deposit.ui

import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.deposit.HideDepositApplicationPost
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.applications.deposit.domain.DepositApplicationsInteractor
import ru.ralveno.example.applications.deposit.ui.delegates.DepositApplicationItemDelegate
import ru.ralveno.example.applications.deposit.ui.mapper.DepositApplicationContainerToDepositApplicationItemModelMapper
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.base.ErrorMessageEffect
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.products.R

class DepositApplicationsViewModel(
    private val interactor: DepositApplicationsInteractor,
    private val mapper: DepositApplicationContainerToDepositApplicationItemModelMapper,
    private val contractsRepository: ContractsRepository,
    private val hideDelayMS: Long = 1000L
) : BaseStateViewModel<DepositApplicationsViewState>() {

    fun loadItems() {
        val items = ArrayList<DepositApplicationItemDelegate.DepositApplicationItemModel>()
        // Containers that the mapper turns into null are dropped, so the list can be shorter than
        // the loaded data.
        interactor.loadApplications().forEach { container -> mapper.map(container)?.let { items.add(it) } }
        val newList = items.map { item -> addSwipeItems(item) }

        val updatedItems = ArrayList<DepositApplicationItemDelegate.DepositApplicationItemModel>()
        updatedItems.addAll(newList)
        reduceState {
            DepositApplicationsViewState(items = updatedItems)
        }
    }

    /**
     * The hideDelayMS delay, 1000 ms by default, postpones completion, so the deposits subject
     * fires only after the request succeeds and the delay passes.
     */
    fun hideApplication(item: DepositApplicationItemDelegate.DepositApplicationItemModel) {
        subscribeLoadingCompletableSource(
            contractsRepository.hideDepositApplication(HideDepositApplicationPost(item.getApplicationId()))
                .delay(hideDelayMS, TimeUnit.MILLISECONDS),
            onComplete = {
                contractsRepository.getDepositsSubject().onNext(true)
            },
            onError = {
                mutableEffectState.value = ErrorMessageEffect(it.message)
            }
        )
    }

    fun addSwipeItems(model: DepositApplicationItemDelegate.DepositApplicationItemModel): DepositApplicationItemDelegate.DepositApplicationItemModel {
        // Appends to the model's own subItems list, so running it twice on the same model adds a
        // second hide button.
        model.subItems.addAll(createSwipeItems(model))
        return model
    }

    fun createSwipeItems(model: DepositApplicationItemDelegate.DepositApplicationItemModel): List<SwipeButton> {
        return listOf(
            SwipeButton(
                R.color.P,
                R.drawable.o2,
                R.string.C3,
                onClick = { hideApplication(model) })
        )
    }
}
