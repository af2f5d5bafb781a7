/*
 * Converts a POS credit child container into the item model its list delegate shows. The limit
 * amount is formatted as text by the injected money builder, and the account key is taken from the
 * parent container.
 */
package ru.ralveno.example.poscreditchild.ui.mappers

import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.models.containers.contracts.PosCreditChildContainer
import ru.ralveno.example.poscreditchild.ui.delegates.PosCreditChildItemDelegate
import ru.ralveno.utils.MoneyUtils

class PosCreditChildContainerToPosCreditChildItemMapper(
    private val moneyBuilder: MoneyUtils.MoneyStringBuilder
) : Mapper<PosCreditChildContainer, PosCreditChildItemDelegate.PosCreditChildItemModel> {

    override fun map(model: PosCreditChildContainer): PosCreditChildItemDelegate.PosCreditChildItemModel {
        // parentAccountKey stays null when the container has no parent.
        return PosCreditChildItemDelegate.PosCreditChildItemModel(
            id = model.comboId,
            titleText = model.displayName,
            amountText = moneyBuilder.setMoney(model.limitAmount).build().toString(),
            parentAccountKey = model.getParentContainer()?.accountKey,
            isHidden = model.isHidden
        )
    }

}
