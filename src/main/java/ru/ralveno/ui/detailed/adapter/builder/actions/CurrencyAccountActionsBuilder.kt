/*
 * Builds the menu rows for a currency account's detail screen. Fixed actions (top up, pay and
 * transfer, rename, balance toggle, hide) are collected first, then salary project and closing
 * entries are appended when the contract's service info marks them available. The virtual card
 * row, when offered, is placed ahead of all of these. A "Дополнительно" section with statements is
 * added after them.
 */
package ru.ralveno.ui.detailed.adapter.builder.actions

import ru.ralveno.data.models.containers.contracts.CurrencyAccountContainer
import ru.ralveno.data.models.containers.contracts.ServiceInfoType
import ru.ralveno.ui.detailed.adapter.builder.AbstractMenuBuilder
import ru.ralveno.ui.detailed.model.DetailedAction
import ru.ralveno.ui.detailed.model.holders.ActionItem
import ru.ralveno.ui.detailed.model.holders.HeaderItem
import ru.ralveno.ui.detailed.model.holders.ViewHolderItem
import ru.ralveno.utils.ConditionalList
import ru.ralveno.utils.MoneyUtils

class CurrencyAccountActionsBuilder(
    moneyBuilder: MoneyUtils.MoneyStringBuilder,
    item: CurrencyAccountContainer,
    private val isHiddenBalance: Boolean
) : AbstractMenuBuilder<CurrencyAccountContainer>(moneyBuilder, item) {

    override fun buildMenuItems(): List<ViewHolderItem<*>> {
        val actions = mutableListOf<ViewHolderItem<*>>()

        val primary = ConditionalList<DetailedAction>().apply {
            add(DetailedAction.FILL_ACCOUNT)
            add(DetailedAction.PAY_AND_TRANSFER)
            add(DetailedAction.RENAME)
            add(if (isHiddenBalance) DetailedAction.SHOW_BALANCE else DetailedAction.HIDE_BALANCE)
            add(DetailedAction.HIDE_ACCOUNT)
        }

        actions.addAll(buildList<ViewHolderItem<*>> {
            // Added directly to the output before the primary list is mapped, so it appears above
            // FILL_ACCOUNT.
            if (item.hasService("currencyCardAvailable")) {
                add(ActionItem(DetailedAction.CURRENCY_VIRTUAL_CARD))
            }

            // Both the returned service type must be IZP and its availability must be exactly
            // true; a null service info fails either check.
            primary.addIf(item.contractDbo2Model.getServiceInfo(ServiceInfoType.IZP)?.serviceType == ServiceInfoType.IZP && item.contractDbo2Model.getServiceInfo(
                ServiceInfoType.IZP
            )?.isAvailable == true,
                DetailedAction.INDIVIDUAL_SALARY_PROJECT
            )

            primary.addIf(
                item.contractDbo2Model.getServiceInfo(ServiceInfoType.CLOSE_CONTRACT)
                    ?.isAvailable == true,
                DetailedAction.CLOSE_CARD_TERMINATION_SCENARIO
            )

            // Mapping happens after the two conditional additions, so those entries land after
            // HIDE_ACCOUNT.
            primary.mapTo(this) { ActionItem(it) }
        })

        val additional = ConditionalList<DetailedAction>()

        // The header and STATEMENTS are always present, so the size check below always keeps this
        // section.
        val additionalItems = buildList<ViewHolderItem<*>> {
            add(HeaderItem("Дополнительно"))
            add(ActionItem(DetailedAction.STATEMENTS))
            additional.mapTo(this) { ActionItem(it) }
        }

        val items = if (additionalItems.size > 1) additionalItems else null

        return buildList {
            addAll(actions)
            items?.let { addAll(it) }
        }
    }
}
