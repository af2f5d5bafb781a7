/*
 * Callback contract through which deposit rows report a tap on their item.
 */
package ru.ralveno.example.deposit.ui

import ru.ralveno.example.deposit.ui.delegates.DepositItemDelegate.DepositItemModel

interface DepositListener {

    fun onDepositItemClick(item: DepositItemModel)

}
