/*
 * Produces the goal list state and handles actions on its items. loadGoals looks up each
 * container's hidden flag by uuid, maps the container into a GoalItemModel with swipe buttons
 * attached, and publishes the result as GoalViewState. This object is also the GoalListener given
 * to the item delegate. Row taps and swipe actions therefore end here, in Routing calls or in a
 * visibility write through ContractsRepository.
 */
package ru.ralveno.example.goal.ui

import java.util.concurrent.TimeUnit
import ru.ralveno.data.repositories.ContractsRepository
import ru.ralveno.example.balance_visibility.domain.BalanceVisibilityInteractor
import ru.ralveno.example.base.BaseStateViewModel
import ru.ralveno.example.base.model.SwipeButton
import ru.ralveno.example.goal.domain.GoalInteractor
import ru.ralveno.example.goal.ui.delegates.GoalItemDelegate
import ru.ralveno.example.goal.ui.delegates.GoalItemDelegate.GoalItemModel
import ru.ralveno.example.goal.ui.mappers.GoalContainerToGoalItemMapper
import ru.ralveno.products.R
import ru.ralveno.ui.routing.Routing

class GoalViewModel(
    private val goalInteractor: GoalInteractor,
    private val contractsRepository: ContractsRepository,
    private val balanceVisibilityInteractor: BalanceVisibilityInteractor,
    private val routing: Routing,
    private val goalItemMapper: GoalContainerToGoalItemMapper,
    private val hideDelayMs: Long = 1000L
) : BaseStateViewModel<GoalViewState>(), GoalListener {

    /**
     * A visible, non-archived item gets three buttons in this order: open, settings, visibility. A
     * hidden or archived item gets only the visibility button, whose icon and text switch on
     * isHidden. Each action captures this item.
     */
    fun buildSwipeButtons(item: GoalItemModel): List<SwipeButton> =
        mutableListOf<SwipeButton>().apply {
            val isHidden = item.isHidden
            val isArchived = item.isArchived
            if (!isHidden && !isArchived) {
                SwipeButton(
                    backgroundColorRes = R.color.R,
                    imageRes = R.drawable.p2,
                    textRes = R.string.Z5
                ) { openGoal(item) }.also(::add)
                SwipeButton(
                    backgroundColorRes = R.color.Q,
                    imageRes = R.drawable.q2,
                    textRes = R.string.b6
                ) { openGoalSettings(item) }.also(::add)
            }
            SwipeButton(
                backgroundColorRes = R.color.P,
                imageRes = if (isHidden) R.drawable.z2 else R.drawable.o2,
                textRes = if (isHidden) R.string.P6 else R.string.C3
            ) { toggleGoalVisibility(item) }.also(::add)
        }

    fun getDelegateFactory() = GoalItemDelegate.createDelegateFactory(this)

    /**
     * Row taps go to account details, while the swipe open action goes to openProduct; both use
     * the item's accountKey.
     */
    override fun onGoalClicked(item: GoalItemModel) =
        routing.accountDetails(item.accountKey)

    fun loadGoals() {
        goalInteractor.loadGoals().map { goalContainer ->
            val hidden = balanceVisibilityInteractor.isHidden(goalContainer.uuid)
            // The buttons are built from the mapped item, so their flags follow what the mapper
            // produced from the (container, hidden) pair.
            goalItemMapper.map(goalContainer to hidden).apply {
                subItems.addAll(buildSwipeButtons(this))
            }
        }.also { dashboardItems -> reduceState { GoalViewState(dashboardItems.toList()) } }
    }

    fun toggleGoalVisibility(item: GoalItemModel) {
        // Sends the opposite of the current flag: a shown item (isHidden = false) sends isHidden =
        // true. Completion is delayed by hideDelayMs, 1000 ms by default, before the deposits
        // subject receives true.
        subscribeLoadingCompletableSource(
            source = contractsRepository.setAgreementCardHidden(
                agreementId = item.id,
                cardId = null,
                isHidden = !item.isHidden
            ).delay(hideDelayMs, TimeUnit.MILLISECONDS),
            onComplete = { contractsRepository.getDepositsSubject().onNext(true) },
        )
    }

    fun openGoal(item: GoalItemModel) = routing.openProduct(item.accountKey)

    fun openGoalSettings(item: GoalItemModel) = routing.accountSettings(item.accountKey)

}
