/*
 * Drives the AlfaCapital investments list. reloadItems reads containers from the interactor, pairs
 * each one with its hidden flag and maps it to an item model. It then attaches swipe buttons and
 * publishes the items as the new view state. Each swipe button toggles the contract's visibility
 * through the investments repository. When that finishes, success pushes true into the contracts
 * repository's deposits subject and failure emits an error message effect. Clicking an item routes
 * to account details.
 */
package ru.ralveno.example.investments.alfacapital.ui

import java.util.concurrent.TimeUnit

import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.base.ErrorMessageEffect
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.investments.alfacapital.domain.AlfaCapitalInteractor
import ru.ralveno.example.investments.alfacapital.ui.delegates.AlfaCapitalItemDelegate
import ru.ralveno.example.investments.alfacapital.ui.delegates.AlfaCapitalItemDelegate.AlfaCapitalItemModel
import ru.ralveno.example.investments.alfacapital.ui.mappers.AlfaCapitalInvestContainerToAlfaCapitalItemMapper
import ru.ralveno.products.R
import ru.ralveno.ui.routing.Routing

class AlfaCapitalViewModel(
  private val interactor: AlfaCapitalInteractor,
  private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
  private val contractsRepository: ContractsRepository,
  private val mapper: AlfaCapitalInvestContainerToAlfaCapitalItemMapper,
  private val routing: Routing,
  private val investmentsRepository: InvestmentsRepository,
  private val hideDelayMS: Long = 1000L,
) : BaseStateViewModel<AlfaCapitalViewState>() {

  fun createItemPair() =
    AlfaCapitalItemDelegate.creator(this::navigateToAccount)

  fun reloadItems() {
    // The hidden flag is looked up by each container's uuid, so the mapper receives both the
    // contract and its visibility.
    interactor.containers
      .map { Pair(it, balanceVisibilityInteractor.isHidden(it.uuid)) }
      .map { mapper.map(it) }
      .map {
        // The swipe buttons are appended after any sub-items the mapper has already added to the
        // model.
        it.subItems.addAll(buildSwipeButtons(it))
        it
      }
      .let { items -> reduceState { AlfaCapitalViewState(items.toMutableList()) } }
  }

  fun buildSwipeButtons(model: AlfaCapitalItemModel): List<SwipeButton> =
    mutableListOf<SwipeButton>().apply {
      add(SwipeButton(
        R.color.P,
        if (model.hidden) R.drawable.z2 else R.drawable.o2,
        if (model.hidden) R.string.P6 else R.string.C3,
        {
          switchContractVisibility(model)
        }
      ))
    }

  fun navigateToAccount(accountKey: AccountKey) {
    routing.accountDetails(accountKey)
  }

  fun switchContractVisibility(item: AlfaCapitalItemModel) {
    val completable = investmentsRepository.setProductVisibility(
      item.id,
      item.visibilityModel
    )
      .delay(hideDelayMS, TimeUnit.MILLISECONDS)
    subscribeLoadingCompletableSource(
      completable,
      { contractsRepository.getDepositsSubject().onNext(true) },
      { mutableEffectState.value = ErrorMessageEffect(it.message) }
    )
  }
}
