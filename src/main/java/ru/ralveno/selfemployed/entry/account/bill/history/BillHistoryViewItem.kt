/*
 * Data for one bill-history row. key returns id, so rows with equal ids count as the same item.
 * Every instance reports one view type id, taken once from AdapterType.nextId() when the companion
 * starts.
 */
package ru.ralveno.selfemployed.entry.account.bill.history

import ru.ralveno.ui.recyclerview.AdapterType

data class BillHistoryViewItem(
    val id: String,
    val operation: String,
    val date: String,
    val sum: String,
    val status: BillStatus
) : AdapterType {

    override fun key(): Any {
        return id
    }

    override fun viewType(): Int = viewTypeId

    companion object {
        private val viewTypeId: Int = AdapterType.nextId()
        fun getViewTypeId(): Int = viewTypeId
    }
}
