/*
 * Builds the detail menu for a spare wallet. It starts with a SpareWalletHeaderItem carrying the
 * name, image and formatted available and debt amounts, then the main actions, an EmptyItem, and
 * an additional section with STATEMENTS. Feature config and the contract's IZP service info decide
 * some of the optional actions.
 */
package ru.ralveno.ui.detailed.adapter.builder.actions

import ru.ralveno.data.models.containers.contracts.SpareWalletContainer
import ru.ralveno.data.models.containers.contracts.ServiceInfoType
import ru.ralveno.data.repositories.ConfigRepository
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.EmptyItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.SpareWalletHeaderItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils

class SpareWalletActionsBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: SpareWalletContainer,
    private val configRepository: ConfigRepository
) : AbstractMenuBuilder<SpareWalletContainer>(moneyBuilder, item) {

    override fun buildMenuItems(): List<ViewHolderItem<*>> {
        val items: MutableList<ViewHolderItem<*>> = mutableListOf()


        val mainActionsHeader: MutableList<ViewHolderItem<*>> = mutableListOf()


        val mainActions = ConditionalList<DetailedAction>()
        // This is null when there is no available limit. Otherwise the shared moneyBuilder gets
        // the money and its currency code before build, the same sequence used for the debt below.
        val availableAmountValue = item.availableLimitAmount?.let {
            moneyBuilder
                .setMoney(it)
                .setCurrencyCode(it.currencyCode)
                .build()
                .toString()
        }
        // A zero debt gives null rather than a formatted zero, so the header receives no debt
        // string.
        val debtAmountValue = if (item.debtAmount.amount != 0L)
            moneyBuilder
                .setMoney(item.debtAmount)
                .setCurrencyCode(item.debtAmount.currencyCode)
                .build()
                .toString()
        else null

        mainActionsHeader += SpareWalletHeaderItem(
            displayName = item.displayName,
            imageName = item.imageName,
            availableAmount = availableAmountValue,
            debtAmount = debtAmountValue,
        )

        mainActions.apply {
            add(DetailedAction.PAY_AND_TRANSFER_WALLET)
            // A missing feature config or cardRepaymnent section yields null, and the == true
            // comparison turns that into false. So AUTO_PAYMENT is shown only when enabled is
            // explicitly true.
            if (configRepository.getFeatureConfig()?.cardRepaymnent?.enabled == true) {
                add(DetailedAction.AUTO_PAYMENT)
            }
            addIf(item.hasContractProperty("getBarCode"), DetailedAction.WITHDRAWAL_CASH)
            add(DetailedAction.HISTORY)
            add(DetailedAction.INFORMATION)
            add(DetailedAction.REQUISITES)
            add(DetailedAction.RENAME)
            add(DetailedAction.CLOSE_SPARE_WALLET)
            // Elvis binds tighter than &&, so this reads as (serviceType == IZP) && (isAvailable
            // ?: false). A null service info fails both parts, and the salary project action is
            // left out.
            addIf(
                item.contractDbo2Model.getServiceInfo(ServiceInfoType.IZP)
                    ?.serviceType == ServiceInfoType.IZP &&
                        item.contractDbo2Model.getServiceInfo(
                            ServiceInfoType.IZP
                        )?.isAvailable ?: false,
                DetailedAction.INDIVIDUAL_SALARY_PROJECT
            )
        }

        // Six actions are always present and three are optional, so 6 to 9 ActionItems follow the
        // header. With the EmptyItem and the two-item additional section, the whole list has 10 to
        // 13 items.
        mainActionsHeader += mainActions.map { ActionItem(it) } // отображаем доступные мейн-действия

        mainActionsHeader += EmptyItem.instance

        items.addAll(mainActionsHeader)

        val additionalActionsHeader = ConditionalList<DetailedAction>()

        val additionalItems: MutableList<ViewHolderItem<*>>? = mutableListOf<ViewHolderItem<*>>().apply {
            this += HeaderItem("Дополнительно")
            this += ActionItem(DetailedAction.STATEMENTS)
            this += additionalActionsHeader.map { ActionItem(it) } // отображаем дополнительные действия
        }.takeIf { it.size > 1 }

        if (additionalItems != null) items.addAll(additionalItems)

        return items
    }


}
