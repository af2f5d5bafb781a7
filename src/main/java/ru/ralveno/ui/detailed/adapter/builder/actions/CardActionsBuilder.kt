/*
 * Builds the list of menu rows for a card's detail screen. Primary actions come first, each gated
 * by the card's state, its service flags, its type and feature settings from the config
 * repository. A section under the "Дополнительно" header follows, with statements and secondary
 * offers such as wallet connection, loyalty and salary. Actions are collected as DetailedAction
 * values in insertion order and then wrapped as ActionItem rows, so the order of the calls below
 * is the order shown on screen.
 */
package ru.ralveno.ui.detailed.adapter.builder.actions

import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.AccountCardContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.CreditContainer
import ru.ralveno.data.models.containers.contracts.LoyaltyModel
import ru.ralveno.data.models.containers.contracts.ServiceInfoType
import ru.ralveno.data.models.containers.contracts.card.CardState
import ru.ralveno.data.models.shoppers.ShopperType
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils

/**
 * Works on any contract container and checks its concrete type only where an action depends on it;
 * isHiddenBalance only picks which balance toggle is offered.
 */
class CardActionsBuilder(
    private val configRepository: ConfigRepository,
    moneyBuilder: MoneyUtils.MoneyStringBuilder, item: BaseContractContainer<*>,
    private val isHiddenBalance: Boolean
) : AbstractMenuBuilder<BaseContractContainer<*>>(moneyBuilder, item) {
    /**
     * Returns the primary actions followed by the extra section, which always holds at least the
     * header and the statements row.
     */
    override fun buildMenuItems(): List<ViewHolderItem<*>> {
        val actions = mutableListOf<ViewHolderItem<*>>()

        val primary = ConditionalList<DetailedAction>().apply {
            addIf(item.isCultureCard, DetailedAction.CULTURE_CARD_PASS)
            addIf(
                item.isHasActiveCard &&
                        item.hasService("cardDetails"),
                DetailedAction.REQUISITES
            )
            addIf(
                item.hasCardProperty("getBarCode"), DetailedAction.WITHDRAWAL_CASH
            )
            addIf(item.canResetPin(), DetailedAction.RESET_PIN)
            // Limits are hidden for blocked or expired cards and for culture cards, while blocking
            // below depends on the card state alone.
            addIf(
                !(item.cardState == CardState.BLOCKED
                        || item.cardState == CardState.EXPIRED || item.isCultureCard),
                DetailedAction.LIMITS
            )
            addIf(
                !(item.cardState == CardState.BLOCKED
                        || item.cardState == CardState.EXPIRED),
                DetailedAction.BLOCK_CARD
            )
            addIf(item.hasService("canClose"), DetailedAction.CLOSE_CARD)
            // Debit reissue needs the service flag plus either the debit flag or a plain CARD
            // model type.
            addIf(
                item.hasService("reissueAvailable") &&
                        (item.isDebitCard || item.modelType == ContainerType.CARD),
                DetailedAction.REISSUE_DEBIT_CARD
            )
            addIf(item.hasService("canReissue"), DetailedAction.REISSUE_CARD)
            addIf(item.hasService("findOutTheDebt"), DetailedAction.SHOW_DEBT_ON_CARD)
            // Offered when SMS notifications can be connected or are already active, so the same
            // entry is used for both cases.
            addIf(item.hasService("smsNotificationsAvailable") || item.hasService(
                "smsNotificationsActive"
            ), DetailedAction.CONNECT_SMS_INFO
            )
            // These three entries are unconditional, and the balance toggle offers the opposite of
            // the current state: a hidden balance gives SHOW_BALANCE.
            add(DetailedAction.RENAME)
            add(if (isHiddenBalance) DetailedAction.SHOW_BALANCE else DetailedAction.HIDE_BALANCE)
            add(DetailedAction.HIDE_CARD)
            // A missing feature config or changePayDate block resolves to false; otherwise the
            // flag must be enabled and the item must be a non-debit CreditContainer.
            addIf(configRepository.getFeatureConfig()?.changePayDate?.let { it.enabled && item is CreditContainer && !item.isDebitCard }
                ?: false,
                DetailedAction.CREDIT_CARD_CHANGE_PAY_DATE
            )
            // False when there is no contract model; otherwise a non-debit card qualifies if
            // either credit holidays service info reports available, and a missing entry counts as
            // unavailable.
            addIf(
                item.contractDbo2Model?.run {
                    item.isDebitCard.not() && (getServiceInfo(ServiceInfoType.CREDIT_HOLIDAYS)?.isAvailable ?: false || getServiceInfo(
                        ServiceInfoType.CREDIT_HOLIDAYS_MOB_ON
                    )?.isAvailable ?: false)
                } ?: false,
                DetailedAction.CREDIT_CARD_HOLIDAYS
            )
            addIf(item.hasPlasticIssue(), DetailedAction.OPEN_PLASTIC_CARD)
            addIf(item is CreditContainer && item.isDebitCard.not(), DetailedAction.CHANGE_CREDIT_CARD_LIMIT)
            addIf(item.hasService("izpAvailable"), DetailedAction.INDIVIDUAL_SALARY_PROJECT)
            addIf(item.hasService("closeAvailable") && item.isDebitCard, DetailedAction.CLOSE_CARD_TERMINATION_SCENARIO)
        }


        // Primary actions are wrapped in insertion order before anything from the extra section is
        // added.
        primary.mapTo(actions) { ActionItem(it) }

        val secondary = ConditionalList<DetailedAction>().apply {
            addIf(item.hasService("upgradePvk"), DetailedAction.UPGRADE_PVK_20)
            addIf(
                item.contractDbo2Model?.run {
                    getServiceInfo(ServiceInfoType.ADDITIONAL_CARD_ORDER)?.isAvailable ?: false
                } ?: false,
                DetailedAction.ADDITIONAL_CARD
            )
            // The wallet offers require a card model and no active pay tokenization, so a
            // tokenized card shows none of the three.
            addIf(
                item.isCanSpayEnable && !item.hasActivePayTokenization() && item.cardDbo2Model != null,
                DetailedAction.CONNECT_SAMSUNG_PAY
            )
            addIf(
                item.isCanGpayEnable && !item.hasActivePayTokenization() && item.cardDbo2Model != null,
                DetailedAction.CONNECT_GOOGLE_PAY
            )
            // Mir Pay is also offered when the app still needs installing, even if the plain
            // enable flag is false.
            addIf(
                (item.isCanMpayEnable || item.needsMirPayInstallation()) && !item.hasActivePayTokenization() && item.cardDbo2Model != null,
                DetailedAction.CONNECT_MIR_PAY
            )
            // The card must carry a MULTIBONUS loyalty, and the offer stays unless the matching
            // loyalty entry says CONNECTED; a null list or a missing entry gives null, which also
            // passes.
            addIf(
                item.cardDbo2Model?.getLoyalty(LoyaltyModel.LoyaltyCode.MULTIBONUS) != null && item.loyalties?.firstOrNull { it.loyaltyCode == "MULTIBONUS" }?.status != "CONNECTED",
                DetailedAction.CONNECT_MULTIBONUS
            )
            // Shopper offers are suppressed for culture cards, and a null card model or shopper
            // card matches neither type.
            if (!item.isCultureCard) {
                addIf(item.cardDbo2Model?.shopperCard?.shopperType == ShopperType.GREY, DetailedAction.CONNECT_SHOPPER_GREY)
                addIf(item.cardDbo2Model?.shopperCard?.shopperType == ShopperType.RED, DetailedAction.CONNECT_SHOPPER_RED)
            }
            addIf(item.hasService("individualDesignCard"), DetailedAction.INDIVIDUAL_DESIGN)
            addIf(configRepository.getFeatureConfig()?.salary?.let {
                // A null energy model yields a null tariff code, which differs from both excluded
                // codes, so such an account still qualifies.
                it.params?.detailButtonEnabled == true && item as? AccountCardContainer != null
                        && item.energyModel?.tariffCode != "ACTION_SALARY_TARIF"
                        && item.energyModel?.tariffCode != "ACTION_SALARY_PFR_TARIF"
            } ?: false,
                DetailedAction.CONNECT_SALARY
            )
            addIf(
                item.contractDbo2Model?.let {
                    it.getServiceInfo(ServiceInfoType.INSURANCE)?.isAvailable ?: false
                } ?: false,
                DetailedAction.CARD_JOB_INSURANCE
            )
        }

        // The header and STATEMENTS are always present, so this list has at least two entries
        // before any secondary actions are added.
        val additional = buildList<ViewHolderItem<*>> {
            add(HeaderItem("Дополнительно"))
            add(ActionItem(DetailedAction.STATEMENTS))
            secondary.mapTo(this) { ActionItem(it) }
        }

        // With those two fixed entries the size is at least 2, so this branch always keeps the
        // section.
        val items = when (additional.size > 1) {
            true -> additional
            else -> null
        }

        items?.let { actions.addAll(it) }

        return actions
    }
}
