/*
 * Drives the third-party card list screen. loadCards pulls containers from the interactor and
 * pairs each with its hidden flag. It maps each pair to an item model, attaches a swipe button and
 * publishes the list through viewState. Tapping an item opens its product. The swipe button writes
 * the flipped hidden flag to the repository and then emits on the deposits subject; the items are
 * only rebuilt by another loadCards call.
 */
package ru.ralveno.example.thirdpartycard.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit
import ru.ralveno.data.models.containers.AccountKey
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.thirdpartycard.domain.ThirdPartyCardInteractor
import ru.ralveno.example.thirdpartycard.ui.delegates.ThirdPartyCardItemDelegate
import ru.ralveno.example.thirdpartycard.ui.delegates.ThirdPartyCardItemDelegate.ThirdPartyCardItemModel
import ru.ralveno.example.thirdpartycard.ui.mappers.ThirdPartyCardContainerToThirdPartyCardItemMapper
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseViewModel
import ru.ralveno.ui.routing.Routing

class ThirdPartyCardViewModel(
    private val interactor: ThirdPartyCardInteractor,
    private val contractsRepository: ContractsRepository,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val mapper: ThirdPartyCardContainerToThirdPartyCardItemMapper,
    private val routing: Routing,
) : BaseViewModel() {

    private val viewState = MutableLiveData<ThirdPartyCardViewState>()

    /**
     * Each delegate created here sends item taps, carrying an account key, to navigateToAccount.
     */
    fun getItemDelegate() = ThirdPartyCardItemDelegate.creator { key: AccountKey -> navigateToAccount(key) }

    fun getViewState(): LiveData<ThirdPartyCardViewState> {
        return viewState
    }

    /**
     * Runs synchronously on the caller's thread. Because it assigns LiveData.value, it must be
     * called on the main thread.
     */
    fun loadCards() {
        val cards = interactor.getCardContainers()
            .map { it to balanceVisibilityInteractor.isHidden(it.uuid) }
            .map { mapper.map(it) }
            .map {
                // Adds the actions to the model's own subItems list, so the mapped model is
                // changed in place rather than copied.
                it.subItems.addAll(buildActions(it))
                it
            }
        viewState.value = ThirdPartyCardViewState(
            items = cards.toMutableList()
        )
    }

    private fun buildActions(model: ThirdPartyCardItemModel): List<SwipeButton> {
        val actions = mutableListOf<SwipeButton>()
        // Exactly one button. Its icon and label depend on isHidden, and its click captures this
        // model so the toggle knows the current state.
        actions += SwipeButton(
            backgroundColorRes = R.color.P,
            imageRes = if (model.isHidden) R.drawable.z2 else R.drawable.o2,
            textRes = if (model.isHidden) R.string.P6 else R.string.C3,
            onClick = { toggleCardState(model) },
        )
        return actions
    }

    private fun navigateToAccount(accountKey: AccountKey) {
        routing.openProduct(accountKey)
    }

    private fun toggleCardState(item: ThirdPartyCardItemModel) {
        // Sends the inverted hidden flag for this card. The delay postpones the source's
        // completion by one second before the block below is handed the result.
        subscribeLoadingCompletableSource(
            contractsRepository.setCardHidden(
                item.cardId,
                !item.isHidden,
            ).delay(1000L, TimeUnit.MILLISECONDS)
        ) {
            contractsRepository.getDepositsSubject().onNext(true)
        }
    }

}
