/*
 * Builds the action menu for an investment product's detail screen. buildMenuItems picks one of
 * the private action lists by the container's runtime type, wraps each DetailedAction in an
 * ActionItem, and then appends an additional section with a header and a statements action. Every
 * list except the contract one reads the hiddenBalance flag set at construction. It uses that flag
 * to choose between the show-balance and hide-balance actions, so the item offers the opposite of
 * the current state.
 */
package ru.ralveno.ui.detailed.adapter.builder.actions

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.investments.AlfaCapitalInvestContainer
import ru.ralveno.data.models.containers.investments.BaseInvestmentContainer
import ru.ralveno.data.models.containers.investments.BrokerAccountContainer
import ru.ralveno.data.models.containers.investments.ClientFundContainer
import ru.ralveno.data.models.containers.investments.MutualFundsContainer
import ru.ralveno.data.models.containers.investments.OfznContainer
import ru.ralveno.data.models.containers.investments.OfznPortfolioContainer
import ru.ralveno.data.models.investments.ClientFundState
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils

/**
 * item is passed up to AbstractMenuBuilder and read back in buildMenuItems. hiddenBalance is the
 * current balance visibility and stays fixed for this builder's life.
 */
class InvestmentActionsBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: BaseInvestmentContainer<*>,
    private val hiddenBalance: Boolean
) : AbstractMenuBuilder<BaseContractContainer<*>>(moneyBuilder, item) {

    /**
     * Withdrawal is left out when disableWithdraw is true. buildMenuItems passes the account's
     * pending flag here, so a pending account gets only two actions: the balance toggle and hiding
     * the account.
     */
    private fun brokerAccountActions(disableWithdraw: Boolean): List<DetailedAction> =
        ArrayList<DetailedAction>().apply {
            if(!disableWithdraw) {
                add(DetailedAction.TRANSFER_FROM_BROKER_ACCOUNT)
            }
            // The toggle offers the action that reverses the current state: with hiddenBalance
            // true the user is shown SHOW_BALANCE_INVESTMENTS, with false
            // HIDE_BALANCE_INVESTMENTS.
            add(if (hiddenBalance) DetailedAction.SHOW_BALANCE_INVESTMENTS else DetailedAction.HIDE_BALANCE_INVESTMENTS)
            add(DetailedAction.HIDE_BROKER_ACCOUNT)
        }

    /**
     * Sell is added only for a fund in PURCHASED state, so any other state yields five actions
     * instead of six. The order of additions is the display order.
     */
    private fun fundActions(container: ClientFundContainer): List<DetailedAction> {
        return arrayListOf<DetailedAction>().apply {
            add(DetailedAction.ABOUT_FUND)
            add(DetailedAction.BUY_FUND)
            if (container.model.state == ClientFundState.PURCHASED)
                add(DetailedAction.SELL_FUND)
            add(if (hiddenBalance) DetailedAction.SHOW_BALANCE_INVESTMENTS else DetailedAction.HIDE_BALANCE_INVESTMENTS)
            add(DetailedAction.HIDE_FUND)
            add(DetailedAction.OPERATIONS_HISTORY)
        }
    }

    /**
     * Contract-based investments get only replenish and terminate, with no balance toggle.
     */
    private fun contractActions(): List<DetailedAction> {
        return arrayListOf(
            DetailedAction.REPLENISH_CONTRACT,
            DetailedAction.TERMINATE_CONTRACT
        )
    }

    private fun mutualFundActions(): List<DetailedAction> {
        return arrayListOf<DetailedAction>().apply {
            add(DetailedAction.PORTFOLIO_FUNDS)
            add(DetailedAction.BUY_FUNDS)
            add(if (hiddenBalance) DetailedAction.SHOW_BALANCE_INVESTMENTS else DetailedAction.HIDE_BALANCE_INVESTMENTS)
            add(DetailedAction.HIDE_FUNDS)
            add(DetailedAction.OPERATIONS_HISTORY)
        }
    }

    /**
     * Differs from ofznPortfolioActions only by SELL_OFZN, which follows BUY_OFZN.
     */
    private fun ofznActions(): List<DetailedAction> {
        return arrayListOf<DetailedAction>().apply {
            add(DetailedAction.PAYMENTS_GRAPH_OFZN)
            add(DetailedAction.BUY_OFZN)
            add(DetailedAction.SELL_OFZN)
            add(if (hiddenBalance) DetailedAction.SHOW_BALANCE_INVESTMENTS else DetailedAction.HIDE_BALANCE_INVESTMENTS)
            add(DetailedAction.HIDE_OFZNS)
        }
    }

    private fun ofznPortfolioActions(): List<DetailedAction> {
        return arrayListOf<DetailedAction>().apply {
            add(DetailedAction.PAYMENTS_GRAPH_OFZN)
            add(DetailedAction.BUY_OFZN)
            add(if (hiddenBalance) DetailedAction.SHOW_BALANCE_INVESTMENTS else DetailedAction.HIDE_BALANCE_INVESTMENTS)
            add(DetailedAction.HIDE_OFZNS)
        }
    }

    /**
     * Returns the type-specific actions first, then the additional section.
     */
    override fun buildMenuItems(): List<ViewHolderItem<*>> {
        // This section is built but is not part of the returned menu
        ArrayList<ViewHolderItem<*>>().apply {
            addAll(ConditionalList<DetailedAction>().apply {
                add(DetailedAction.LOAN_FROM_MY)
            }.map { ActionItem(it) })
        }

        return ArrayList<ViewHolderItem<*>>().apply {
            addAll(ConditionalList<DetailedAction>().apply {
                with(item) {
                    // Branches are tried top to bottom, so a container matching both OFZN types
                    // gets the portfolio list. A container type with no branch contributes no
                    // actions here, which leaves only the additional section.
                    when (this) {
                        is MutualFundsContainer -> addAll(mutualFundActions())
                        is ClientFundContainer -> addAll(fundActions(this))
                        is OfznPortfolioContainer -> addAll(ofznPortfolioActions())
                        is OfznContainer -> addAll(ofznActions())
                        is BrokerAccountContainer -> addAll(brokerAccountActions(isBrokerAccountPending))
                        is AlfaCapitalInvestContainer -> addAll(contractActions())
                    }
                }
            }.map { ActionItem(it) })
            // The header plus the statements item give this list at least two entries. The run
            // block keeps the list when its size exceeds one and returns null otherwise, and
            // orEmpty turns null into an empty list.
            addAll(ArrayList<ViewHolderItem<*>>().apply {
                add(HeaderItem("Дополнительно"))
                add(ActionItem(DetailedAction.STATEMENTS))
                addAll(ConditionalList<DetailedAction>().map {
                    ActionItem(it)
                })
            }.run {
                // The extra section is shown only when it has more than its header
                if (size > 1) {
                    this
                } else {
                    null
                }
            }.orEmpty())
        }
    }
}
