/*
 * Turns a product container into the short list of quick-action buttons shown for it, or an empty
 * list when the product has none. buildActions picks the investment path or the contract path from
 * the container's runtime class. The contract path then branches on modelType, and the investment
 * path on the concrete subclass. Each button carries an icon, a label, an action object that holds
 * the container or a value taken from it, and a last number that is always 0, 1 or 2 in this code.
 * Several branches shift that number depending on which other buttons are present, so a button's
 * number follows state, not its place in the list.
 */
package ru.ralveno.ui.detailed.adapter.builder

import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractState
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.containers.contracts.GoalContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.card.CardState
import ru.ralveno.data.models.containers.investments.AlfaCapitalInvestContainer
import ru.ralveno.data.models.containers.investments.BaseInvestmentContainer
import ru.ralveno.data.models.containers.investments.BrokerAccountContainer
import ru.ralveno.data.models.containers.investments.ClientFundContainer
import ru.ralveno.data.models.containers.investments.MutualFundsContainer
import ru.ralveno.data.models.containers.investments.OfznContainer
import ru.ralveno.data.models.containers.investments.OfznPortfolioContainer
import ru.ralveno.data.models.contract.loan.ServiceStatus
import ru.ralveno.data.models.contract.loan.ServiceType
import ru.ralveno.data.models.investments.ClientFundState
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.products.R
import ru.ralveno.ui.detailed.model.ActionCloseDeposit
import ru.ralveno.ui.detailed.model.ActionEarlyRepayment
import ru.ralveno.ui.detailed.model.ActionOpenPaymentsBrowser
import ru.ralveno.ui.detailed.model.ActionP2pFrom
import ru.ralveno.ui.detailed.model.ActionP2pTo
import ru.ralveno.ui.detailed.model.ActionPass
import ru.ralveno.ui.detailed.model.ActionPayAndTransfer
import ru.ralveno.ui.detailed.model.ActionPayGraph
import ru.ralveno.ui.detailed.model.ActionProps
import ru.ralveno.ui.detailed.model.ActionQrPay
import ru.ralveno.ui.detailed.model.ActionReplenish
import ru.ralveno.ui.detailed.model.ActionReplenishAlfaCapitalContract
import ru.ralveno.ui.detailed.model.ActionTerminateAlfaCapitalContract
import ru.ralveno.ui.detailed.model.ActionTokenizeCard
import ru.ralveno.ui.detailed.model.ActionTopUp
import ru.ralveno.ui.detailed.model.ActionTopUpLimitCreditLine
import ru.ralveno.ui.detailed.model.ActionUnblockCard
import ru.ralveno.ui.detailed.model.QuickActionButton

/**
 * Holds no fields; each result depends only on the container and on what configRepository returns.
 */
object QuickActionsBuilder {

    /**
     * A null container matches no is-check, so it falls to the else branch and yields an empty
     * list. The investment check comes first, so a container matching both base types would take
     * the investment path.
     */
    fun buildActions(container: BaseContainer?, configRepository: ConfigRepository): List<QuickActionButton> {
        return when (container) {
            is BaseInvestmentContainer<*> -> buildInvestmentActions(container, configRepository)
            is BaseContractContainer<*> -> {
                buildContractActions(container, configRepository)
            }
            else -> ArrayList()
        }
    }

    private fun buildContractActions(
        container: BaseContractContainer<*>,
        configRepository: ConfigRepository
    ): List<QuickActionButton> {

        val list = mutableListOf<QuickActionButton>()

        // Any modelType not listed below returns an empty list at once. Listed types that add
        // nothing, such as an inactive third-party card, return the still-empty mutable list.
        when (container.modelType) {

            ContainerType.CURRENCY_ACCOUNT_CARD,
            ContainerType.MASTER_ACCOUNT_CARD,
            ContainerType.CARD,
            ContainerType.WALLET -> {
                // Read once into a local, so the tokenization branch below builds its button from
                // this single snapshot.
                val cardDbo2Model = container.cardDbo2Model

                // A card with this property gets only these two fixed buttons and returns early.
                // It skips the mobile-pay lookup, slot 0 selection and the replenish and pay
                // buttons below.
                if (container.hasCardProperty("cultureCard")) {
                    list.add(QuickActionButton(
                            R.drawable.h1,
                            "Пропуск на мероприятия",
                            ActionPass(""),
                            0
                    ))
                    list.add(QuickActionButton(
                            R.drawable.l1,
                            "Номер карты",
                            ActionProps(container.accountKey),
                            2
                    ))
                    return list
                }

                var paymentTypeName = ""
                // If items is null the loop never runs, paymentTypeName stays blank, and the
                // tokenization branch can never be chosen.
                val items = configRepository.getMobilePayServices().items
                // Items are walked in ascending priority and every match overwrites the name, so
                // the last match wins. For example, with samsungPay at priority 1 and androidPay
                // at 2, both enabled on the card, the result is "Google".
                items?.sortedBy { it.priority }?.forEach {
                    if ("samsungPay" == it.name && container.isCanSpayEnable) {
                        paymentTypeName = "Samsung"
                    } else if ("androidPay" == it.name && container.isCanGpayEnable) {
                        paymentTypeName = "Google"
                    }
                }

                // Slot 0 gets at most one of three buttons, tried in this order: unblock, then
                // tokenize, then QR pay. If none of the conditions holds, no slot-0 button is
                // added.
                if (container.isActive && !container.isDebitOperationsAllowed) {
                    list.add(QuickActionButton(
                        R.drawable.o1,
                        "Разблок.\nкарту",
                        ActionUnblockCard(container),
                        0
                    ))
                } else if (container.canPayTokenize() && !container.hasActivePayTokenization() && paymentTypeName.isNotBlank() && container.cardDbo2Model != null) {
                    // The button stays null, and nothing is added, when the local snapshot taken
                    // above is null.
                    var button: QuickActionButton? = null
                    cardDbo2Model?.let { cardDboModel ->
                        button = QuickActionButton(
                            R.drawable.n1,
                            "Подключить $paymentTypeName Pay",
                            ActionTokenizeCard(paymentTypeName, cardDboModel),
                            0)
                    }
                    button?.let { list.add(it) }
                } else if (container.hasService("cardDetails") && container.isHasActiveCard) {
                    list.add(QuickActionButton(
                        R.drawable.n3,
                        "Оплата \nпо QR-коду",
                        ActionQrPay,
                        0
                    ))
                }

                // Replenish and pay-and-transfer are added for every card that is not a culture
                // card, whatever slot 0 ended up holding.
                list.add(QuickActionButton(
                        R.drawable.k1,
                        "Пополнить карту",
                        ActionReplenish(container),
                        1
                ))

                list.add(QuickActionButton(
                        R.drawable.i1,
                        "Оплатить и перевести",
                        ActionPayAndTransfer(container),
                        2
                ))
            }

            ContainerType.MASTER_ACCOUNT,
            ContainerType.CURRENCY_ACCOUNT,
            ContainerType.ACCOUNT -> {
                // Accounts always get the same three buttons, in slots 0, 1 and 2, with no state
                // checks.
                list.add(QuickActionButton(
                        R.drawable.l1,
                        "Реквизиты счета",
                        ActionProps(container.accountKey),
                        0
                ))

                list.add(QuickActionButton(
                        R.drawable.k1,
                        "Пополнить счет",
                        ActionReplenish(container),
                        1
                ))

                list.add(QuickActionButton(
                        R.drawable.i1,
                        "Оплатить и перевести",
                        ActionPayAndTransfer(container),
                        2
                ))
            }

            ContainerType.LOAN,
            ContainerType.MFO_LOAN -> {
                // as? yields null instead of throwing, so a LOAN or MFO_LOAN container that is not
                // a LoanContainer gets no early-repayment button and falls back to the payment
                // schedule.
                val loanContainer = container as? LoanContainer
                // The payment button sits in slot 2 unless early repayment takes that slot, and
                // then moves to 1. With early repayment the list is repayment(2), editLimit(0),
                // payment(1); without it, editLimit(0), payment(2), and slot 1 stays empty.
                var stickyLastPosition = 2
                if (loanContainer != null && loanContainer.canEarlyRepayment()) {
                    list.add(QuickActionButton(
                        R.drawable.i1,
                        "Погасить\nкредит",
                        ActionEarlyRepayment(container),
                        2
                    ))
                    stickyLastPosition = 1
                }

                val editLimitAgreementService = (container as? LoanContainer)?.loanContractDetails?.getAgreementService(
                    ServiceType.TOPUP
                )
                // Top-up is offered only when the TOPUP agreement service exists and is AVAILABLE.
                // A missing service, missing contract details or a non-loan container all fall
                // back to the payment schedule in slot 0.
                val editLimit: QuickActionButton = if (editLimitAgreementService != null && editLimitAgreementService.status == ServiceStatus.AVAILABLE) {
                    QuickActionButton(R.drawable.m1, "Увеличить\nлимит", ActionTopUp(container.contractId), 0)
                } else {
                    QuickActionButton(R.drawable.j1, "График\nплатежей", ActionPayGraph(container), 0)
                }

                val makePayment = QuickActionButton(
                        R.drawable.k1,
                        "Внести\nплатеж",
                        ActionReplenish(container),
                        stickyLastPosition
                )
                // Added after the optional early-repayment button, so the order of the list
                // differs from the order of the slots.
                list.add(editLimit)
                list.add(makePayment)
            }

            ContainerType.POS_CREDIT -> {
                var loanContainer = container as? LoanContainer
                var stickyLastPosition = 2
                if (loanContainer != null && loanContainer.canEarlyRepayment()) {
                    list.add(QuickActionButton(
                        R.drawable.i1,
                        "Погасить\nкредит",
                        ActionEarlyRepayment(container),
                        2
                    ))
                    stickyLastPosition = 1
                }

                // Unlike LOAN, the limit button is always shown here with no service check, and
                // its action is keyed by accountKey rather than contractId.
                list.add(QuickActionButton(
                        R.drawable.m1,
                        "Увеличить\nлимит",
                        ActionTopUpLimitCreditLine(container.accountKey),
                        0)
                )

                list.add(QuickActionButton(
                        R.drawable.k1,
                        "Внести\nплатеж",
                        ActionReplenish(container),
                        stickyLastPosition
                ))
            }

            ContainerType.POS_CREDIT_CHILD -> {
                var loanContainer = container as? LoanContainer
                // With early repayment in slot 2, the schedule takes slot 0. Otherwise the
                // schedule takes slot 2 and slot 0 is left empty.
                var payGraphPosition = 0
                if (loanContainer != null && loanContainer.canEarlyRepayment()) {
                    list.add(QuickActionButton(
                        R.drawable.i1,
                        "Погасить\nкредит",
                        ActionEarlyRepayment(container),
                        2
                    ))
                } else {
                    payGraphPosition = 2
                }

                list.add(QuickActionButton(
                        R.drawable.j1,
                        "График\nплатежей",
                        ActionPayGraph(container),
                        payGraphPosition
                ))
            }

            ContainerType.DEPOSIT -> {
                // This cast is unchecked: it throws ClassCastException if a DEPOSIT container is
                // not a DepositContainer. After it, container is smart-cast, giving access to the
                // deposit's state and replenishment fields.
                container as DepositContainer

                list.add(QuickActionButton(
                        R.drawable.l1,
                        "Реквизиты вклада",
                        ActionProps(container.accountKey),
                        0
                ))

                var stickyLastPosition = 2

                // Replenish moves to slot 1 exactly in the states where a closing button below
                // takes slot 2: OPENED, or PRECLOSED with a required choice. In any other state,
                // for example PRECLOSED with no required choice, replenish takes slot 2 if it is
                // shown.
                when (container.state) {
                    ContractState.OPENED -> {
                        stickyLastPosition = 1
                    }
                    ContractState.PRECLOSED -> {
                        container.additionalStateInfoModel?.let {
                            if (it.isChoiceRequired) {
                                stickyLastPosition = 1
                            }
                        }
                    }
                    else -> {}
                }

                // Shown only when replenishment is available, whatever the state. When it is
                // hidden, the slot computed above goes unused.
                if (container.isReplenishmentAvailable) {
                    list.add(QuickActionButton(
                            R.drawable.k1,
                            "Пополнить вклад",
                            ActionReplenish(container),
                            stickyLastPosition
                    ))
                }

                // Both closing buttons use ActionCloseDeposit and differ only in icon and label. A
                // PRECLOSED deposit with no state info, or with no required choice, gets no
                // closing button.
                if (container.state == ContractState.OPENED) {
                    list.add(QuickActionButton(
                            R.drawable.d1,
                            "Закрыть вклад",
                            ActionCloseDeposit(container),
                            2
                    ))
                } else if (container.state == ContractState.PRECLOSED) {
                    container.additionalStateInfoModel?.let {
                        if (it.isChoiceRequired) {
                            list.add(QuickActionButton(
                                    R.drawable.e1,
                                    "Подтвердить закрытие",
                                    ActionCloseDeposit(container),
                                    2
                            ))
                        }
                    }
                }
            }

            ContainerType.GOAL -> {
                // Same unchecked cast and the same slot logic as DEPOSIT, here for GoalContainer.
                container as GoalContainer

                list.add(QuickActionButton(
                        R.drawable.l1,
                        "Реквизиты цели",
                        ActionProps(container.accountKey),
                        0
                ))

                var stickyLastPosition = 2

                when (container.state) {
                    ContractState.OPENED -> {
                        stickyLastPosition = 1
                    }
                    ContractState.PRECLOSED -> {
                        container.additionalStateInfoModel?.let {
                            if (it.isChoiceRequired) {
                                stickyLastPosition = 1
                            }
                        }
                    }
                    else -> {}
                }

                // Goals decide replenishment by state rather than by a flag. A PENDING goal can be
                // replenished, and since no closing button is added for it, its replenish button
                // stays in slot 2.
                if (container.state == ContractState.OPENED || container.state == ContractState.PENDING) {
                    list.add(QuickActionButton(
                            R.drawable.k1,
                            "Пополнить цель",
                            ActionReplenish(container),
                            stickyLastPosition
                    ))
                }

                if (container.state == ContractState.OPENED) {
                    list.add(QuickActionButton(
                            R.drawable.d1,
                            "Закрыть цель",
                            ActionCloseDeposit(container),
                            2
                    ))
                } else if (container.state == ContractState.PRECLOSED) {
                    container.additionalStateInfoModel?.let {
                        if (it.isChoiceRequired) {
                            list.add(QuickActionButton(
                                    R.drawable.e1,
                                    "Подтвердить закрытие",
                                    ActionCloseDeposit(container),
                                    2
                            ))
                        }
                    }
                }
            }

            ContainerType.THIRD_PARTY_CARD -> {
                // Inactive third-party cards get no buttons. Active ones get only slots 1 and 2,
                // leaving slot 0 empty.
                if (container.cardState == CardState.ACTIVE) {
                    list.add(QuickActionButton(
                            R.drawable.k1,
                            "Пополнить с этой карты",
                            ActionP2pFrom(container),
                            1
                    ))

                    list.add(QuickActionButton(
                            R.drawable.i1,
                            "Перевести на эту карту",
                            ActionP2pTo(container),
                            2
                    ))
                }
            }

            else -> {
                // emptyList() here is read-only, unlike the mutable list that the listed branches
                // return.
                return emptyList()
            }
        }

        return list
    }

    private fun buildInvestmentActions(
        container: BaseInvestmentContainer<*>,
        configRepository: ConfigRepository,
    ): List<QuickActionButton> {
        val list = mutableListOf<QuickActionButton>()

        // The first matching is-branch wins, so the order of these checks decides which buttons a
        // container matching more than one class gets.
        when (container) {

            is MutualFundsContainer -> {
                // В этом разделе нет действий
            }

            is ClientFundContainer -> {
                // Built up front but added around the optional sell button, so the list always
                // reads buy, then sell if present, then info.
                val buyNewAction = QuickActionButton(
                    R.drawable.c1,
                    "Докупить ПИФ",
                    ActionOpenPaymentsBrowser(container.buyNewUrl),
                    0
                )

                val infoAction = QuickActionButton(
                    R.drawable.b1,
                    "Информация",
                    ActionOpenPaymentsBrowser(container.infoUrl),
                    2
                )

                list.add(buyNewAction)

                // Sell is added in slot 1 only for PURCHASED funds. In any other state slot 1
                // stays empty.
                if (container.model.state == ClientFundState.PURCHASED) {
                    list.add(
                        QuickActionButton(
                            R.drawable.m1,
                            "Продать\nПИФ",
                            ActionOpenPaymentsBrowser(container.sellUrl),
                            1
                        )
                    )
                }
                list.add(infoAction)
            }

            is OfznPortfolioContainer -> {
                val buyNewAction = QuickActionButton(
                    R.drawable.c1,
                    "Купить облигации",
                    ActionOpenPaymentsBrowser(container.buyNewUrl),
                    0
                )

                val paymentsScheduleAction = QuickActionButton(
                    R.drawable.j1,
                    "График выплат",
                    ActionOpenPaymentsBrowser(container.scheduleUrl),
                    2
                )

                // Both buttons are always added, in slots 0 and 2, with no state checks.
                list.add(buyNewAction)
                list.add(paymentsScheduleAction)
            }

            is OfznContainer -> {
                val buyNewAction = QuickActionButton(
                    R.drawable.c1,
                    "Докупить облигаций",
                    ActionOpenPaymentsBrowser(container.buyNewUrl),
                    0
                )

                val sellAction = QuickActionButton(
                    R.drawable.m1,
                    "Продать облигации",
                    ActionOpenPaymentsBrowser(container.sellUrl),
                    2
                )

                list.add(buyNewAction)
                list.add(sellAction)
            }

            is BrokerAccountContainer -> {
                // Nothing is added when sellUrl is null, so such a broker account gets an empty
                // list.
                container.sellUrl?.let { url ->
                    list.add(
                        QuickActionButton(
                            R.drawable.c1,
                            "Перевести деньги",
                            ActionOpenPaymentsBrowser(url),
                            2
                        )
                    )
                }
            }

            is AlfaCapitalInvestContainer -> {
                // Both buttons are always added, in slots 1 and 2, and slot 0 stays empty.
                list.add(
                    QuickActionButton(
                        R.drawable.k1,
                        "Пополнить договор",
                        ActionReplenishAlfaCapitalContract(container),
                        1
                    )
                )
                list.add(
                    QuickActionButton(
                        R.drawable.d1,
                        "Расторгнуть договор",
                        ActionTerminateAlfaCapitalContract(container),
                        2
                    )
                )
            }

            else -> {
                // Containers matching none of the branches above return a read-only empty list.
                // MutualFundsContainer also ends up with no buttons, but through its own empty
                // branch.
                return emptyList()
            }
        }

        return list
    }
}
