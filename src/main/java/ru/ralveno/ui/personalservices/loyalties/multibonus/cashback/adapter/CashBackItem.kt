/*
 * Defines the row models for the cashback list. Each subclass fixes its CashBackItemType through
 * the superclass constructor, and the adapter uses that type for view types and for the divider
 * rule.
 */
package ru.ralveno.ui.personalservices.loyalties.multibonus.cashback.adapter

import ru.ralveno.data.models.abstractdbo.MoneyModel
import java.io.Serializable

sealed class CashBackItem(internal val type: CashBackItemType) : Serializable {
    data class Header(val title: String, val comment: String?) : CashBackItem(CashBackItemType.HEADER)
    data class Product(val title: String, val balance: MoneyModel, val imageName: String?, val number: String, val payTypes: List<*>) : CashBackItem(CashBackItemType.PRODUCT)
    /**
     * CashBackViewModel matches groupName against cashBackInformation when this row is clicked.
     */
    data class ImprovedConditions(
        val groupName: String,
        val title: String,
        val description: String?,
        val isImprovedCondition: Boolean,
        val questionVisible: Boolean,
        val paymentsPercent: Double?,
        val paymentsDescription: String?
    ) : CashBackItem(CashBackItemType.IMPROVED_CONDITIONS)

    /**
     * CashBackViewModel builds these rows with isImprovedCondition set to true for advanced
     * categories.
     */
    data class Item(
        val imageUrl: String,
        val title: String,
        val cashBackPercent: Float,
        val isImprovedCondition: Boolean,
    ) : CashBackItem(CashBackItemType.CASHBACK_ITEM)
}
