/*
 * Maps a user action on a contract detail item to a marketing event subtype. When a subtype is
 * found, it sends a PRODUCT event tagged with the contract id. The action and the contract model
 * type are checked in a fixed order, and the first branch that matches decides. An action with no
 * subtype sends nothing.
 */
package ru.ralveno.ui.detailed.info

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.ralveno.data.interactors.MarketingEventInteractor
import ru.ralveno.data.models.containers.contracts.BaseCreditContractModel
import ru.ralveno.data.models.containers.contracts.CreditCardContractModel
import ru.ralveno.data.models.containers.contracts.DepositContractModel
import ru.ralveno.data.models.containers.contracts.GoalContractModel
import ru.ralveno.data.models.containers.contracts.MasterAccountContractModel
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventSubType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.EventType
import ru.ralveno.data.models.postbankdbo.model.marketingevents.Parameters
import ru.ralveno.ui.detailed.adapter.AdapterItemContainer
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.InfoType

class ContractMarketingLoggingHandler : KoinComponent {

    /**
     * Resolved lazily from Koin on first access, so Koin must be started before logAction first
     * runs.
     */
    private val interactor: MarketingEventInteractor by inject()

    private val eventType = EventType.PRODUCT

    fun logAction(
        action: DetailedAction,
        item: AdapterItemContainer,
        infoType: InfoType
    ) {
        // Every event sent carries one parameter, which pairs the key AgreeNum with the item's
        // contract id.
        val parameters = Parameters("AgreeNum", item.container.contractId)
        // LOAN_CHANGE_PAY_AMOUNT is tested before any model type. A card or master account model
        // with that action therefore never reaches its own branch below.
        val type = when {
            action == DetailedAction.LOAN_CHANGE_PAY_AMOUNT -> {
                val creditModel = item.container.model as? BaseCreditContractModel
                // The comparison ignores case, so a productId of vtb_pos also suppresses the
                // event. A model that is not a BaseCreditContractModel suppresses it as well.
                if (creditModel != null && !"VTB_POS".equals(creditModel.productId, true)) {
                    EventSubType.CASH_LOW_PAY
                } else {
                    null
                }
            }
            // CLOSE_GOAL counts only on a goal model, and CLOSE_DEPOSIT only on a deposit model;
            // on any other model they fall through to the later branches.
            item.container.model is GoalContractModel && action == DetailedAction.CLOSE_GOAL -> {
                EventSubType.GOAL_CLOSE
            }
            action == DetailedAction.CLOSE_DEPOSIT && item.container.model is DepositContractModel -> {
                EventSubType.DEPOSIT_CLOSE
            }
            // Only four card actions map to a subtype; any other action on a card model sends
            // nothing.
            item.container.model is CreditCardContractModel -> {
                when(action) {
                    DetailedAction.WITHDRAWAL_CASH -> EventSubType.CARD_CASH_OUT
                    DetailedAction.BLOCK_CARD -> EventSubType.CARD_BLOCKING
                    DetailedAction.LIMITS -> EventSubType.CARD_LIMIT
                    DetailedAction.PAY_AND_TRANSFER -> EventSubType.CARD_PAYMENT
                    else -> null
                }
            }
            item.container.model is MasterAccountContractModel -> {
                when {
                    action == DetailedAction.WITHDRAWAL_CASH -> EventSubType.SBERCHET_CASH_OUT
                    action == DetailedAction.TARIFF_ACTIVE -> EventSubType.SBERCHET_RATE_DETAIL
                    // Honor package registration is split by screen: ACTIONS gives
                    // SBERCHET_PC_PACKAGE, while INFO gives SBERCHET_PC, as
                    // ACTION_HONOR_PACKAGE_INFO does. Any other infoType matches neither.
                    action == DetailedAction.ACTION_HONOR_PACKAGE_REGISTRATION && infoType == InfoType.ACTIONS -> EventSubType.SBERCHET_PC_PACKAGE
                    (action == DetailedAction.ACTION_HONOR_PACKAGE_INFO || action == DetailedAction.ACTION_HONOR_PACKAGE_REGISTRATION) && infoType == InfoType.INFO -> EventSubType.SBERCHET_PC
                    action == DetailedAction.SPARE_WALLET_BANNER -> EventSubType.SBERCHET_ZK
                    else -> null
                }
            }
            else -> null
        }
        // onErrorComplete turns a failed send into completion, so the error never reaches
        // subscribe(), which has no error callback. A send failure never interrupts the user
        // action.
        type?.let { interactor.sendEventWithParameters(eventType, it, arrayOf(parameters)).onErrorComplete().subscribe() }
    }
}
