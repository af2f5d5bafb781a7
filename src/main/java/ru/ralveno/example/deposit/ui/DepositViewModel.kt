/*
 * Builds the deposit list state and handles the actions of each row. loadDeposits maps every
 * deposit container, together with its hidden flag, to a row model and attaches swipe buttons
 * whose lambdas call back into this view model; the finished list replaces the state in one
 * reduceState call. The view model is also the DepositListener handed to each row delegate.
 */
package ru.ralveno.example.deposit.ui

import android.view.ViewGroup
import java.util.concurrent.TimeUnit
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.deposit.domain.DepositInteractor
import ru.ralveno.example.deposit.ui.delegates.DepositItemDelegate
import ru.ralveno.example.deposit.ui.delegates.DepositItemDelegate.DepositItemModel
import ru.ralveno.example.deposit.ui.mappers.DepositContainerToDepositItemMapper
import ru.ralveno.products.R
import ru.ralveno.ui.routing.Routing

class DepositViewModel(

    private val interactor: DepositInteractor,

    private val contractsRepository: ContractsRepository,

    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,

    private val routing: Routing,

    private val mapper: DepositContainerToDepositItemMapper,

    private val hideDelayMS: Long = 1000

) : BaseStateViewModel<DepositViewState>(), DepositListener {

    /**
     * Pairs the deposit row view type with a factory that builds delegates wired to this view
     * model as their listener.
     */
    fun delegateEntry(): Pair<Int, (ViewGroup) -> DepositItemDelegate> {

        return DepositItemDelegate.delegateFor(this)

    }

    fun loadDeposits() {

        val containers = interactor.getDepositContainers()

        val items = containers.map { container ->

            val uuid = container.uuid

            val hidden = balanceVisibilityInteractor.isHidden(uuid)

            val model = mapper.map(container to hidden)

            // Cleared first so the list holds only the buttons built below, even if the mapper
            // already filled it.
            model.subItems.clear()

            model.subItems += buildSwipeButtons(model)

            model

        }

        reduceState { DepositViewState(items) }
    }

    /**
     * Returns one to three buttons: details and statement only for a visible, non-archived item,
     * then always the visibility toggle, whose icon and label flip with isHidden; for example
     * hidden=false, archived=true yields just the hide button.
     */
    fun buildSwipeButtons(model: DepositItemDelegate.DepositItemModel): List<SwipeButton> {

        val buttons = mutableListOf<SwipeButton>()

        val hidden = model.isHidden

        val archived = model.isArchived

        if (!hidden && !archived) {
            buttons += SwipeButton(R.color.swipe_details, R.drawable.product_details, R.string.details) { openDetails(model) }

            buttons += SwipeButton(R.color.swipe_statement, R.drawable.product_statement, R.string.statement) { openStatement(model) }

        }

        val colorRes = R.color.swipe_visibility

        val drawableRes = if (hidden) R.drawable.product_show else R.drawable.product_hide

        val stringRes = if (hidden) R.string.make_visible else R.string.hide_on

        buttons += SwipeButton(colorRes, drawableRes, stringRes) { toggleVisibility(model) }

        return buttons

    }

    fun toggleVisibility(item: DepositItemModel) {

        // Writes the inverted flag, so a hidden item becomes visible and a visible one hidden; the
        // delay holds completion back by hideDelayMS, 1000 ms by default.
        val completable = interactor.setHidden(item.id, !item.isHidden)

            .delay(hideDelayMS, TimeUnit.MILLISECONDS)

        // True is pushed into the deposits subject only after the delayed completion.
        subscribeLoadingCompletableSource(completable, onComplete = {

                contractsRepository.getDepositsSubject().onNext(true)

            })
    }

    fun openDetails(item: DepositItemModel) {

        routing.openProduct(item.accountKey)

    }

    fun openStatement(item: DepositItemModel) {

        routing.accountStatementsList(item.accountKey)

    }

    override fun onDepositItemClick(item: DepositItemModel) {

        routing.openProduct(item.accountKey)

    }
}
