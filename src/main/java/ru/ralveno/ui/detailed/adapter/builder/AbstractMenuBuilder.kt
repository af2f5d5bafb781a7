/*
 * Chooses, for a requested InfoType and a container, which concrete AbstractMenuBuilder subclass
 * will produce a list of menu items. Each subclass gets the money formatter and its typed
 * container through the constructor and implements buildMenuItems, which returns an untyped List.
 * The Factory's createBuilder first switches on infoType. Inside each branch it tests the
 * container's modelType in order, or its class for investments, and takes the first match. It then
 * casts the container to the type that builder expects. Combinations with no match, including
 * every HISTORY request, end in IllegalArgumentException.
 */
package ru.ralveno.ui.detailed.adapter.builder

import ru.ralveno.data.models.containers.BaseContainer
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.NotificationBannerData
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.models.containers.contracts.CurrencyAccountContainer
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.PosCreditChildContainer
import ru.ralveno.data.models.containers.contracts.PosCreditContainer
import ru.ralveno.data.models.containers.contracts.SpareWalletContainer
import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.data.models.containers.investments.BaseInvestmentContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.data.repositories.MobilePaymentsRepository
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.ui.detailed.adapter.builder.actions.AccountActionsBuilder
import ru.ralveno.ui.detailed.adapter.builder.actions.AnotherBankCardActionsBuilder
import ru.ralveno.ui.detailed.adapter.builder.actions.CardActionsBuilder
import ru.ralveno.ui.detailed.adapter.builder.actions.CurrencyAccountActionsBuilder
import ru.ralveno.ui.detailed.adapter.builder.actions.DepositActionsBuilder
import ru.ralveno.ui.detailed.adapter.builder.actions.InvestmentActionsBuilder
import ru.ralveno.ui.detailed.adapter.builder.actions.LoanActionsBuilder
import ru.ralveno.ui.detailed.adapter.builder.actions.LoanBlockViewActionsBuilder
import ru.ralveno.ui.detailed.adapter.builder.actions.MarkiActionsBuilder
import ru.ralveno.ui.detailed.adapter.builder.actions.ReplenishAccountActionsBuilder
import ru.ralveno.ui.detailed.adapter.builder.actions.ReplenishContractActionsBuilder
import ru.ralveno.ui.detailed.adapter.builder.actions.ReplenishCreditCardActionsBuilder
import ru.ralveno.ui.detailed.adapter.builder.actions.ReplenishCurrencyAccountActionsBuilder
import ru.ralveno.ui.detailed.adapter.builder.actions.ReplenishLoanActionsBuilder
import ru.ralveno.ui.detailed.adapter.builder.actions.SpareWalletActionsBuilder
import ru.ralveno.ui.detailed.adapter.builder.info.CardInfoBuilder
import ru.ralveno.ui.detailed.adapter.builder.info.CreditCardInfoBuilder
import ru.ralveno.ui.detailed.adapter.builder.info.CurrencyAccountInfoBuilder
import ru.ralveno.ui.detailed.adapter.builder.info.DepositInfoBuilder
import ru.ralveno.ui.detailed.adapter.builder.info.InvestmentInfoBuilder
import ru.ralveno.ui.detailed.adapter.builder.info.LoanInfoBuilder
import ru.ralveno.ui.detailed.adapter.builder.info.MasterAccountInfoBuilder
import ru.ralveno.ui.detailed.adapter.builder.info.MfoLoanInfoBuilder
import ru.ralveno.ui.detailed.adapter.builder.info.PosCreditChildInfoBuilder
import ru.ralveno.ui.detailed.adapter.builder.info.PosCreditInfoBuilder
import ru.ralveno.ui.detailed.adapter.builder.info.SpareWalletInfoBuilder
import ru.ralveno.ui.detailed.adapter.builder.info.ThirdPartyCardInfoBuilder
import ru.ralveno.ui.detailed.model.InfoType
import ru.ralveno.utils.MoneyUtils

// Builds menu items for an InfoType and a container
abstract class AbstractMenuBuilder<T : BaseContainer>(
    protected val moneyBuilder: MoneyUtils.MoneyStringBuilder,
    protected val item: T
) {
    //region Abstract methods
    abstract fun buildMenuItems(): List<*>
    //endregion

    companion object Factory {
        // Every argument is accepted for every infoType, but each builder reads only some of them.
        // For example, me2MeStatus matters only for the SELECTION replenish builders,
        // isEllipsisIcon only for loan types under ACTIONS, showAutoPaymentBanner only for
        // MasterAccountInfoBuilder, and mobilePaymentsRepository only for non-credit cards under
        // INFO. The returned builder produces nothing until buildMenuItems is called on it.
        fun createBuilder(
            infoType: InfoType,
            container: BaseContainer,
            moneyBuilder: MoneyUtils.MoneyStringBuilder,
            isHiddenBalance: Boolean,
            configRepository: ConfigRepository,
            mobilePaymentsRepository: MobilePaymentsRepository,
            dashboardModel: Dbo2DashboardModel? = null,
            spareWalletModel: SpareWalletInfoModel = SpareWalletInfoModel(applicationId = null),
            resourceRepository: ResourceRepository,
            notificationBannerData: NotificationBannerData? = null,
            me2MeStatus: Boolean = false,
            isEllipsisIcon: Boolean = false,
            showAutoPaymentBanner :Boolean = false
        ): AbstractMenuBuilder<out BaseContainer> {

            // The outer when returns from inside its branches rather than yielding a value, so an
            // inner when that matches nothing falls out to the throw at the end.
            when (infoType) {
                // Conditions are tried top to bottom and the first true one wins. Each `as` cast
                // assumes the container's runtime class agrees with its modelType, and it throws
                // ClassCastException when it does not.
                InfoType.INFO -> {
                    when {
                        container.modelType == ContainerType.SPARE_WALLET ->
                            return SpareWalletInfoBuilder(moneyBuilder, container as SpareWalletContainer)

                        // MasterAccountInfoBuilder is the only INFO builder given spareWalletModel
                        // and showAutoPaymentBanner. With the default spareWalletModel it receives
                        // a model that is inactive and whose applicationId is null.
                        container.modelType == ContainerType.MASTER_ACCOUNT || container.modelType == ContainerType.ACCOUNT ->
                            return MasterAccountInfoBuilder(moneyBuilder,container as AccountContainer,dashboardModel,
                                showAutoPaymentBanner, spareWalletModel, configRepository, resourceRepository)

                        container.modelType== ContainerType.CURRENCY_ACCOUNT ->
                            return CurrencyAccountInfoBuilder(moneyBuilder, container as CurrencyAccountContainer)

                        // Under INFO, CURRENCY_ACCOUNT_CARD lands in this card branch, whereas
                        // under SELECTION it goes to the currency-account replenish builder.
                        listOf(ContainerType.CARD, ContainerType.WALLET, ContainerType.MASTER_ACCOUNT_CARD, ContainerType.CURRENCY_ACCOUNT_CARD)
                            .contains(container.modelType) -> {
                            // The safe cast yields null for containers that are not
                            // ContractCardContainer, so the test is false and they go to
                            // CardInfoBuilder. When the test is true, container is smart-cast to
                            // ContractCardContainer for the credit builder.
                            return when {
                                (container as? ContractCardContainer)?.isCreditCard == true -> {
                                    CreditCardInfoBuilder(
                                        moneyBuilder,
                                        container,
                                        dashboardModel,
                                        configRepository,
                                        notificationBannerData = notificationBannerData
                                    )
                                }
                                else -> {
                                    // The cast here requires every non-credit container in the
                                    // card family to be a BaseContractContainer.
                                    CardInfoBuilder(
                                        moneyBuilder,
                                        container as BaseContractContainer<*>,
                                        dashboardModel,
                                        configRepository,
                                        mobilePaymentsRepository,
                                        notificationBannerData = notificationBannerData
                                    )
                                }
                            }
                        }

                        // GOAL shares the deposit builder, so the cast requires GOAL containers to
                        // be DepositContainer instances too.
                        listOf(ContainerType.DEPOSIT, ContainerType.GOAL).contains(container.modelType) ->
                            return DepositInfoBuilder(moneyBuilder, container as DepositContainer, resourceRepository)

                        container.modelType== ContainerType.LOAN ->
                            return LoanInfoBuilder(
                                moneyBuilder,
                                container as LoanContainer,
                                notificationBannerData,
                                dashboardModel, configRepository
                            )

                        // MFO_LOAN takes the same arguments as LOAN but gets a separate builder
                        // class.
                        container.modelType== ContainerType.MFO_LOAN ->
                            return MfoLoanInfoBuilder(
                                moneyBuilder,
                                container as LoanContainer,
                                notificationBannerData,
                                dashboardModel,
                                configRepository
                            )

                        container.modelType== ContainerType.THIRD_PARTY_CARD ->
                            return ThirdPartyCardInfoBuilder(moneyBuilder, container as ThirdPartyCardContainer)

                        container.modelType== ContainerType.POS_CREDIT ->
                            return PosCreditInfoBuilder(moneyBuilder, container as PosCreditContainer)

                        container.modelType== ContainerType.POS_CREDIT_CHILD ->
                            return PosCreditChildInfoBuilder(moneyBuilder, container as PosCreditChildContainer)

                        // Investments are matched by class, not by modelType, and only after every
                        // modelType check above has failed. The is-check smart-casts container, so
                        // no explicit cast is needed.
                        container is BaseInvestmentContainer<*>->
                            return InvestmentInfoBuilder(
                                moneyBuilder, container, resourceRepository
                            )
                    }
                }
                // ACTIONS follows the INFO order but never separates credit cards, so every
                // card-family type goes to CardActionsBuilder. Most builders here also receive
                // isHiddenBalance.
                InfoType.ACTIONS -> {
                    when {
                        container.modelType == ContainerType.SPARE_WALLET ->
                            return SpareWalletActionsBuilder(moneyBuilder, container as SpareWalletContainer, configRepository)

                        container.modelType == ContainerType.MASTER_ACCOUNT || container.modelType == ContainerType.ACCOUNT ->
                            return AccountActionsBuilder(moneyBuilder, container as AccountContainer, isHiddenBalance, spareWalletModel, configRepository)

                        container.modelType == ContainerType.CURRENCY_ACCOUNT ->
                            return CurrencyAccountActionsBuilder(moneyBuilder, container as CurrencyAccountContainer, isHiddenBalance)

                        listOf(ContainerType.CARD, ContainerType.WALLET, ContainerType.MASTER_ACCOUNT_CARD, ContainerType.CURRENCY_ACCOUNT_CARD)
                            .contains(container.modelType) ->
                            return CardActionsBuilder(configRepository, moneyBuilder, container as BaseContractContainer<*>, isHiddenBalance)

                        listOf(ContainerType.DEPOSIT, ContainerType.GOAL).contains(container.modelType) ->
                            return DepositActionsBuilder(moneyBuilder, container as DepositContainer, isHiddenBalance)

                        container.modelType == ContainerType.THIRD_PARTY_CARD ->
                            return AnotherBankCardActionsBuilder(moneyBuilder, container as ThirdPartyCardContainer)

                        // The four loan-like types share two branches split by isEllipsisIcon.
                        // When it is false, this branch selects LoanActionsBuilder, which also
                        // gets the config version read from configRepository at the moment the
                        // builder is created. For example, MFO_LOAN with isEllipsisIcon = true
                        // fails this test and matches the next branch.
                        listOf(ContainerType.LOAN, ContainerType.POS_CREDIT, ContainerType.POS_CREDIT_CHILD, ContainerType.MFO_LOAN).contains(container.modelType) && !isEllipsisIcon ->

                            return LoanActionsBuilder(
                                moneyBuilder,
                                container as LoanContainer,
                                isHiddenBalance, configRepository, configRepository.getConfigVersion()
                            )

                        // When isEllipsisIcon is true, this branch selects
                        // LoanBlockViewActionsBuilder, which receives no config repository. The
                        // container must still be castable to LoanContainer.
                        listOf(ContainerType.LOAN, ContainerType.POS_CREDIT, ContainerType.POS_CREDIT_CHILD, ContainerType.MFO_LOAN).contains(container.modelType) && isEllipsisIcon ->

                            return LoanBlockViewActionsBuilder(
                                moneyBuilder,
                                container as LoanContainer,
                                isHiddenBalance
                            )

                        // As in INFO, investments are matched by class only after all modelType
                        // checks.
                        container is BaseInvestmentContainer<*>->
                            return InvestmentActionsBuilder(moneyBuilder, container, isHiddenBalance)
                        container is BaseInvestmentContainer<*>->
                            return InvestmentActionsBuilder(moneyBuilder, container, isHiddenBalance)
                    }
                }
                // HISTORY builds nothing here: control leaves the when and reaches the
                // IllegalArgumentException below.
                InfoType.HISTORY -> {

                }
                // SELECTION picks replenish builders and passes me2MeStatus to most of them. Its
                // branch order differs from INFO and ACTIONS, so the same modelType can end up in
                // a different family here.
                InfoType.SELECTION -> {
                    when {
                        // Only MASTER_ACCOUNT gets the account replenish builder; plain ACCOUNT
                        // falls through to the contract branch further down.
                        container.modelType == ContainerType.MASTER_ACCOUNT ->
                            return ReplenishAccountActionsBuilder(moneyBuilder, container as AccountContainer, me2MeStatus)

                        // This branch is checked before the card list, so CURRENCY_ACCOUNT_CARD
                        // uses the currency replenish builder here rather than a card builder.
                        // This builder is the only one in SELECTION that gets no me2MeStatus.
                        listOf(ContainerType.CURRENCY_ACCOUNT, ContainerType.CURRENCY_ACCOUNT_CARD).contains(container.modelType) ->
                            return ReplenishCurrencyAccountActionsBuilder(moneyBuilder, container as BaseContractContainer<*>)

                        // This list mixes cards with ACCOUNT, DEPOSIT and GOAL. Credit cards are
                        // split off with the same safe-cast test used in INFO, and every other
                        // container must be a BaseContractContainer for the cast below.
                        listOf(ContainerType.CARD, ContainerType.WALLET, ContainerType.ACCOUNT, ContainerType.MASTER_ACCOUNT_CARD, ContainerType.DEPOSIT, ContainerType.GOAL).contains(container.modelType) ->
                            return when {
                                (container as? ContractCardContainer)?.isCreditCard == true -> {
                                    ReplenishCreditCardActionsBuilder(moneyBuilder, container, me2MeStatus)
                                }
                                else -> {
                                    ReplenishContractActionsBuilder(moneyBuilder, container as BaseContractContainer<*>, me2MeStatus)
                                }
                            }

                        // POS_CREDIT_CHILD is not in this list. Such a container therefore gets a
                        // builder only if it is a BaseInvestmentContainer; otherwise the exception
                        // is thrown.
                        listOf(ContainerType.LOAN, ContainerType.POS_CREDIT, ContainerType.MFO_LOAN).contains(container.modelType) -> {
                            return ReplenishLoanActionsBuilder(moneyBuilder, container as LoanContainer,me2MeStatus)
                        }
                        // Investments reuse InvestmentActionsBuilder, with the same class and
                        // arguments as under ACTIONS.
                        container is BaseInvestmentContainer<*>-> {
                            return InvestmentActionsBuilder(moneyBuilder, container, isHiddenBalance)
                        }
                    }
                }

                // MARKI_MENU ignores modelType and accepts any container without a cast, so this
                // infoType never reaches the throw.
                InfoType.MARKI_MENU -> return MarkiActionsBuilder(moneyBuilder, container)
            }

            // This is reached for HISTORY and for any container that matched none of its branch's
            // conditions. Callers get this exception instead of a default builder.
            throw IllegalArgumentException("No builder found for provided arguments")
        }
    }
}
