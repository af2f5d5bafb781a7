/*
 * Presents broker accounts as list items and lets the user toggle an account's visibility by
 * swiping it. loadBrokerAccounts takes containers from the interactor and maps each one, together
 * with its hidden flag, to an item model. It then attaches swipe buttons to each item and
 * publishes the result through viewState. A swipe button's click calls hideBrokerAccount, which
 * sends the visibility change, waits hideDelayMS and then signals the deposits subject of the
 * contracts repository.
 */
package ru.ralveno.example.investments.brokeraccount.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.data.repositories.InvestmentsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.investments.brokeraccount.domain.BrokerAccountInteractor
import ru.ralveno.example.investments.brokeraccount.ui.delegates.BrokerAccountItemDelegate
import ru.ralveno.example.investments.brokeraccount.ui.mappers.BrokerAccountContainerToBrokerAccountItemMapper
import ru.ralveno.products.R
import ru.ralveno.ui.base.mvvm.BaseViewModel

class BrokerAccountViewModel(
    private val interactor: BrokerAccountInteractor,
    private val investmentsRepository: InvestmentsRepository,
    private val contractsRepository: ContractsRepository,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val mapper: BrokerAccountContainerToBrokerAccountItemMapper,
    private val hideDelayMS: Long = 1000,
) : BaseViewModel() {

    fun getSwipeTexts(): Pair<String, String> {
        return BrokerAccountItemDelegate.getSwipeTexts()
    }

    /**
     * Builds exactly one button. Its icon and text depend on whether the item is currently hidden,
     * and its click goes back to hideBrokerAccount with the same model.
     */
    fun createSwipeButtons(model: BrokerAccountItemDelegate.BrokerAccountItemModel): List<SwipeButton> = mutableListOf<SwipeButton>().apply {
        with(model) {
            add(
                SwipeButton(
                    backgroundColorRes = R.color.P,
                    imageRes = if (model.isHidden) R.drawable.z2 else R.drawable.o2,
                    textRes = if (model.isHidden) R.string.P6 else R.string.C3,
                    onClick = { hideBrokerAccount(model) },
                )
            )
        }
    }


    private val _viewState = MutableLiveData<BrokerAccountViewState>()
    val viewState: LiveData<BrokerAccountViewState>
        get() = _viewState

    fun loadBrokerAccounts() {
        // Runs on the calling thread and replaces the whole view state; each account's hidden flag
        // is looked up by its uuid.
        _viewState.value = interactor.getBrokerAccountContainers()
            .map { mapper.toBrokerAccountItemModel(it to balanceVisibilityInteractor.isHidden(it.uuid)) }
            .map { it.apply { subItems.addAll(createSwipeButtons(this)) } }
            .let {
                BrokerAccountViewState(it.toList())
            }
    }

    fun hideBrokerAccount(item: BrokerAccountItemDelegate.BrokerAccountItemModel) {
        // The delay holds back completion by hideDelayMS after the visibility request finishes,
        // which is 1000 ms by default.
        val completable: Completable = investmentsRepository.setProductVisibility(
            item.productId,
            item.visibilityModel
        ).delay(hideDelayMS, TimeUnit.MILLISECONDS)
        subscribeLoadingCompletableSource(
            completable,
            {
                // Emits true on the deposits subject; this method does not reload viewState
                // itself.
                contractsRepository.getDepositsSubject().onNext(true)
            },
        )
    }
}
