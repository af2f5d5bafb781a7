/*
 * Holds the display data for one default product row and supplies its list key, view type and
 * change payload.
 */
package ru.ralveno.ui.products.total_balance.products.default_product.delegate

import ru.ralveno.data.models.abstractdbo.MoneyModel
import ru.ralveno.ui.recyclerview.AdapterType
import ru.ralveno.ui.recyclerview.DiffUtilsPayload

internal data class TotalBalanceDefaultProductAdapterType(
    val id: String,
    val icon: String,
    val cardNumber: String,
    val paymentSystemIcon: String,
    val title: String,
    val amount: MoneyModel,
    val description: String,
    val active: Boolean
) : AdapterType {

    override fun key(): String = id

    override fun viewType(): Int = viewType

    // Only a change of the active state is delivered as a payload.
    override fun getChangePayload(newItem: AdapterType): DiffUtilsPayload? =
        newItem.let { it as TotalBalanceDefaultProductAdapterType }
            .let {
                // The copy check ensures that active is the only field that differs. For example,
                // a change of active alone gives the custom payload, while a change of both active
                // and amount does not.
                if (active != it.active && this == it.copy(active = active)) {
                    TotalBalanceDefaultPayload(it)
                } else {
                    // Any difference in the other fields gets the base payload.
                    super.getChangePayload(newItem)
                }
            }

    companion object {
        /**
         * The id is taken once, when the companion is first initialized, and is shared by every
         * instance.
         */
        val viewType = AdapterType.nextId()
    }
}
