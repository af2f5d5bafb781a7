/*
 * Turns one investment container into the ordered rows of a detail screen. buildMenuItems picks a
 * block of rows by the container's runtime type and closes every list with one EmptyItem. Money
 * rows reuse the shared moneyBuilder: each row sets a minor-unit amount and then calls build.
 * Contract containers go through contractItems and then investmentContractItems, where the
 * contract state decides which rows appear.
 */
package ru.ralveno.ui.detailed.adapter.builder.info

import ru.ralveno.data.models.containers.contracts.BaseContractContainer
import ru.ralveno.data.models.containers.investments.AlfaCapitalInvestContainer
import ru.ralveno.data.models.containers.investments.BaseInvestmentContainer
import ru.ralveno.data.models.containers.investments.BrokerAccountContainer
import ru.ralveno.data.models.containers.investments.ClientFundContainer
import ru.ralveno.data.models.containers.investments.MutualFundsContainer
import ru.ralveno.data.models.containers.investments.OfznContainer
import ru.ralveno.data.models.containers.investments.OfznPortfolioContainer
import ru.ralveno.data.models.investments.AlfaCapitalInvestContract
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.products.R
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.DetailedInfo
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.CardsItem
import ru.ralveno.ui.detailed.model.holders.EmptyItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.InfoItem
import ru.ralveno.ui.detailed.model.holders.InvestmentAnalyticsItem
import ru.ralveno.ui.detailed.model.holders.MutualFundsBannerItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.ui.widgets.textinput.formatCurrency
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils

/**
 * The item type is BaseInvestmentContainer<*>, so any subtype can arrive, and buildMenuItems must
 * cope with subtypes it has no branch for.
 */
class InvestmentInfoBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: BaseInvestmentContainer<*>,
    private val resourceRepository: ResourceRepository
) : AbstractMenuBuilder<BaseInvestmentContainer<*>>(moneyBuilder, item){

    /**
     * When the container matches no branch, the result holds only the closing EmptyItem.
     */
    override fun buildMenuItems(): MutableList<ViewHolderItem<*>> {
        val items = ConditionalList<ViewHolderItem<*>>()

        // Each branch is tested in order and only the first match runs, so a container whose type
        // matches more than one branch gets the rows of the earliest one.
        when(item){
            is OfznPortfolioContainer -> {
                items.add(InfoItem(DetailedInfo.INVESTMENT_COUPON_INCOME, moneyBuilder
                    .setAmountFromMinor(item.profit)
                    .build().toString()))

                // When ofzns is null, no header and no cards are added. When it is an empty list,
                // the header still appears with a CardsItem holding no cards.
                val ofzns = item.model.ofzns
                if (ofzns != null) {
                    items.add(HeaderItem("Облигации"))

                    val list = ArrayList<OfznContainer>()
                    ofzns.forEach {
                        // Each bond is wrapped together with the parent portfolio model, so each
                        // card gets the portfolio model alongside its own bond entry.
                        list.add(OfznContainer(item.model, it))
                    }

                    items.add(
                        CardsItem(
                            list
                        )
                    )
                }
            }
            is OfznContainer -> {
                items.add(HeaderItem("Об облигациях"))
                items.add(InfoItem(DetailedInfo.INVESTMENT_NOMINAL_VALUE, moneyBuilder
                    .setAmountFromMinor(item.amount
                    ).build().toString()))
                items.add(InfoItem(DetailedInfo.INVESTMENT_COUPON_INCOME, moneyBuilder
                    .setAmountFromMinor(item.profit)
                    .build().toString()))
                // The bought count is shown as the raw value followed by a unit suffix, with no
                // money formatting.
                items.add(InfoItem(DetailedInfo.INVESTMENT_BOUGHT, "${item.value} шт"))
            }
            is BrokerAccountContainer -> {
                items.add(InfoItem(DetailedInfo.LIMIT_AMOUNT, moneyBuilder
                    .setAmountFromMinor(item.amount).build().toString()))
            }
            is MutualFundsContainer -> {
                items.add(HeaderItem("О фондах"))
                items.add(
                    MutualFundsBannerItem(
                        resourceRepository.getString(R.string.mutual_funds_banner_text)
                    )
                )
            }
            is ClientFundContainer -> {
                items.add(HeaderItem("О фонде"))
                items.add(InfoItem(DetailedInfo.INVESTMENT_INVESTED, moneyBuilder
                    .setAmountFromMinor(item.invested).build().toString()))

                items.add(InfoItem(DetailedInfo.INVESTMENT_FUND_VALUE, moneyBuilder
                    .setAmountFromMinor(item.amount).build().toString()))

                // The share count uses a comma as the decimal separator, so 12.5 is shown as
                // "12,5" followed by the unit suffix.
                items.add(InfoItem(DetailedInfo.INVESTMENT_SHARES_COUNT, "${item.numShares.toString().replace('.', ',')} шт"))

                items.add(InvestmentAnalyticsItem)
            }
            is AlfaCapitalInvestContainer -> {
                // Because this branch only runs for the contract container type, the cast inside
                // contractItems succeeds here. An empty result then means the model was null.
                items.addAll(contractItems(item))
            }
        }
        // Appended after every branch, so the list always ends with this item, even when no rows
        // came before it.
        items.add(EmptyItem.instance)

        return items
    }

    /**
     * Returns an empty list when the container is not an AlfaCapitalInvestContainer or its model
     * is null.
     */
    private fun contractItems(contract: BaseContractContainer<*>): List<ViewHolderItem<*>>{
        (contract as? AlfaCapitalInvestContainer)?.model?.let {
            // The early return exits contractItems directly. The emptyList below is reached only
            // when the cast or the model yields null.
            return investmentContractItems(it)
        }
        return emptyList()
    }

    /**
     * The header row and the two action rows at the end are added for every state. A state other
     * than the three checked, including null, yields just those three rows.
     */
    private fun investmentContractItems(contract: AlfaCapitalInvestContract): List<ViewHolderItem<*>>{
        val items = ArrayList<ViewHolderItem<*>>()
        val state = contract.state
        items.add(HeaderItem("О фонде"))
        // An open contract shows seven info rows. Any null field is shown as an empty string
        // rather than dropping the row, so the row count stays fixed.
        if(state == "OPENED") {
            items.add(InfoItem(DetailedInfo.INVESTMENT_NAME, contract.strategyName ?: ""))
            items.add(InfoItem(DetailedInfo.INVESTMENT_CONTRIBUTIONS_AMOUNT, contract.depositValue?.formatCurrency("₽") ?: ""))
            items.add(InfoItem(DetailedInfo.INVESTMENT_ASSETS_VALUE, contract.assetsValue?.formatCurrency("₽") ?: ""))
            items.add(InfoItem(DetailedInfo.INVESTMENT_ALL_TIME_INCOME_RUB, contract.totalYield?.formatCurrency("₽") ?: ""))
            // The gain gets a trailing percent sign as is, so 12.5 becomes "12.5 %".
            items.add(InfoItem(DetailedInfo.INVESTMENT_ALL_TIME_INCOME_PRC, contract.allTimeGain?.let { "$it %" } ?: ""))
            items.add(InfoItem(DetailedInfo.INVESTMENT_MAX_SUM_IN_YEAR, contract.periodicalDepositLimit?.formatCurrency("₽") ?: ""))
            items.add(InfoItem(DetailedInfo.INVESTMENT_IIA_CONTRACT_NUMBER, contract.contractNumber ?: ""))
        }
        else{
            // Created and pending contracts share the same five rows, which describe the offer
            // rather than holdings.
            if(contract.state  == "CREATED" ||
                contract.state  == "PENDING"
            ) {
                items.add(InfoItem(DetailedInfo.INVESTMENT_NAME, contract.strategyName ?: ""))
                items.add(
                    InfoItem(
                        DetailedInfo.INVESTMENT_EXPECTED_INCOMES,
                        contract.expectedYield?.let { "${it.toDouble()} %" } ?: ""
                    )
                )
                items.add(InfoItem(DetailedInfo.INVESTMENT_MIN_CONTRIBUTION, contract.minAmount?.formatCurrency("₽") ?: ""))
                // Both commission values are shown through toString with no currency or percent
                // formatting.
                items.add(InfoItem(DetailedInfo.INVESTMENT_COMMISSION_FOR_REPLENISHMENT, contract.feeTransfer?.toString() ?: ""))
                items.add(InfoItem(DetailedInfo.INVESTMENT_COMMISSION_FOR_MANAGEMENT, contract.feeManagement?.toString() ?: ""))
            }
        }


        // The documents action is added before the FAQ action, which fixes their order on screen.
        items.add(ActionItem(DetailedAction.DOCUMENTS))
        items.add(ActionItem(DetailedAction.FAQ))

        return items
    }
}
