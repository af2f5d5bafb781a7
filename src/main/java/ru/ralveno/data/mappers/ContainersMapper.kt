/*
 * Flattens a loaded model into one ordered list of display containers. toContainers accepts either
 * a Dbo2DashboardModel, which it walks section by section, or a ContractListModel, which it walks
 * contract by contract by switching on ContractType. In both paths a parent container is added
 * before the containers for its cards or child items, so the list order mirrors the nesting of the
 * model. The injected ContractsRepository is consulted only in the dashboard path, to decide
 * whether card banners and MFO loans appear. Any other model type ends the call with
 * IllegalStateException.
 */
package ru.ralveno.data.mappers

import ru.ralveno.data.models.ArchiveModel
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.data.models.config.DashboardBanners
import ru.ralveno.data.models.containers.ArchiveContainer
import ru.ralveno.data.models.containers.BannerIdentContainer
import ru.ralveno.data.models.containers.BaseModelContainer
import ru.ralveno.data.models.containers.CardBannerContainer
import ru.ralveno.data.models.containers.ContainerType
import ru.ralveno.data.models.containers.DashboardBannersContainer
import ru.ralveno.data.models.containers.DashboardChipsContainer
import ru.ralveno.data.models.containers.FundraiseArchivedContainer
import ru.ralveno.data.models.containers.FundraiseContainer
import ru.ralveno.data.models.containers.InaccessibilityMessageContainer
import ru.ralveno.data.models.containers.InaccessibilityMessageModel
import ru.ralveno.data.models.containers.PersonalServiceContainer
import ru.ralveno.data.models.containers.PromoProductContainer
import ru.ralveno.data.models.containers.TicketContainer
import ru.ralveno.data.models.containers.TicketInfoContainer
import ru.ralveno.data.models.containers.contracts.AccountCardContainer
import ru.ralveno.data.models.containers.contracts.AccountContainer
import ru.ralveno.data.models.containers.contracts.AccountContractContainer
import ru.ralveno.data.models.containers.contracts.ContractCardContainer
import ru.ralveno.data.models.containers.contracts.ContractListModel
import ru.ralveno.data.models.containers.contracts.ContractType
import ru.ralveno.data.models.containers.contracts.CreditCardContractModel
import ru.ralveno.data.models.containers.contracts.CurrencyAccountCardContainer
import ru.ralveno.data.models.containers.contracts.CurrencyAccountContainer
import ru.ralveno.data.models.containers.contracts.DepositContainer
import ru.ralveno.data.models.containers.contracts.DepositContractModel
import ru.ralveno.data.models.containers.contracts.GoalContainer
import ru.ralveno.data.models.containers.contracts.GoalContractModel
import ru.ralveno.data.models.containers.contracts.LoanContainer
import ru.ralveno.data.models.containers.contracts.LoanContractModel
import ru.ralveno.data.models.containers.contracts.PosCreditChildContainer
import ru.ralveno.data.models.containers.contracts.PosCreditContainer
import ru.ralveno.data.models.containers.contracts.ThirdPartyCardContainer
import ru.ralveno.data.models.containers.contracts.WalletContainer
import ru.ralveno.data.models.containers.investments.AlfaCapitalInvestContainer
import ru.ralveno.data.models.containers.investments.BrokerAccountContainer
import ru.ralveno.data.models.containers.investments.ClientFundContainer
import ru.ralveno.data.models.containers.investments.MutualFundsContainer
import ru.ralveno.data.models.containers.investments.OfznContainer
import ru.ralveno.data.models.containers.investments.OfznPortfolioContainer
import ru.ralveno.data.models.dashboard.Dbo2DashboardModel
import ru.ralveno.data.models.fundraise.FundraiseArchived
import ru.ralveno.data.models.loan.contract.poscreditline.PosCreditContractModel
import ru.ralveno.data.models.postbankdbo.model.tickets.TicketInfoModel
import ru.ralveno.data.repositories.ContractsRepository

/**
 * Holds no state besides the repository. Each toContainers call builds its own list, so results
 * are never shared between calls.
 */
class ContainersMapper(
    private val contractsRepository: ContractsRepository
) : Mapper<BaseModel, List<BaseModelContainer<*>>> {

    /**
     * Builds the result purely by appending, so the order of the steps below is the order of the
     * output. For example, a dashboard whose master account has two cards starts with one
     * AccountContainer followed by two AccountCardContainer entries, all three carrying the same
     * energyModel.
     */
    fun toContainers(model: BaseModel): List<BaseModelContainer<*>> {
        val containers = mutableListOf<BaseModelContainer<*>>()

        // Dispatch is on the runtime type of the model, with only two accepted types. The else
        // branch throws instead of returning an empty list.
        when (model) {
            is Dbo2DashboardModel -> model.let { dboModel ->
                val dashboardBanners = DashboardBanners()
                // The master account is optional. When it is null, neither the account container
                // nor any of its card containers is produced.
                dboModel.masterAccount?.let { master ->
                    containers.add(AccountContainer(master, dboModel.energyModel))
                    master.cards.forEach { card ->
                        containers.add(
                            AccountCardContainer(
                                master,
                                card,
                                dboModel.energyModel
                            )
                        )
                    }
                }
                // Each currency account is followed immediately by its own card containers, before
                // the next currency account.
                dboModel.currencyContracts.forEach { currencyAccount ->
                    containers.add(CurrencyAccountContainer(currencyAccount))
                    currencyAccount.cards.forEach { card ->
                        containers.add(
                            CurrencyAccountCardContainer(
                                currencyAccount,
                                card
                            )
                        )
                    }
                }
                // Wallet contracts get no container of their own, only one per card. A wallet with
                // no cards contributes nothing.
                dboModel.walletContracts.forEach { walletAccount ->
                    walletAccount.cards.forEach { card ->
                        containers.add(WalletContainer(walletAccount, card))
                    }
                }
                // A card contract yields one ContractCardContainer per card, then possibly an
                // AccountContractContainer, then possibly a banner, in that order.
                dboModel.cardContracts.forEach { cardModel ->
                    cardModel.cards.forEach { card ->
                        containers.add(ContractCardContainer(cardModel, card))
                    }
                    // Only the exact product type strings "ACC" and "ACC_BOX" add the extra
                    // account container. Any other value, including null, gets card containers
                    // only.
                    if (cardModel.productType == "ACC" || cardModel.productType == "ACC_BOX") {
                        containers.add(
                            AccountContractContainer(
                                cardModel,
                                dboModel.energyModel
                            )
                        )
                    }
                    // A banner is shown only when the contract has one and the repository reports
                    // the contract as not active. An active contract hides its banner.
                    cardModel.cardBanner?.let { banner ->
                        if (!contractsRepository.isContractActive(cardModel.id)) {
                            containers.add(
                                CardBannerContainer(
                                    banner,
                                    cardModel.id
                                )
                            )
                        }
                    }

                }
                // Handled like card contracts, with card containers and an optional
                // inactive-contract banner, but without the product type check.
                dboModel.dvcContracts.forEach { dvcModel ->
                    dvcModel.cards.forEach { card ->
                        containers.add(ContractCardContainer(dvcModel, card))
                    }
                    dvcModel.cardBanner?.let { banner ->
                        if (!contractsRepository.isContractActive(dvcModel.id)) {
                            containers.add(
                                CardBannerContainer(
                                    banner,
                                    dvcModel.id
                                )
                            )
                        }
                    }

                }
                // Loans are split by runtime class. PosCreditContractModel gets its own container
                // plus child containers, and every other loan model becomes a plain LOAN
                // container.
                dboModel.loanContracts.forEach { loanModel ->
                    when (loanModel) {
                        is PosCreditContractModel -> {
                            containers.add(
                                PosCreditContainer(
                                    loanModel,
                                    dboModel.energyModel
                                )
                            )
                            // A null child list adds no children. Before wrapping, each child's
                            // sortOrder is overwritten in place with the parent's, so with a
                            // parent sortOrder of 5, every child also ends at 5.
                            loanModel.getChildContracts()?.forEach { posCreditChild ->
                                posCreditChild.sortOrder = loanModel.sortOrder
                                containers.add(
                                    PosCreditChildContainer(
                                        posCreditChild,
                                        loanModel,
                                        dboModel.energyModel
                                    )
                                )
                            }
                        }

                        else -> {
                            // Any loan model that is not a PosCreditContractModel is tagged
                            // ContainerType.LOAN. This includes subclasses of other loan kinds.
                            containers.add(
                                LoanContainer(
                                    loanModel,
                                    dboModel.energyModel,
                                    ContainerType.LOAN
                                )
                            )
                        }
                    }
                }
                // The feature flag is looked up once per MFO loan. A missing config, section or
                // flag at any level makes the chain null, and null == true is false, so MFO loans
                // are hidden unless the flag is explicitly true.
                dboModel.mfoLoanContracts.forEach { loanModel ->
                    val mfoFlag = contractsRepository.getFeatureConfigModel()
                        ?.mfoContracts
                        ?.android
                        ?.enabled == true

                    if (mfoFlag) {
                        containers.add(
                            LoanContainer(
                                loanModel,
                                dboModel.energyModel,
                                ContainerType.MFO_LOAN
                            )
                        )
                    }
                }

                // Deposits and goals are added one container per contract, each sharing the
                // dashboard's energyModel.
                dboModel.depositContracts.forEach { depositModel ->
                    containers.add(
                        DepositContainer(
                            depositModel, dboModel.energyModel
                        )
                    )
                }
                dboModel.goalContracts.forEach { goalModel ->
                    containers.add(
                        GoalContainer(
                            goalModel, dboModel.energyModel
                        )
                    )
                }
                // Third-party cards carry no energy model and have no nested items.
                dboModel.thirdPartyCards.forEach { thirdPartyCard ->
                    containers.add(
                        ThirdPartyCardContainer(
                            thirdPartyCard
                        )
                    )
                }
                // When investments is null, all three investment groups are skipped. Each group
                // list may also be null on its own.
                dboModel.investments?.let { investments ->
                    investments.mutualFunds?.forEach { mutualFunds ->
                        containers.add(
                            MutualFundsContainer(
                                mutualFunds
                            )
                        )
                        // Client funds follow the mutual fund they belong to, and the parent fund
                        // is passed along with each one.
                        mutualFunds.clientFunds?.forEach { clientFunds ->
                            containers.add(
                                ClientFundContainer(
                                    mutualFunds, clientFunds
                                )
                            )
                        }
                    }
                    investments.federalBonds?.forEach { ofznPortfolio ->
                        containers.add(
                            OfznPortfolioContainer(
                                ofznPortfolio
                            )
                        )
                        // For each bond portfolio, the order is the portfolio container, then all
                        // its broker accounts, then all its ofzns.
                        ofznPortfolio.brokerAccounts?.forEach { brokerAccount ->
                            containers.add(
                                BrokerAccountContainer(
                                    ofznPortfolio,
                                    brokerAccount
                                )
                            )
                        }
                        ofznPortfolio.ofzns?.forEach { ofzn ->
                            containers.add(
                                OfznContainer(
                                    ofznPortfolio,
                                    ofzn
                                )
                            )
                        }
                    }
                    investments.alfaCapitalInvestContracts?.forEach { alfaCapitalInvestContract ->
                        containers.add(
                            AlfaCapitalInvestContainer(
                                alfaCapitalInvestContract
                            )
                        )
                    }
                }
                // Personal services may be null, which adds nothing.
                dboModel.personalServices?.forEach { personalService ->
                    containers.add(
                        PersonalServiceContainer(
                            personalService
                        )
                    )
                }
                // The archive entry is added only for a strictly positive count. Zero or a
                // negative count adds nothing.
                if (dboModel.archivedProductsCount > 0) {
                    val archiveModel = ArchiveModel(dboModel.archivedProductsCount)
                    containers.add(ArchiveContainer(archiveModel))
                }
                // A null userModel or a null flag both count as false here.
                if (dboModel.userModel?.showSimpleAuthTopBanner == true) {
                    containers.add(BannerIdentContainer(dboModel.userModel))
                }
                // Incoming banners are copied into a fresh DashboardBanners rather than reusing
                // the model's object.
                if (dboModel.dashboardBanners != null) {
                    dashboardBanners.banners.addAll(dboModel.dashboardBanners.banners)
                }
                // Added unconditionally, so a dashboard result always holds exactly one
                // DashboardBannersContainer, even when it has no banners.
                containers.add(DashboardBannersContainer(dashboardBanners))
                // Tickets follow the ordering of the order list. The info container, when enabled,
                // comes after all of them.
                dboModel.tickets?.let { ticketsModel ->
                    ticketsModel.order.forEach { ticket ->
                        containers.add(TicketContainer(ticket))
                    }
                    if (ticketsModel.showTicketMenuInformation) {
                        val ticketInfoModel =
                            TicketInfoModel(ticketsModel.label1, ticketsModel.label2)
                        containers.add(TicketInfoContainer(ticketInfoModel))
                    }
                }
                dboModel.fundraises?.forEach { fundraiseModel ->
                    containers.add(FundraiseContainer(fundraiseModel))
                }

                // The message is added only when present, wrapped in an
                // InaccessibilityMessageModel.
                dboModel.inaccessibilityMessage?.let {
                    containers.add(InaccessibilityMessageContainer(InaccessibilityMessageModel(it)))
                }

                // promoProducts is iterated without a null check, unlike the neighbouring nullable
                // lists.
                dboModel.promoProducts.forEach {
                    containers.add(PromoProductContainer(it))
                }

                // Chips come last in the dashboard output. A null list adds nothing.
                dboModel.chipsDataModels?.forEach {
                    containers.add(DashboardChipsContainer(it))
                }
            }

            is ContractListModel -> model.let { contracts ->
                contracts.getContracts()?.forEach { contract ->
                    when (contract.type) {
                        // This path has no energy model, so null is passed wherever the dashboard
                        // path passes energyModel.
                        ContractType.CURRENT -> {
                            containers.add(AccountContainer(contract, null))
                            contract.cards.forEach { card ->
                                containers.add(AccountCardContainer(contract, card, null))
                            }
                        }

                        // Same shape as in the dashboard path: the account container first, then
                        // one container per card.
                        ContractType.CURRENCY -> {
                            containers.add(CurrencyAccountContainer(contract))
                            contract.cards.forEach { card ->
                                containers.add(CurrencyAccountCardContainer(contract, card))
                            }
                        }

                        // As on the dashboard, wallets produce only per-card containers.
                        ContractType.WALLET -> contract.cards.forEach { card ->
                            containers.add(WalletContainer(contract, card))
                        }

                        // The cast runs inside the card loop, so it is reached only when the
                        // contract has cards. The contract must then be a CreditCardContractModel,
                        // or the cast throws ClassCastException.
                        ContractType.CARD, ContractType.DVC -> contract.cards.forEach { card ->
                            val cardModel = contract as CreditCardContractModel
                            containers.add(ContractCardContainer(cardModel, card))
                        }

                        // LOAN and MFO_LOAN both require a LoanContractModel and differ only in
                        // the ContainerType they pass. No feature flag is checked in this path.
                        ContractType.LOAN -> {
                            val loanModel = contract as LoanContractModel
                            containers.add(
                                LoanContainer(
                                    loanModel,
                                    null,
                                    ContainerType.LOAN
                                )
                            )
                        }

                        ContractType.MFO_LOAN -> {
                            val loanModel = contract as LoanContractModel
                            containers.add(
                                LoanContainer(
                                    loanModel,
                                    null,
                                    ContainerType.MFO_LOAN
                                )
                            )
                        }

                        // Unlike the dashboard path, no child containers are produced here for the
                        // credit line's children.
                        ContractType.POS_CREDIT -> {
                            val posCreditModel = contract as PosCreditContractModel
                            containers.add(PosCreditContainer(posCreditModel, null))
                        }

                        // Deposit and goal contracts must be the matching model classes for these
                        // casts to succeed.
                        ContractType.DEPOSIT -> {
                            val depositModel = contract as DepositContractModel
                            containers.add(DepositContainer(depositModel, null))
                        }

                        ContractType.GOAL -> {
                            val goalModel = contract as GoalContractModel
                            containers.add(GoalContainer(goalModel, null))
                        }

                        // An archived fundraise is rebuilt from the contract's id, display name,
                        // image name and state. The local name model shadows the method parameter
                        // inside this block.
                        ContractType.FUNDRAISE_ARCHIVED -> {
                            val model = FundraiseArchived(
                                contract.id,
                                contract.displayName,
                                contract.imageName,
                                contract.state
                            )
                            containers.add(FundraiseArchivedContainer(model))
                        }

                        else -> {
                            /*Nothing to do*/
                        }
                    }
                }
                // The message, if any, is appended after every contract container.
                contracts.inaccessibilityMessage?.let {
                    containers.add(
                        InaccessibilityMessageContainer(
                            InaccessibilityMessageModel(
                                it
                            )
                        )
                    )
                }
            }

            else -> throw IllegalStateException("Unknown type model")
        }

        // The result can be empty, for example for a ContractListModel whose contracts are null or
        // of unhandled types and which has no message.
        return containers
    }
}
