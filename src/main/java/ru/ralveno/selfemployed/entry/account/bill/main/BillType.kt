/*
 * Enumerates the three bill menu entries and maps each one to its title, subtitle and icon
 * resources and to a navigation destination id. Every entry reports the same adapter view type, so
 * one holder creator renders them all.
 */
package ru.ralveno.selfemployed.entry.account.bill.main

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

import ru.ralveno.selfemployed.R
import ru.ralveno.ui.recyclerview.AdapterType

enum class BillType : MenuViewInterface {

    BILL_BY_OPERATION,
    BILL_BY_CASH,
    BILL_LIST;

    companion object {
        // View type shared by all bill menu items
        val UNIQUE: Int = AdapterType.nextId()
    }

    /**
     * All three entries return the single id allocated once in the companion, which is the key
     * BillsFragment registers for MenuViewHolder.
     */
    override fun viewType(): Int = UNIQUE

    @get:StringRes
    override val title: Int
        get() = when (this) {
            BILL_BY_OPERATION -> R.string.bill_by_operation_title
            BILL_BY_CASH -> R.string.bill_by_cash_title
            BILL_LIST -> R.string.bill_list_title
        }

    @get:StringRes
    override val subtitle: Int
        get() = when (this) {
            BILL_BY_OPERATION -> R.string.bill_by_operation_subtitle
            BILL_BY_CASH -> R.string.bill_by_cash_subtitle
            BILL_LIST -> R.string.bill_list_subtitle
        }

    @get:DrawableRes
    override val icon: Int
        get() = when (this) {
            BILL_BY_OPERATION -> R.drawable.ic_bill_by_operation
            BILL_BY_CASH -> R.drawable.ic_bill_by_cash
            BILL_LIST -> R.drawable.ic_bill_list
        }

    /**
     * The destination id that BillsViewModel forwards to the fragment's navigate call when this
     * entry is tapped.
     */
    @get:IdRes
    override val screenRes: Int
        get() = when (this) {
            BILL_BY_OPERATION -> R.id.bill_by_operation_screen
            BILL_BY_CASH -> R.id.bill_by_cash_screen
            BILL_LIST -> R.id.bill_list_screen
        }
}
